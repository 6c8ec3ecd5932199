/*
 * Static helpers that read and change the shared search-filter state held by the application's
 * current ParamFieldsController: query, category, location, proximity, geolocation and flag
 * fields. Field definitions for a category are built from the parameter, range, value and
 * view-parameter lists of the parameters controller. An entry is used when its key list contains
 * the parameter key and its category list contains the category. Saved observed searches,
 * category-pick results, filter-screen results and autocomplete extras are each turned into fields
 * and written back through the controller. Filter changes also feed tracking events, the static
 * searchJson string and a Ninja "filter" parameter.
 */
package pl.velvolin.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrarel.clm.jninja.Ninja;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.fields.GeolocationParameters;
import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.domain.repository.GeolocationCacheRepository;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.data.parameters.ValueValues;

import org.apache.commons.collections4.CollectionUtils;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ParamFieldsController;
import pl.velvolin.data.SearchParam;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SearchRoutingParams;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.fields.CategoryParameterField;
import pl.velvolin.data.fields.ProximityParametersHelper;
import pl.velvolin.data.fields.SalaryParemeterField;
import pl.velvolin.data.mappers.BaseParameterDefinitionModelMapper;
import pl.velvolin.data.mappers.ParameterDefinitionModelMapper;
import pl.velvolin.data.observed.ObservedSearch;
import pl.velvolin.data.parameters.Parameter;
import pl.velvolin.data.parameters.Range;
import pl.velvolin.data.parameters.Value;
import pl.velvolin.data.parameters.ViewParameter;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.mixpanel.events.BrowseEvent;
import pl.velvolin.tracker.mixpanel.events.SearchEvent;

public class Search {

    /**
     * Puts the query text into both value and displayValue, then always clears the category field,
     * so entering a new query drops any category filter and its parent list.
     */
    public static void setQueryParameterFieldValue(String value) {
        ParamFieldsController currentParametersController = TablicaApplication.getCurrentParametersController();
        ParameterField queryField = currentParametersController.getQuery();
        queryField.value = value;
        queryField.displayValue = value;

        // Passing null takes the clearing branch of the Category overload, which empties value and
        // displayValue and drops parentsList.
        setCategoryParameterFieldValue((Category)null);
    }

    /**
     * The city field gets both its id and a display name, while the region field only gets its id
     * and keeps whatever displayValue it had. Proximity and place fields are not touched here.
     */
    public static void setLocationParameterFieldValue(String locationId, String regionId, String displayName) {
        ParamFieldsController currentParametersController = TablicaApplication.getCurrentParametersController();
        ParameterField cityField = currentParametersController.getCity();
        ParameterField regionField = currentParametersController.getRegion();

        cityField.value = locationId;
        cityField.displayValue = displayName;
        regionField.value = regionId;
    }

    /**
     * Activity is judged by the city display name, not by its id, so a city id with an empty
     * display name reports inactive; a missing city field also gives false.
     */
    public static boolean isLocationParameterFieldActive() {
        ParamFieldsController currentParametersController = TablicaApplication.getCurrentParametersController();
        ParameterField cityField = currentParametersController.getCity();
        return cityField != null && !TextUtils.isEmpty(cityField.displayValue);
    }

    /**
     * The raw catId is stored even when the lookup finds no category; in that case displayValue
     * and parentsList keep their previous values, so they can describe a different category than
     * value.
     */
    public static void setCategoryParameterFieldValue(Context context, String catId) {
        ParamFieldsController currentParametersController = TablicaApplication.getCurrentParametersController();
        ParameterField catFieldNominal = currentParametersController.getCategory();
        Category c = Categories.findCategory(context, catId);
        catFieldNominal.value = catId;
        if (c != null) {
            catFieldNominal.displayValue = c.name;

            if (catFieldNominal instanceof CategoryParameterField) {
                CategoryParameterField catField = (CategoryParameterField) catFieldNominal;

                // Also generate list of category parents
                catField.parentsList = findParentsForCategory(catId, c.name);
            }
        }
    }

