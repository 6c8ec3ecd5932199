/*
 * Holds the current search filter fields in a map keyed by field name, whose insertion order is
 * the order the fields were first added. The constructor fills it with defaults from
 * generateDefaultParamFields. That method reuses the location fields cached by LocationCache when
 * they are valid, and otherwise builds empty location placeholders. Callers add or replace fields
 * through the setters, read them back by key through the named getters, and carry the whole map
 * across a Bundle with saveParamFields and restoreParamFields. resetSearchFieldsExceptLocation
 * rebuilds the defaults but keeps the current city, district, region and distance entries.
 */
package pl.velvolin.data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.ValueParameterField;

import org.apache.commons.collections4.CollectionUtils;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.fields.CategoryParameterField;
import pl.velvolin.data.fields.CurrencyParameterField;
import pl.velvolin.data.fields.LocationParameters;
import pl.velvolin.data.parameters.Currency;
import pl.velvolin.helpers.LocationCache;

public class ParamFieldsController {

    private static final String STATE_KEY_SEARCH_FIELDS = "searchFields";

    /**
     * Iteration order follows insertion order, so the sequence of puts in
     * generateDefaultParamFields decides the order in which callers see the fields.
     */
    protected LinkedHashMap<String, ParameterField> searchFields = new LinkedHashMap<>();

    public ParamFieldsController(Context context) {
        searchFields = generateDefaultParamFields(context);
    }

    /**
     * Keeps a reference to the caller's map, not a copy, so later changes the caller makes to that
     * map show up here.
     */
    public void setSearchFields(LinkedHashMap<String, ParameterField> searchFields) {
        this.searchFields = searchFields;
    }

    /**
     * Writes the whole map under one key, and restoreParamFields reads it back from that same key.
     */
    public void saveParamFields(Bundle outState) {
        outState.putSerializable(STATE_KEY_SEARCH_FIELDS, searchFields);
    }

    public void restoreParamFields(Bundle state) {
        // The cast is to HashMap rather than LinkedHashMap, so a map of either type under the key
        // is accepted. Copying it into a new LinkedHashMap keeps the restored map's iteration
        // order. When the key is absent, the current fields are left as they are.
        HashMap<String, ParameterField> restoredFields = (HashMap<String, ParameterField>) state.getSerializable(STATE_KEY_SEARCH_FIELDS);
        if (restoredFields != null) {
            this.searchFields = new LinkedHashMap<>(restoredFields);
        }

    }

    /**
     * Each field is keyed by its own name, so a name already present is overwritten in its
     * original position, and a later duplicate in the list overwrites an earlier one.
     */
    public void setSingleFields(ArrayList<ParameterField> singleFields) {
        for (ParameterField parameterField : singleFields) {
            searchFields.put(parameterField.name, parameterField);
        }
    }

    public void setField(ParameterField field) {
        searchFields.put(field.name, field);
    }

    public LinkedHashMap<String, ParameterField> getFields() {
        return searchFields;
    }

    /**
     * Returns null when no field has that name, and the named getters below behave the same way.
     */
    public ParameterField get(String fieldName) {
        return searchFields.get(fieldName);
    }

    public ParameterField getQuery() {
        return searchFields.get("q");
    }

    public ParameterField getCity() {
        return searchFields.get("city_id");
    }

    public ParameterField getRegion() {
        return searchFields.get("region_id");
    }

    public ParameterField getDistrict() {
        return searchFields.get("district_id");
    }

    public ParameterField getCategory() {
        return searchFields.get("category_id");
    }

    public ParameterField getDistance() {
        return searchFields.get("dist");
    }

    public ParameterField getPrice() {
        return searchFields.get("price");
    }

    /**
     * TextUtils.isEmpty treats null as empty, so this is true only when the field exists and its
     * displayValue holds at least one character.
     */
    public boolean fieldExistsAndHasDisplayValue(String name) {
        ParameterField pf = searchFields.get(name);
        return pf != null && !TextUtils.isEmpty(pf.displayValue);
    }

    /**
     * Each listed name is captured from the current map before the defaults are rebuilt. The
     * putAll then lays these over the defaults, so the current values win while the keys keep
     * their default positions. A listed name missing from the current map is put with a null
     * value.
     */
    public LinkedHashMap<String, ParameterField> generateDefaultParamFieldsWithExclusion(Context context, String[] excludeFields) {
        LinkedHashMap<String, ParameterField> excluded = new LinkedHashMap<>();
        for (int i = 0; i < excludeFields.length; i++) {
            excluded.put(excludeFields[i], get(excludeFields[i]));
        }
        LinkedHashMap<String, ParameterField> fields = generateDefaultParamFields(context);
        // the excluded fields keep their current values
        fields.putAll(excluded);
        return fields;
    }

