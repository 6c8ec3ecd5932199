/*
 * Supports the ad-posting form. It fetches field definitions for a category, strips index suffixes
 * from error keys, flattens filled fields into a flat map of form keys, and looks up view
 * parameters by key and category. buildPost dispatches on the field's type in order, so a field
 * matching several branches is handled by the first one.
 */
package pl.velvolin.logic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olx.modules.geolocation.data.fields.GeolocationPostAdHelper;
import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.fields.ValueParameterField;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.parameters.ViewParameter;

public class PostadHelper {

    /**
     * Same definitions as search, built with the flag set to false.
     */
    public static List<ParameterField> getPostadDefinitionForCategory(String categoryId) {
        return Search.getSearchFieldsDefinitionForCategory(categoryId, false);
    }

    /**
     * Cuts the key at its last '[': "data[price][from]" becomes "data[price]", and a key without
     * '[' comes back unchanged.
     */
    public static String normalizeErrorKey(String fieldKey) {
        if (fieldKey.contains("[")) {
            fieldKey = fieldKey.substring(0, fieldKey.lastIndexOf('['));
        }
        return fieldKey;
    }

    /**
     * Keys take the form data[postKey] for single values, data[postKey][rangeKey] for range ends
     * and data[postKey][i] for several values; null values are left out. For example, a range
     * field with postKey price and value {from: 10, to: null} gives only data[price][from] = 10.
     */
    public static Map<String, String> buildPost(HashMap<String, ParameterField> paramValues) {

        Map<String, String> postParams = new HashMap<String, String>();

        for (Map.Entry<String, ParameterField> entry : paramValues.entrySet()) {
            if (entry.getValue() instanceof RangeParameterField) {
                for (Map.Entry<String, String> valueEntry : (((RangeParameterField) entry.getValue()).value.entrySet())) {
                    if (valueEntry.getValue() != null) {
                        String valueRange = "data[" + entry.getValue().postKey + "][" + valueEntry.getKey() + "]";
                        postParams.put(valueRange, valueEntry.getValue());
                    }
                }
            } else if (entry.getValue() instanceof ValueParameterField) {
                // With two or more values, each non-null one gets its own index, counted only over
                // non-null values, so [a, null, b] gives [0]=a and [1]=b. Otherwise getValue is
                // posted as one value.
                if (((ValueParameterField) entry.getValue()).value.size() > 1) {
                    int index = 0;
                    for (String valueEntry : (((ValueParameterField) entry.getValue()).value)) {
                        if (valueEntry != null) {
                            String valueRange = "data[" + entry.getValue().postKey + "][" + index + "]";
                            postParams.put(valueRange, valueEntry);
                            index++;
                        }
                    }
                } else {
                    if (entry.getValue().getValue() != null) {
                        String valueRange = "data[" + entry.getValue().postKey + "]";
                        postParams.put(valueRange, entry.getValue().getValue());
                    }
                }
            } else if (entry.getValue() instanceof PlacesParameterField) {
                PlacesParameterField field = (PlacesParameterField) entry.getValue();
                // Places fields write their own entries into the same map.
                GeolocationPostAdHelper.buildPost(field, postParams);
            } else if (entry.getValue() instanceof ParameterField) {
                if (entry.getValue().getValue() != null) {
                    String valueRange = "data[" + entry.getValue().postKey + "]";
                    postParams.put(valueRange, entry.getValue().getValue());
                }
            }

        }

        return postParams;
    }

    /**
     * Returns the first view parameter, among those with a category list, whose key contains
     * paramKey and whose categories include the id; returns null when none match.
     */
    public static ViewParameter getViewParamForCategory(String paramKey, String categoryId) {

        for (ViewParameter param : TablicaApplication.getParametersController().getViewParameters()) {
            if (param.categories != null) {
                if (param.parameter.key.contains(paramKey) && param.categories.contains(categoryId)) {
                    return param;
                }
            }
        }
        return null;
    }
}
