package pl.velvolin.helpers;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import olx.presentation.data.fields.MapParameterField;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.fields.ValueParameterField;

/**
 * Turns the search fields into the i2 listing query ("search[key]=value") and drops the fields
 * that belong to one category only.
 */
public class SearchHelper {

    public static final String EMPTY_PARAM = "0";

    /**
     * One query entry per set value, under the field's URL key (its key when it has none):
     * a plain value as search[key], a range as search[key][from] and search[key][to], a multiple
     * choice as search[key][0], search[key][1], ... Empty values, and "0" for a plain value, are
     * left out, as in Search.toSearchArray.
     */
    public static HashMap<String, String> getParamsFromFields(Map<String, ParameterField> fields) {
        HashMap<String, String> params = new HashMap<>();
        if (fields == null) {
            return params;
        }
        for (ParameterField field : fields.values()) {
            if (field == null) {
                continue;
            }
            String key = !TextUtils.isEmpty(field.urlKey) ? field.urlKey : field.key;
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String searchKey = "search[" + key + "]";
            if (field instanceof RangeParameterField) {
                putEntries(params, searchKey, ((RangeParameterField) field).value);
            } else if (field instanceof pl.velvolin.data.fields.RangeParameterField) {
                putEntries(params, searchKey, ((pl.velvolin.data.fields.RangeParameterField) field).value);
            } else if (field instanceof ValueParameterField) {
                List<String> values = ((ValueParameterField) field).value;
                if (values != null) {
                    if (values.size() == 1) {
                        putValue(params, searchKey, values.get(0));
                    } else {
                        int i = 0;
                        for (String value : values) {
                            if (!TextUtils.isEmpty(value)) {
                                params.put(searchKey + "[" + i + "]", value);
                                i++;
                            }
                        }
                    }
                }
            } else if (field instanceof MapParameterField) {
                putEntries(params, searchKey, ((MapParameterField) field).value);
            } else {
                putValue(params, searchKey, field.getValue());
            }
        }
        return params;
    }

    private static void putEntries(HashMap<String, String> params, String searchKey, Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    params.put(searchKey + "[" + entry.getKey() + "]", entry.getValue());
                }
            }
        }
    }

    private static void putValue(HashMap<String, String> params, String searchKey, String value) {
        if (!TextUtils.isEmpty(value) && !EMPTY_PARAM.equals(value)) {
            params.put(searchKey, value);
        }
    }

    /**
     * Removes the category's own fields (isGlobal false), keeping the common ones.
     */
    public static void removeExtraParams(Map<String, ParameterField> fields) {
        removeExtraParamsAndReturn(fields);
    }

    /**
     * As removeExtraParams, returning the removed fields by their map keys.
     */
    public static HashMap<String, ParameterField> removeExtraParamsAndReturn(Map<String, ParameterField> fields) {
        HashMap<String, ParameterField> removed = new HashMap<>();
        Iterator<Map.Entry<String, ParameterField>> it = fields.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ParameterField> entry = it.next();
            if (entry.getValue() != null && !entry.getValue().isGlobal) {
                removed.put(entry.getKey(), entry.getValue());
                it.remove();
            }
        }
        return removed;
    }

    /**
     * The text of a routing parameter, URL-decoded ("a%20b" and "a+b" give "a b").
     */
    public static String decodeValue(JsonNode node) {
        String text = node.asText();
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