    /**
     * With a category, value, display name and parent chain are all replaced; with null, value and
     * display name are nulled and any parent list on a CategoryParameterField is dropped.
     */
    public static void setCategoryParameterFieldValue(Category category) {
        ParameterField catFieldNominal = TablicaApplication.getCurrentParametersController().getCategory();
        if (category != null) {
            catFieldNominal.value = category.id;
            catFieldNominal.displayValue = category.name;

            if (catFieldNominal instanceof CategoryParameterField) {
                CategoryParameterField catField = (CategoryParameterField) catFieldNominal;

                // Also generate list of category parents
                catField.parentsList = findParentsForCategory(category.id, category.name);
            }
        } else {
            catFieldNominal.value = null;
            catFieldNominal.displayValue = null;

            if (catFieldNominal instanceof CategoryParameterField) {
                CategoryParameterField catField = (CategoryParameterField) catFieldNominal;

                if (catField.parentsList != null) {
                    catField.parentsList = null;
                }
            }
        }
    }

    /**
     * Latitude and longitude are added only when either remote-config flag is on and a cached last
     * location exists. When neither holds, existing proximity fields are left as they are rather
     * than cleared; clearProximityParameterFieldValues does the removal.
     */
    public static void setProximityParameterFieldValues(Context context) {
        if (RemoteConfig.getInstance().getBoolean("ad_listing_proximity")
                || RemoteConfig.getInstance().getBoolean("ad_listing_proximity_show_more")) {
            Coordinates coordinates = new LastLocationCacheableResponse(context).getData();
            if (coordinates != null) {
                LinkedHashMap<String, ParameterField> fields = TablicaApplication.getCurrentParametersController().getFields();
                ProximityParametersHelper.addLatitudeLongitudeParameters(fields, coordinates.latitude, coordinates.longitude);
            }
        }
    }

    /**
     * Builds a new field whose name and URL key are both "buynow", sets it to "true" and hands it
     * to the controller's setField, so the flag travels with the next search parameters.
     */
    public static void setBuyNowParameterFieldValues() {
        ParamFieldsController currentParametersController = TablicaApplication.getCurrentParametersController();
        ParameterField buyNowField = new ParameterField("buynow", "buynow", "");
        buyNowField.setValue("true");
        currentParametersController.setField(buyNowField);
    }

    /**
     * Same pattern as the buy-now flag, using the "cod_ad" key and the value "1".
     */
    public static void setCodParameterFieldValues() {
        ParamFieldsController currentParametersController = TablicaApplication.getCurrentParametersController();
        ParameterField codField = new ParameterField("cod_ad", "cod_ad", "");
        codField.setValue("1");
        currentParametersController.setField(codField);
    }

    public static void clearProximityParameterFieldValues() {
        ParamFieldsController paramFieldsController = TablicaApplication.getCurrentParametersController();
        LinkedHashMap<String, ParameterField> fields = paramFieldsController.getFields();
        ProximityParametersHelper.clearProximityParameters(fields);
    }

    /**
     * Replaces the entire current field set with freshly generated defaults, so category-specific
     * fields, flags and proximity values added earlier are gone afterwards.
     */
    public static void clearValues(Context context) {
        ParamFieldsController paramsController = TablicaApplication.getCurrentParametersController();
        paramsController.setSearchFields(paramsController.generateDefaultParamFields(context));
    }

    /**
     * Clears every field of the given map in place; nothing is removed from the map, only each
     * field's value is reset through clearValue.
     */
    public static void clearDefaultValues(LinkedHashMap<String, ParameterField> fields) {
        for (ParameterField f : fields.values()) {
            f.clearValue();
        }
    }

