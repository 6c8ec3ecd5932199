/*
 * Reads a string at a dot-separated path inside a JSONObject, with up to two fallback paths tried
 * in order when a path is missing or yields an empty string. Each public get delegates to a
 * private _get overload. The single-path walker descends object by object and returns the leaf as
 * a string. The fallback overloads catch its JSONException, log it through Logger, and fall back
 * to an empty string once every path has failed.
 */
package com.syletia.apollo.utils;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONPath {

    private static final String TAG = "JSONPath";

    public static String get(JSONObject object, String path) throws JSONException {
        return _get(object, path);
    }

    public static String get(JSONObject object, String path, String fallbackPath) throws JSONException {
        return _get(object, path, fallbackPath);
    }

    public static String get(JSONObject object, String path, String fallbackPath, String fallbackPath2) throws JSONException {
        return _get(object, path, fallbackPath, fallbackPath2);
    }

    private static String _get(JSONObject input, String path) throws JSONException {
        JSONObject temp = input;
        // For a path such as "a.b.c", every segment but the last must name a nested object, or
        // getJSONObject throws.
        String[] tree = path.split("\\.");
        for (int i = 0; i < tree.length; i++) {
            String branch = tree[i];
            // At the leaf, a value that does not parse as a JSON object is returned; one that does
            // parse falls through, the loop ends, and "" is returned, so object-valued leaves read
            // as empty.
            if (i == tree.length - 1) {
                String value = temp.getString(branch);
                try {
                    JSONObjectInstrumentation.init(value);
                    //do nothing
                } catch (JSONException jsonException) {
                    return value;
                }
            }
            temp = temp.getJSONObject(branch);
        }

        return "";
    }

    private static String _get(JSONObject input, String path, String fallbackPath, String fallbackPath2) {
        String result = null;
        String[] paths = {path, fallbackPath, fallbackPath2};
        for (String p : paths) {
            // Null paths are skipped, so callers may pass null for unused fallbacks; an empty
            // result counts as a miss and the next path is tried.
            if (p != null) {
                try {
                    result = _get(input, p);
                    if ("".equals(result)) {
                        throw new JSONException("");
                    }
                    break;
                } catch (JSONException e) {
                    // try next
                    Logger.e(TAG, e);
                }
            }
        }

        // When every path misses, result is null or "", both reported as "".
        return result == null ? "" : result;
    }

    private static String _get(JSONObject input, String path, String fallbackPath) {
        String result = "";
        try {
            result = _get(input, path);
            if ("".equals(result)) {
                throw new JSONException("");
            }
        } catch (JSONException e) {
            // The fallback's result is returned as is, even when empty.
            try {
                result = _get(input, fallbackPath);
            } catch (JSONException e2) {
                Logger.e(TAG, e);
                Logger.e(TAG, e);
                result = "";
            }
        }

        return result;
    }
}
