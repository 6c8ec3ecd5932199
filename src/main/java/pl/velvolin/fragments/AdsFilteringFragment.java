package pl.velvolin.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.widgets.inputs.InputBase;
import pl.velvolin.R;
import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.interfaces.ParameterFieldInterface;
import pl.velvolin.logic.Search;
import pl.velvolin.logic.post.SearchDependantParametersController;
import pl.velvolin.widgets.inputs.OlxPhInputChooser;

/**
 * The filter form of a search: category, location and the category's own parameters (price and
 * other ranges, choices, dates, edited in their dialogs). It works on a copy of the search fields
 * ("PARAMS") and returns the edited copy as the activity's result.
 */
public class AdsFilteringFragment extends Fragment implements ParameterFieldInterface,
        InputBase.OnClearListener, InputBase.OnChangeListener {

    public static final String ARG_PARAMS = "PARAMS";
    public static final String KEY_CATEGORY = "category_id";
    public static final String KEY_CITY = "city_id";
    public static final String KEY_REGION = "region_id";
    public static final String KEY_DISTRICT = "district_id";

    protected HashMap<String, ParameterField> params;
    protected OlxPhInputChooser mCategoryView;
    protected OlxPhInputChooser mLocationView;
    protected LinearLayout mParametersContainer;
    protected SearchDependantParametersController mController;

    /**
     * After the category changed, a filter set for the old category stays set when the new
     * category has the same field with the same choices (the same ranges for a range, the same
     * options for a choice); otherwise the new category's field starts empty.
     */
    public static void transferOldValuesToNewParamsIfSameRanges(HashMap<String, ParameterField> newFields,
                                                                 HashMap<String, ParameterField> oldFields) {
        if (newFields == null || oldFields == null) {
            return;
        }
        for (Map.Entry<String, ParameterField> entry : oldFields.entrySet()) {
            ParameterField oldField = entry.getValue();
            ParameterField newField = newFields.get(entry.getKey());
            if (oldField == null || newField == null || TextUtils.isEmpty(oldField.getValue())) {
                continue;
            }
            if (newField.getClass() == oldField.getClass() && newField.hasEqualsValues(oldField)) {
                newField.setValue(oldField.getValue());
                newField.displayValue = oldField.displayValue;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static AdsFilteringFragment newInstance(HashMap<String, ParameterField> params) {
        AdsFilteringFragment fragment = new AdsFilteringFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_PARAMS)) {
            params = (HashMap<String, ParameterField>) savedInstanceState.getSerializable(ARG_PARAMS);
        } else if (getArguments() != null) {
            HashMap<String, ParameterField> given = (HashMap<String, ParameterField>) getArguments().getSerializable(ARG_PARAMS);
            params = given != null ? new HashMap<String, ParameterField>(given) : null;
        }
        if (params == null) {
            params = new HashMap<String, ParameterField>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ads_filtering, container, false);
        mCategoryView = (OlxPhInputChooser) view.findViewById(R.id.filterCategory);
        mLocationView = (OlxPhInputChooser) view.findViewById(R.id.filterLocation);
        mParametersContainer = (LinearLayout) view.findViewById(R.id.filterParameters);
        Button search = (Button) view.findViewById(R.id.filterSearch);
        Button clear = (Button) view.findViewById(R.id.filterClear);

        mCategoryView.setFieldTitle(getString(R.string.ui_filter_category));
        mLocationView.setFieldTitle(getString(R.string.ui_filter_location));
        mCategoryView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryPickActivity.startActivityForResult(AdsFilteringFragment.this, false, true);
            }
        });
        mLocationView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationChooser();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnFilter();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFilters();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mController = new SearchDependantParametersController(this, this, this);
        mController.attachParametersView(mParametersContainer);
        updateFields();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mController != null) {
            mController.collectValues(params);
        }
        outState.putSerializable(ARG_PARAMS, params);
    }

    protected void openLocationChooser() {
        LocationChooserActivity.startForResult(this, false);
    }

    /**
     * Shows the chosen category and location and builds the inputs of the category's
     * parameters with their current values.
     */
    protected void updateFields() {
        ParameterField category = params.get(KEY_CATEGORY);
        String categoryId = category != null ? category.value : null;
        mCategoryView.setValue(category != null && !TextUtils.isEmpty(category.displayValue)
                ? category.displayValue : getString(R.string.ui_all_categories));
        mLocationView.setValue(getLocationLabel());

        mController.setCategoryId(categoryId);
        ArrayList<ParameterField> fields = Search.getSearchDefinitionForCategory(categoryId != null ? categoryId : "");
        // Each shown field is kept in params (so the input's choice is collected and sent); a
        // field already kept is shown whole (range, selected values), not just its raw value.
        for (int i = 0; i < fields.size(); i++) {
            ParameterField current = params.get(fields.get(i).key);
            if (current != null && current.getClass() == fields.get(i).getClass()) {
                fields.set(i, current);
            } else {
                params.put(fields.get(i).key, fields.get(i));
            }
        }
        mController.showDependantFields(fields);
    }

    protected String getLocationLabel() {
        for (String key : new String[]{KEY_DISTRICT, KEY_CITY, KEY_REGION}) {
            ParameterField field = params.get(key);
            if (field != null && !TextUtils.isEmpty(field.value) && !TextUtils.isEmpty(field.displayValue)) {
                return field.displayValue;
            }
        }
        return getString(R.string.ui_whole_country);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == LocationChooserActivity.LOCATION_CHOOSE_REQUEST_CODE) {
            LocationResult location = data.getParcelableExtra(LocationChooserActivity.RESULT_LOCATION_OBJECT);
            if (location != null) {
                setLocation(location);
            }
            updateFields();
        } else if (requestCode == CategoryPickActivity.REQUEST_CODE) {
            SimpleCategory category = data.getParcelableExtra(CategoryPickActivity.RESULT_KEY_CATEGORY);
            if (category != null) {
                ParameterField field = params.get(KEY_CATEGORY);
                if (field == null) {
                    field = new ParameterField(KEY_CATEGORY, KEY_CATEGORY, "");
                    params.put(KEY_CATEGORY, field);
                }
                if (!category.id.equals(field.value)) {
                    HashMap<String, ParameterField> oldParams = new HashMap<String, ParameterField>(params);
                    // The old category's own fields, kept in params, don't apply to the new one;
                    // only a value the new category's same field can take is carried over.
                    SearchHelper.removeExtraParams(params);
                    HashMap<String, ParameterField> newParams = new HashMap<String, ParameterField>();
                    for (ParameterField newField : Search.getSearchDefinitionForCategory(category.id)) {
                        if (!params.containsKey(newField.key)) {
                            newParams.put(newField.key, newField);
                        }
                    }
                    transferOldValuesToNewParamsIfSameRanges(newParams, oldParams);
                    params.putAll(newParams);
                }
                field.value = category.id;
                field.displayValue = category.name;
            }
            updateFields();
        }
    }

    /**
     * Puts the chosen region, city and district into the search fields; an id the place lacks
     * clears that field.
     */
    protected void setLocation(LocationResult location) {
        setFieldValue(KEY_REGION, location.getRegionId(), location.getName());
        setFieldValue(KEY_CITY, location.getCityId(), location.getName());
        setFieldValue(KEY_DISTRICT, location.getDistrictId(), location.getName());
    }

    private void setFieldValue(String key, String value, String displayValue) {
        ParameterField field = params.get(key);
        if (field == null) {
            field = new ParameterField(key, key, "");
            params.put(key, field);
        }
        if (TextUtils.isEmpty(value)) {
            field.value = "";
            field.displayValue = "";
        } else {
            field.value = value;
            field.displayValue = displayValue;
        }
    }

    /**
     * Empties every filter but the query and the list's view settings.
     */
    protected void clearFilters() {
        for (ParameterField field : params.values()) {
            if (field == null || "q".equals(field.key) || "view".equals(field.key) || "order".equals(field.key)) {
                continue;
            }
            field.value = "";
            field.displayValue = "";
            if (!field.isGlobal) {
                // A category's field is shown whole again, so its range or choice goes too.
                field.clearValue();
            }
        }
        updateFields();
    }

    /**
     * Collects the inputs' values into the fields and returns them as the result ("PARAMS").
     */
    protected void returnFilter() {
        mController.collectValues(params);
        Intent intent = new Intent();
        intent.putExtra(ARG_PARAMS, params);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    // A dialog (price, range, choice...) returns its edited field here.
    @Override
    public void setParameterField(ParameterField field) {
        params.put(field.key, field);
        mController.setField(field);
    }

    @Override
    public void onClear() {
        mController.collectValues(params);
    }

    @Override
    public void onChange() {
        mController.collectValues(params);
    }
}