    /**
     * Order matters: defaults are built and emptied, the category is set, off-category fields are
     * removed, category fields are appended, saved values are copied in two passes, view fields
     * and the city label are added, and only then is the finished map given to the controller in
     * one setSearchFields call.
     */
    public static void restoreSearchFieldsFromObservedSearch(Context context, ObservedSearch search) {
        ParamFieldsController paramsController = TablicaApplication.getCurrentParametersController();
        LinkedHashMap<String, ParameterField> fields = paramsController.generateDefaultParamFields(context);

        clearDefaultValues(fields);

        // Get category object and its parents
        Category category = Categories.findCategory(context, search.category);

        // Always add category to parameters
        ParameterField catField = fields.get("category_id");
        // The default map must contain a "category_id" entry, since it is dereferenced without a
        // check; the saved id is stored even when no matching category is found.
        catField.value = search.category;

        if (category != null) {
            catField.displayValue = category.name;

            if (catField instanceof CategoryParameterField) {
                CategoryParameterField catFieldNominal = (CategoryParameterField) catField;

                // Also generate list of category parents
                catFieldNominal.parentsList = findParentsForCategory(search.category, category.name);
            }
        }

        // Remove off-category-parameters
        SearchHelper.removeExtraParams(fields);

        // Append generated field list for this category
        List<ParameterField> searchDefs = Search.getSearchDefinitionForCategory(search.category);
        // Category fields are stored under their name, replacing any default with the same name,
        // and are forced visible so restored filters show up.
        for (ParameterField f : searchDefs) {
            f.isVisible = true;
            fields.put(f.name, f);
        }

        // Fill Set with these values
        for (Map.Entry<String,String> e : search.parameters.searchParams.entrySet()) {
            // The first pass matches saved keys against map keys, which are field names.
            // category_id is skipped because it was set above; it and every other unmatched key go
            // to appendUncommonObservedField, which keeps only paidads_id_index.
            if (fields.containsKey(e.getKey()) && !e.getKey().equals("category_id")) {
                fields.get(e.getKey()).setValue(e.getValue());
            }
            else {
                // Field is not among the category fields, handle it separately
                appendUncommonObservedField(fields, e.getKey(), e.getValue());
            }
        }

        // The second pass matches on urlKey, catching fields whose map key differs from their URL
        // key; a field matched in both passes simply has setValue called again.
        for (ParameterField f : fields.values()) {
            if (search.parameters.searchParams.containsKey(f.urlKey) && !f.urlKey.equals("category_id")) {
                f.setValue(search.parameters.searchParams.get(f.urlKey));
            }
        }

        // View fields are only added when the saved parameters hold a value for their urlKey, so
        // unused view options do not appear in the restored set.
        if (category != null && !TextUtils.isEmpty(category.id)) {
            List<ParameterField> viewsDefs = Search.getViewFieldsDefinitionForCategory(category.id);
            for (ParameterField f : viewsDefs) {
                if (search.parameters.searchParams.containsKey(f.urlKey)) {
                    f.setValue(search.parameters.searchParams.get(f.urlKey));
                    fields.put(f.name, f);
                }
            }
        }

        // The location label's "name" entry becomes the city display text; when such a label
        // exists the map must hold a "city_id" field, as it is dereferenced without a check.
        if (search.mobileLabels != null && search.mobileLabels.containsKey("location")) {
            // Take the city display name from the location label
            ParameterField cityField = fields.get("city_id");
            cityField.displayValue = search.mobileLabels.get("location").get("name");
        }

        // Add extra field for identifying observed searches
        ParameterField observedField = new ParameterField("observed", "observed", "", null, false);
        observedField.isGlobal = false;
        observedField.value = "1";
        fields.put("observed", observedField);

        // Update current set of ParameterFields
        paramsController.setSearchFields(fields);
    }

    /**
     * Only the "paidads_id_index" key is kept, as a non-global range field whose name and URL key
     * equal that key; any other unmatched saved parameter is silently dropped.
     */
    protected static void appendUncommonObservedField(LinkedHashMap<String, ParameterField> fields, String urlKey, String value) {
        if (urlKey.equals("paidads_id_index")) {
            RangeParameterField field = new RangeParameterField(urlKey, urlKey, "");
            field.isGlobal = false;
            field.setValue(value);
            fields.put(urlKey, field);
        }
    }

    /**
     * Builds search-mode view fields for one category, skipping the "order" view parameter. Each
     * field's order is 1000 plus its index in the full list, counting skipped entries, so the
     * fourth entry (i = 3) gets 1003 and gaps appear where entries were skipped or returned null.
     */
    public static ArrayList<ParameterField> getViewFieldsDefinitionForCategory(String category) {
        ArrayList<ParameterField> output = new ArrayList<>();
        ArrayList<ViewParameter> viewParameters = TablicaApplication.getParametersController().getViewParameters();

        if (viewParameters != null) {
            int i = 0;

            for (i = 0; i < viewParameters.size(); i++) {
                ViewParameter p = viewParameters.get(i);
                if (p.parameter.urlKey.equals("order")) {
                    continue;
                }

                ParameterField fld = generateViewParameterFieldFromParam(p, category, true);
                if (fld != null) {

                    fld.order = (float) (1000 + i);

                    output.add(fld);
                }
            }
        }

        return output;
    }