    /**
     * Creates the default set of search fields.
     */
    public LinkedHashMap<String, ParameterField> generateDefaultParamFields(Context context) {
        Resources res = context.getResources();
        LinkedHashMap<String, ParameterField> fields = new LinkedHashMap<>();

        // search query - text (free search)
        ParameterField q_field = new ParameterField("q", "q", res.getString(R.string.search_with_dots), null);

        ParameterField description_query = new ParameterField("description", "description", res.getString(R.string.in_description), null);

        LocationParameters locationParameters;
        ParameterField city, district, region;
        ValueParameterField dist;

        // city - select
        locationParameters = LocationCache.readLocationData(context);
        // With no cached location, or a cached one that is not valid, placeholder fields are
        // built: a city field with the select-location label and icon, empty district and region
        // fields, and the default distance field.
        if (locationParameters == null || !locationParameters.isValid()) {
            city = new ParameterField("city_id", "city_id", res.getString(R.string.select_location), "drawable:// " + R.drawable.icon_location_dark);
            district = new ParameterField("district_id", "district_id", "", null, false);
            region = new ParameterField("region_id", "region_id", "", null, false);
            dist = prepareDefaultDistanceField(context);

            // Wrapping the placeholders in a LocationParameters lets the puts below read location
            // fields from one object in both branches.
            locationParameters = new LocationParameters(city, district, region, dist);
        } else {
            // Sets a static flag on LocationCache, which is state shared with any other code that
            // reads that flag.
            LocationCache.locationParamsLoadedFromFile = true;
        }

        // category - select
        CategoryParameterField category = prepareDefaultCategoryField(context);

        // view type
        ValueParameterField view = prepareDefaultViewTypeField(context);
        ParameterField min_id = new ParameterField("min_id", "min_id", "", null, false);

        // currency
        ValueParameterField currency = prepareDefaultCurrencyField(context);

        // order (sort)
        ParameterField order = new ParameterField("order", "order", "");

        // Resulting key order: q, description, city_id, district_id, region_id, dist, category_id,
        // view, min_id, currency, order.
        fields.put("q", q_field);
        fields.put("description", description_query);

        // location fields
        fields.put("city_id", locationParameters.getCityField());
        fields.put("district_id", locationParameters.getDistrictField());
        fields.put("region_id", locationParameters.getRegionField());

        fields.put("dist", locationParameters.getDistanceField());

        fields.put("category_id", category);
        fields.put("view", view);
        fields.put("min_id", min_id);
        fields.put("currency", currency);
        fields.put("order", order);

        return fields;
    }

    public CategoryParameterField prepareDefaultCategoryField(Context context) {
        return new CategoryParameterField("category_id", "category_id", context.getString(R.string.selected_category), "drawable:// " + R.drawable.icon_category_dark);
    }

    /**
     * Builds a hidden single-select distance field. Each key in the array maps to a label such as
     * "+5 km", with the unit text taken from resources.
     */
    public ValueParameterField prepareDefaultDistanceField(Context context) {
        ValueParameterField dist = new ValueParameterField("dist", "dist", context.getString(R.string.select_distance), "drawable:// " + R.drawable.icon_distance);
        dist.isVisible = false;
        dist.isMultiSelect = false;
        HashMap<String, String> distance_values = new HashMap<>();
        String[] distances = new String[]{"0", "5", "10", "15", "30", "50", "75", "100"};
        String kmlabel = context.getString(R.string.km);
        for (String dEntry : distances) {
            distance_values.put(dEntry, "+" + dEntry + " " + kmlabel);
        }
        // When the configured location tool version is 6.0 or higher, "5" is preselected.
        // Otherwise no distance is selected.
        if (TablicaApplication.getApp().getConfig().getConfiguration().applicationConfig.locationToolVersion >= 6.0) {
            dist.value.add(distances[1]); //selecting a 5km default distance
        }
        dist.values.vals = distance_values;
        // The keys list keeps the array order from "0" to "100", because the vals HashMap has no
        // order of its own.
        dist.values.keys = new ArrayList<>(Arrays.asList(distances));
        return dist;
    }



    /**
     * Builds a hidden single-select field with the options "list" and "gallery", with "list"
     * preselected. Only vals is filled here, not keys.
     */
    private ValueParameterField prepareDefaultViewTypeField(Context context) {
        ValueParameterField view = new ValueParameterField("view", "view", context.getString(R.string.viewby_search_label), null);
        view.isVisible = false;
        view.isMultiSelect = false;
        HashMap<String, String> v_values = new HashMap<>();
        v_values.put("list", context.getString(R.string.search_list));
        v_values.put("gallery", context.getString(R.string.search_gallery));
        view.values.vals = v_values;
        view.value.add("list");
        return view;
    }

    /**
     * Builds a hidden, non-global, single-select currency field whose options are the currency
     * codes mapped to their symbols.
     */
    public ValueParameterField prepareDefaultCurrencyField(Context context) {
        CurrencyParameterField currencyField = new CurrencyParameterField("currency", "currency", context.getString(R.string.currency), null);
        currencyField.isVisible = false;
        currencyField.isGlobal = false;
        currencyField.type = "select";
        currencyField.isMultiSelect = false;
        currencyField.values.vals = TablicaApplication.getParametersController().getCurrenciesAsHashMap();
        // The keys come from a second HashMap built the same way, so their order is HashMap order,
        // not the order of the currency list.
        currencyField.values.keys = new ArrayList<>(TablicaApplication.getParametersController().getCurrenciesAsHashMap().keySet());
        // The value starts as a single empty string, so the field always holds one entry, and
        // stays like that when parameters are not loaded or no currency is marked default.
        currencyField.value.add("");
        // The null check protects getCurrencies, which dereferences parameters directly. Only the
        // first currency marked default is used, and it replaces the empty entry and sets the
        // symbol as displayValue.
        if (TablicaApplication.getParametersController().getParameters() != null) {
            // try to determine default currency
            ArrayList<Currency> currencies = TablicaApplication.getParametersController().getCurrencies();
            if (CollectionUtils.isNotEmpty(currencies)) {
                for (Currency eachCurrency : currencies) {
                    if (eachCurrency.isDefault) {
                        currencyField.value.clear();
                        currencyField.value.add(eachCurrency.code);
                        currencyField.displayValue = eachCurrency.symbol;
                        break;
                    }
                }
            }
        }

        return currencyField;
    }

    public void resetSearchFieldsExceptLocation(Context context) {
        // Rebuilds every field except the four location keys, which keep their current values.
        setSearchFields(generateDefaultParamFieldsWithExclusion(context, new String[]{"city_id", "district_id", "region_id", "dist"}));
    }
}