    /**
     * Returns null when the parameter has no form for the requested mode, is of type "hidden", or
     * is not listed for the category. Ranged parameters become non-global range fields without
     * ranges attached; all others become single-select value fields filled from the view values.
     */
    private static ParameterField generateViewParameterFieldFromParam(ViewParameter p, String category, boolean isSearching) {
        ParameterField field = null;

        boolean hasForm = (isSearching && p.parameter.hasSearchingForm)
                || (!isSearching && p.parameter.hasAddingForm);
        if (!hasForm || p.parameter.type.equals("hidden")) {
            return null;
        }

        if (p.categories.contains(category)) {
            if (p.parameter.hasRanges) {
                field = new RangeParameterField(BaseParameterDefinitionModelMapper.transform(p.parameter));
                field.isGlobal = false;
            } else {
                field = new ValueParameterField(BaseParameterDefinitionModelMapper.transform(p.parameter));

                appendValuesToViewField(p, category, field);
                field.isGlobal = false;
                if (field instanceof ValueParameterField) {
                    ((ValueParameterField) field).isMultiSelect = false;
                }
            }
        }

        return field;
    }

    /**
     * Takes the first view Value whose keys include the parameter key and whose categories include
     * the category. Its ValueValues object is assigned by reference, so removing the empty-string
     * entry also changes the object held in the controller's view values list. A price field
     * matches but receives nothing.
     */
    private static void appendValuesToViewField(ViewParameter p, String category, ParameterField field) {
        if (field instanceof ValueParameterField || field instanceof PriceParameterField) {
            ArrayList<Value> values = TablicaApplication.getParametersController().getViewValues();
            if (values != null) {
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    Value v = values.get(i);
                    if (v.keys.contains(p.parameter.key) && v.categories.contains(category)) {
                        if (field instanceof ValueParameterField) {
                            ((ValueParameterField) field).values = v.values;
                            ((ValueParameterField) field).values.vals.remove("");
                            ((ValueParameterField) field).values.keys.remove("");
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shortcut for search mode; adding-form fields come from getSearchFieldsDefinitionForCategory
     * with false.
     */
    public static ArrayList<ParameterField> getSearchDefinitionForCategory(String category) {
        return getSearchFieldsDefinitionForCategory(category, true);
    }

    /**
     * The Boolean is unboxed when passed on, so a null forSearching throws a NullPointerException.
     */
    public static ArrayList<ParameterField> getSearchFieldsDefinitionForCategory(String category, Boolean forSearching) {
        ArrayList<Parameter> params = TablicaApplication.getParametersController().getParams();

        return generateParameterFieldsForParameters(category, params, forSearching);
    }

    /**
     * Keeps the order of the parameter list and skips parameters that produce no field; a null
     * list yields an empty result.
     */
    private static ArrayList<ParameterField> generateParameterFieldsForParameters(String category, ArrayList<Parameter> params, boolean isSearching) {
        ArrayList<ParameterField> output = new ArrayList<>();
        if (params != null) {

            int count = params.size();
            for (int i = 0; i < count; i++) {
                Parameter p = params.get(i);

                ParameterField fld = generateParameterFieldFromParam(p, category, isSearching);
                if (fld != null) {
                    output.add(fld);
                }
            }
        }

        return output;
    }

    /**
     * Type checks run in a fixed order: "date", then "price", then "salary", then any ranged
     * parameter, with every other parameter becoming a value field. Price and salary fields get
     * both ranges and values. Null is returned for no form in this mode, hidden type, or a
     * category not listed.
     */
    private static ParameterField generateParameterFieldFromParam(Parameter p, String category, boolean isSearching) {
        ParameterField field = null;

        boolean hasForm = (isSearching && p.parameter.hasSearchingForm)
                || (!isSearching && p.parameter.hasAddingForm);
        if (!hasForm || p.parameter.type.equals("hidden")) {
            return null;
        }

        if (p.categories.contains(category)) {

            if (p.parameter.type.equals("date")) {
                field = new ParameterField(ParameterDefinitionModelMapper.transform(p.parameter));
                field.isGlobal = false;
            } else if (p.parameter.type.equals("price")) {
                field = new PriceParameterField(ParameterDefinitionModelMapper.transform(p.parameter));
                appendRangesToField(p, category, ((RangeParameterField) field));
                appendValuesToField(p, category, field);
                field.isGlobal = false;

                // In adding mode, when the only price option is "free", it is preselected as the
                // map {"0":"free","1":"","2":""}; search mode never preselects it.
                if (!isSearching && ((PriceParameterField) field).values.vals.size() == 1 && ((PriceParameterField) field).values.vals.containsKey("free")) {
                    HashMap<String, String> value = new HashMap<String, String>();
                    value.put("0", "free");
                    value.put("1", "");
                    value.put("2", "");
                    ((PriceParameterField) field).setValue(value);
                }
            } else if(p.parameter.type.equals("salary")){
                // Unlike the other branches, the salary field is built from the raw parameter
                // definition without the mapper.
                field = new SalaryParemeterField(p.parameter);
                appendRangesToField(p, category, ((RangeParameterField) field));
                appendValuesToField(p, category, field);
                field.isGlobal = false;
            }else if (p.parameter.hasRanges) {
                field = new RangeParameterField(ParameterDefinitionModelMapper.transform(p.parameter));
                appendRangesToField(p, category, (RangeParameterField) field);
                field.isGlobal = false;
            } else {
                field = new ValueParameterField(ParameterDefinitionModelMapper.transform(p.parameter));

                appendValuesToField(p, category, field);
                field.isGlobal = false;
            }



            // Applied to every field built here, so groupId always reflects the mode the field was
            // created for.
            setFieldGroupId(field, isSearching);
        }

        return field;
    }

    /**
     * Search mode takes searchGroupId and adding mode takes addingGroupId; the other id stays on
     * the field unused by this choice.
     */
    private static void setFieldGroupId(ParameterField field, boolean isSearching) {
        field.groupId = isSearching ? field.searchGroupId : field.addingGroupId;
    }

    /**
     * Uses the non-view value list and the first entry matching both parameter key and category,
     * assigning its ValueValues by reference. Value fields also get the entry's icons written onto
     * that shared object. No match leaves the field's values as constructed.
     */
    private static void appendValuesToField(Parameter p, String category, ParameterField field) {
        if (field instanceof ValueParameterField || field instanceof PriceParameterField) {
            ArrayList<Value> values = TablicaApplication.getParametersController().getValues();
            if (values != null) {
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    Value v = values.get(i);
                    if (v.keys.contains(p.parameter.key) && v.categories.contains(category)) {
                        if (field instanceof ValueParameterField) {
                            ((ValueParameterField) field).values = v.values;
                            ((ValueParameterField) field).values.icons = v.icons;
                        } else if (field instanceof PriceParameterField) {
                            ((PriceParameterField) field).values = v.values;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The first range entry matching both parameter key and category supplies the field's range;
     * with no match or a null list the range is left as constructed.
     */
    private static void appendRangesToField(Parameter p, String category, RangeParameterField field) {
        ArrayList<Range> ranges = TablicaApplication.getParametersController().getRanges();
        if (ranges != null) {
            int size = ranges.size();
            for (int i = 0; i < size; i++) {
                Range range = ranges.get(i);
                if (range.keys.contains(p.parameter.key) && range.categories.contains(category)) {
                    field.range = range.values;
                    break;
                }
            }
        }
    }

    /**
     * Unlike generateViewParameterFieldFromParam, no form flag is checked, and date or ranged
     * parameters give null. Values come from the first matching view entry without removing the
     * empty-string entry; a category not listed also gives null.
     */
    private static ParameterField generateParameterFieldFromViewParam(ViewParameter p, String category) {
        ParameterField field = null;

        if (p.parameter.type.equals("hidden")) {
            return null;
        }

        if (p.categories.contains(category)) {
            if (p.parameter.type.equals("date")) {
                return null;
            }
            if (p.parameter.hasRanges) {
                return null;
            }

            field = new ValueParameterField(BaseParameterDefinitionModelMapper.transform(p.parameter));

            ArrayList<Value> values = TablicaApplication.getParametersController().getViewValues();
            if (values != null) {
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    Value valueItem = values.get(i);
                    if (valueItem.keys.contains(p.parameter.key) && valueItem.categories.contains(category)) {
                        ((ValueParameterField) field).values = valueItem.values;
                        break;
                    }
                }
            }

            field.isGlobal = false;
        }

        return field;
    }

    /**
     * Builds fields for routing bind values in the iteration order of the given HashMap.
     * Parameters are indexed by urlKey for the category, a later duplicate overwriting an earlier
     * one. The parameter and view-parameter lists must be non-null, since both are iterated
     * without checks.
     */
    public static ArrayList<ParameterField> generateParameterFieldsForParametersAndBindValues(String category, HashMap<String, String> bindValues, boolean forSearching) {
        ArrayList<ParameterField> output = new ArrayList<>();
        ArrayList<Parameter> params = TablicaApplication.getParametersController().getParams();

        HashMap<String, Parameter> paramHash = new HashMap<>();
        for (Parameter p : params) {
            if (p.categories.contains(category)) {
                paramHash.put(p.parameter.urlKey, p);
            }
        }

        for (Map.Entry<String, String> e : bindValues.entrySet()) {
            ParameterField field = null;

            Parameter p = paramHash.get(e.getKey());
            // A key with "_enum_" falls back to its "_float_" form, so "param_enum_rooms" is
            // looked up again as "param_float_rooms".
            if (p == null && e.getKey().contains("_enum_")) {
                String enumVariation = e.getKey().replace("_enum_", "_float_");
                p = paramHash.get(enumVariation);
            }
            if (p == null) {
                ArrayList<ViewParameter> vparams = TablicaApplication.getParametersController().getViewParameters();
                // The loop keeps the last matching view parameter; a later match whose generator
                // returns null resets the field to null.
                for (ViewParameter vp : vparams) {
                    field = e.getKey().equals(vp.parameter.urlKey) && vp.categories.contains(category)
                            ? generateParameterFieldFromViewParam(vp, category) : field;
                }
            } else {
                field = generateParameterFieldFromParam(p, category, forSearching);
            }

            if (field != null) {
                // Price and range fields receive only a lower bound, so a bind value "500" becomes
                // {from=500} with no upper limit.
                if (field instanceof PriceParameterField) {
                    HashMap<String, String> value = new HashMap<>();
                    value.put("from", e.getValue());
                    ((PriceParameterField) field).setValue(value);
                } else if (field instanceof RangeParameterField) {
                    HashMap<String, String> value = new HashMap<>();
                    value.put("from", e.getValue());
                    ((RangeParameterField) field).setValue(value);
                } else if (field instanceof ValueParameterField) {
                    ((ValueParameterField) field).setValue(e.getValue());
                } else {
                    field.setValue(e.getValue());
                }
                output.add(field);
            }
        }

        return output;
    }

    /**
     * An empty or "0" value yields an empty string so it adds nothing to a query string; otherwise
     * ("price", "200") gives "&search[price]=200". The value is not URL-encoded and must not be
     * null.
     */
    public static String toSearchArray(String key, String value) {
        if (value.equals("") || value.equals("0")) {
            return "";
        } else {
            return "&search[" + key + "]=" + value;
        }
    }


    /**
     * Returns true only for the category-pick request code with RESULT_OK, meaning the result was
     * consumed. The intent must then be non-null and carry a "category" extra, which is read
     * without a check.
     */
    public static boolean handleCategoryPick(int requestCode, int resultCode, Intent data, Context context) {
        if(CategoryPickActivity.REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            SimpleCategory selectedCat = data.getParcelableExtra("category");
            ArrayList<SimpleCategory> mRegularParents = data.getParcelableArrayListExtra("parent_categories");

            setCategoryFieldAndOtherFields(selectedCat, selectedCat.searchRoutingParams, mRegularParents);

            return true;
        }

        return false;
    }

    /**
     * The current category field must be a CategoryParameterField, given the unchecked cast. Its
     * parent list is always replaced, with an empty list when no parents are given. Routing bind
     * values, if present, are built in search mode and handed to setSingleFields, and the pick is
     * tracked last.
     */
    public static void setCategoryFieldAndOtherFields(SimpleCategory selectedCat, SearchRoutingParams routingParams, ArrayList<SimpleCategory> parentCategories){
        CategoryParameterField fld = (CategoryParameterField) TablicaApplication.getCurrentParametersController().getCategory();
        fld.value = selectedCat.id;
        fld.displayValue = selectedCat.name;

        ArrayList<SerializablePair<String, String>> output = new ArrayList<>();
        if(parentCategories != null) {
            for(SimpleCategory cat : parentCategories) {
                output.add(new SerializablePair<>(cat.id, cat.name));
            }
        }
        fld.parentsList = output;

        if(routingParams != null && routingParams.params != null) {
            ArrayList<ParameterField> paramsToInsert = Search.generateParameterFieldsForParametersAndBindValues(fld.value, routingParams.params.routingParams, true);
            ParamFieldsController controller = TablicaApplication.getCurrentParametersController();
            controller.setSingleFields(paramsToInsert);
        }
        searchTracker(selectedCat.id);
    }

    /**
     * Tracks a one-filter search, so both events get a count of 1. searchJson is overwritten with
     * just the category filter, e.g. {"search[category_id]":"5"}, discarding any earlier filter
     * JSON.
     */
    public static void searchTracker(String catId){
        HashMap<String, String> params = new HashMap<>();
        params.put("search[category_id]", catId.toString());
        TablicaApplication.searchJson = "" + new Gson().toJson(params);
        SearchEvent searchEvent = new SearchEvent();
        BrowseEvent browseEvent=new BrowseEvent();
        searchEvent.setFilterCount(params.size());
        searchEvent.setFilters(params);
        searchEvent.track();
        browseEvent.setFilterCount(params.size());
        browseEvent.setFilters(params);
        browseEvent.track();
    }

    /**
     * A missing "place" field is skipped when setting coordinates, but the cache write still runs
     * and then wraps that null field. City and region values are emptied so location filters do
     * not combine with coordinates. The "order" field must exist, since its value is cleared
     * without a check.
     */
    public static void setGeolocationField(Coordinates coordinates, @Nullable GeolocationCacheRepository cacheRepository) {
        ParamFieldsController currentParametersController = TablicaApplication.getCurrentParametersController();
        PlacesParameterField placeParameterField = (PlacesParameterField) currentParametersController.get("place");
        if(placeParameterField != null) {
            placeParameterField.setValue(coordinates);
        }
        if(cacheRepository != null){
            cacheRepository.writeData(new GeolocationParameters(placeParameterField, null));
        }

        currentParametersController.getCity().setValue("");
        currentParametersController.getRegion().setValue("");
        ParameterField parameterField = currentParametersController.get("order");
        parameterField.value ="";
    }

    /**
     * Any exception from reading the cached location or setting the field is swallowed, leaving
     * the fields as they were; no cached coordinates also leaves them unchanged.
     */
    public static void refreshGeolocationField(Context context, @Nullable GeolocationCacheRepository repository) {
        try {
            Coordinates coordinates = new LastLocationCacheableResponse(context).getData();
            if(coordinates != null) {
                setGeolocationField(coordinates, repository);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles request code 9999 with RESULT_OK and returns true even when the "PARAMS" extra is
     * missing. The extra is cast unchecked to a HashMap of fields and copied into a LinkedHashMap
     * in that map's iteration order before replacing the current set.
     */
    public static boolean handleFiltering(int requestCode, int resultCode, Intent data, Context context) {
        if(9999 == requestCode && Activity.RESULT_OK == resultCode) {
            Serializable res = data.getSerializableExtra("PARAMS");
            if (res != null) {
                ParamFieldsController controller = TablicaApplication.getCurrentParametersController();
                HashMap<String, ParameterField> fields = (HashMap<String, ParameterField>) res;
                LinkedHashMap<String, ParameterField> nFields = new LinkedHashMap<>(fields);
                controller.setSearchFields(nFields);

                SearchHelper.getParamsFromFields(controller.getFields());
                Search.resultset(SearchHelper.getParamsFromFields(controller.getFields()));

                Gson gson = new Gson();
                HashMap<String,String> params = SearchHelper.getParamsFromFields(controller.getFields());
                // Only the stored searchJson drops the view, lat, lon and order keys; the Ninja
                // parameter and tracking events below still receive the full map.
                params.remove("search[view]");
                params.remove("search[lat]");
                params.remove("search[lon]");
                params.remove("search[order]");
                TablicaApplication.searchJson = "" + gson.toJson(params);
                Search.trackFilter(SearchHelper.getParamsFromFields(controller.getFields()).size(), SearchHelper.getParamsFromFields(controller.getFields()));
            }

            return true;
        }
        return false;
    }

    /**
     * Flattens the Gson JSON into a key=value list: {"search[price]":"100"} loses "search[", "]",
     * "[" and braces to become "price":"100", then ":" becomes "=" and quotes go, giving
     * price=100. Commas become ";", as in price=100;city_id=5. Brackets and commas inside values
     * are altered the same way.
     */
    public static void resultset(Map<String,String> params){
        Gson gson = new Gson();
        Ninja.addParam("filter", gson.toJson(params).replace("search[","").replace("]","").replace("[","").replace("{","").replace("}","").replace("\":\"", "=").replace("\"","").replace(",",";"));
    }

    /**
     * Sends the same count and filter map to both the search and browse events; the count is taken
     * as given and not checked against the map size.
     */
    public static void trackFilter(int filtersCount, Map<String, String> params){
        SearchEvent searchEvent = new SearchEvent();
        BrowseEvent browseEvent = new BrowseEvent();
        searchEvent.setFilterCount(filtersCount);
        searchEvent.setFilters(params);
        searchEvent.track();
        browseEvent.setFilterCount(filtersCount);
        browseEvent.setFilters(params);
        browseEvent.track();

    }

    /**
     * Only fields that already exist in the controller are updated, with the raw autocomplete
     * value. Category fields also get a display name and parent chain when the id resolves; other
     * fields keep their old displayValue. An empty extras map changes nothing, but it must not be
     * null.
     */
    public static void setExtraFieldsFromAutocomplete(Context context, SearchParam search) {
        if(search.extraParams.size() > 0) {
            Set<Map.Entry<String, String>> extraParamsEntry = search.extraParams.entrySet();
            for(Map.Entry<String,String> it : extraParamsEntry) {
                ParamFieldsController controller = TablicaApplication.getCurrentParametersController();
                ParameterField currentField = controller.get(it.getKey());
                if(currentField != null) {
                    currentField.value = it.getValue();

                    if(currentField instanceof CategoryParameterField) {
                        Category c = Categories.findCategory(context, currentField.value);
                        if (c != null) {
                            currentField.displayValue = c.name;
                            CategoryParameterField catField = (CategoryParameterField) currentField;
                            catField.parentsList = findParentsForCategory(currentField.value, currentField.displayValue);
                        }
                    }

                    controller.setField(currentField);
                }
            }
        }
    }

    /**
     * Takes the category chain from Categories, drops its last element, and keeps every remaining
     * entry whose name differs from the given name. A chain of three entries leaves at most its
     * first two. A null chain returns null, while an empty chain returns an empty list.
     */
    public static ArrayList<SerializablePair<String, String>> findParentsForCategory(String categoryId, String name) {
        List<Category> categoriesWithParents = Categories.findNotRelatedCategoryWithParents(categoryId, Categories.getCategories());
        ArrayList<SerializablePair<String, String>> output = null;
        if(categoriesWithParents != null) {
            if(CollectionUtils.isNotEmpty(categoriesWithParents)) {
                categoriesWithParents.remove(categoriesWithParents.size() - 1);
            }
            output = new ArrayList<>();
            for(Category c : categoriesWithParents) {
                if (!c.name.equals(name)) {
                    output.add(new SerializablePair<>(c.id, c.name));
                }
            }
        }
        return output;
    }

    /**
     * The semicolon-separated string, e.g. "12;15", gives the chosen parent values. Keys and vals
     * are merged from every Value that has parent values, matches the category and key, and shares
     * at least one parent with the list. Later entries overwrite earlier vals with equal keys, and
     * the value list must be non-null.
     */
    public static ValueValues getValuesForDependentField(String key, String category, String extraValuesStr) {
        ValueValues output = new ValueValues();
        ArrayList<Value> values = TablicaApplication.getParametersController().getValues();
        for (Value v : values) {
            if (CollectionUtils.isNotEmpty(v.parentValues)) {
                if (v.categories.contains(category) && v.keys.contains(key)) {
                    if (Helpers.hasIntersection(v.parentValues, Arrays.asList(extraValuesStr.split(";")))) {
                        output.keys.addAll(v.values.keys);
                        output.vals.putAll(v.values.vals);
                    }
                }
            }
        }

        return output;
    }

    /**
     * Prefers a non-empty query value, then the category's display value, and falls back to an
     * empty string, so the result is never null.
     */
    public static String getQueryOrCategoryName() {
        ParamFieldsController fields = TablicaApplication.getCurrentParametersController();
        ParameterField queryField = fields.getQuery();
        String output = null;
        if(queryField != null && queryField.value != null && !queryField.value.equals("")) {
            output = queryField.value;
        } else {
            ParameterField catField = fields.getCategory();
            if(catField != null && !TextUtils.isEmpty(catField.getDisplayValue())) {
                output = catField.getDisplayValue();
            } else {
                output = "";
            }
        }

        return output;
    }
}
