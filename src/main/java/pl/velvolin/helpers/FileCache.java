/*
 * Stores and reloads cached app data as files in the app's storage. Categories, the
 * parent-category map, parameters and locations go through SerializeUtils string serialization,
 * while home personalization is Gson JSON and regions are JSON from the shared Jackson
 * ObjectMapper. Region and location files are named per country through localizeFilename, and
 * their readers consult checkTTL on the file's modification time before loading. Category and
 * parameter readers throw on failure; most other readers return null instead.
 */
package pl.velvolin.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.norravia.android.util.SerializeUtils;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.LocationSearchParam;
import pl.velvolin.data.ObjectMapperInstance;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.net.responses.RegionsResponse;
import pl.velvolin.data.parameters.Parameters;

/**
 * Caches/reads general information to files using SerializeUtils methods.
 */

public class FileCache {
    public static final String PARAMETERS_FILE = "parameters";
    public static final String CATEGORIES_FILE = "categories";
    public static final String PARENT_CATEGORY_MAP_FILE = "parentCategoryMap2";
    /**
     * Older name of the parent-category map file; writeParentCategoryMap deletes it only after the
     * current file was written without an IOException.
     */
    public static final String PARENT_CATEGORY_MAP_FILE_OLD = "parentCategoryMap";

    public static final String HOME_PERSONALIZATION_PERCENT = "homepage_personalization_percent";
    public static final String HOME_PERSONALIZATION_CATEGORY_ID = "hp_category_id";
    public static final String HOME_PERSONALIZATION_KEYWORD = "hp_keyword";
    public static final String HOME_PERSONALIZATION_LOCATION = "hp_location";
    public static final String HOME_PERSONALIZATION_TIME_CACHE = "time_created";
    /**
     * File name under which the personalization map is stored as JSON.
     */
    public static final String HOME_PERSONALIZATION = "homePersonalization";

    /**
     * Serializes the whole list to one string and writes it; any failure reaches the caller.
     */
    public static void writeCategories(Context context, ArrayList<Category> categories) throws Exception {
        Logger.push("CACHE", "writeCategories " + CATEGORIES_FILE);
        SerializeUtils.writeFile(context, CATEGORIES_FILE, SerializeUtils.objectToString(categories));
    }

    /**
     * Unlike readParentCategoryMap, a missing or unreadable file throws here instead of returning
     * null.
     */
    public static ArrayList<Category> readCategories(Context context) throws Exception {
        Logger.push("CACHE", "readCategories " + CATEGORIES_FILE);
        return (ArrayList<Category>) SerializeUtils.stringToObject(SerializeUtils.readFile(context, CATEGORIES_FILE));
    }

    /**
     * Write errors are printed and swallowed, leaving any old-name file in place.
     */
    public static void writeParentCategoryMap(Context context, HashMap<String, List<String>> mapping) {
        String data = SerializeUtils.objectToString(mapping);
        try {
            SerializeUtils.writeFile(context, PARENT_CATEGORY_MAP_FILE, data);
            SerializeUtils.remove(context, PARENT_CATEGORY_MAP_FILE_OLD);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any failure, including a missing file.
     */
    public static HashMap<String, List<String>> readParentCategoryMap(Context context) {
        HashMap<String, List<String>> result = null;
        try {
            result = (HashMap<String, List<String>>) SerializeUtils.stringToObject(SerializeUtils.readFile(context, PARENT_CATEGORY_MAP_FILE));
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The old file is removed before writing, so a failed write leaves no personalization file at
     * all.
     */
    public static void writeHomePersonalization(Context context, Map<String, String> homePersonalizationListMap) {

        try {
            SerializeUtils.remove(context, HOME_PERSONALIZATION);
            Gson gson = new Gson();
            String json = GsonInstrumentation.toJson(gson, homePersonalizationListMap);
            SerializeUtils.writeFile(context, HOME_PERSONALIZATION, json);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the file is missing or the JSON cannot be parsed.
     */
    public static Map<String, String> readHomePersonalization(Context context) {
        HashMap<String, String> homeMap = null;
        try {
            String json = SerializeUtils.readFile(context, HOME_PERSONALIZATION);
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            homeMap = GsonInstrumentation.fromJson(gson, json, type);

        } catch (Exception ignored) {
        }

        return homeMap;
    }

    public static void removeHomePersonalization(Context context) {
        SerializeUtils.remove(context, HOME_PERSONALIZATION);
    }

    public static void removeCategories(Context context) {
        SerializeUtils.remove(context, CATEGORIES_FILE);
    }

    public static void writeParameters(Context context, Parameters parameters) throws Exception {
        Logger.push("CACHE", "writeParameters " + PARAMETERS_FILE);
        // Parameters use WriteSettings and ReadSettings, whose argument order is data then file
        // name, the reverse of writeFile.
        SerializeUtils.WriteSettings(context, SerializeUtils.objectToString(parameters), PARAMETERS_FILE);
    }

    public static Parameters readParameters(Context context) throws Exception {
        Logger.push("CACHE", "readParameters " + PARAMETERS_FILE);
        return (Parameters) SerializeUtils.stringToObject(SerializeUtils.ReadSettings(context, PARAMETERS_FILE));
    }

    public static void removeParameters(Context context) {
        SerializeUtils.remove(context, PARAMETERS_FILE);
    }

    public static void removeParentCategoryMap(Context context) {
        SerializeUtils.remove(context, PARENT_CATEGORY_MAP_FILE);
    }

    /**
     * If Jackson fails, data stays null and an empty string is written, which makes readRegions
     * return null for this file.
     */
    public static void writeRegions(Context context, String filename, RegionsResponse regionsResponse) {
        filename = localizeFilename(filename);

        Logger.push("CACHE", "writeLocations " + filename);
        ObjectMapper om = ObjectMapperInstance.getInstance();
        String data = null;
        try {
            data = om.writeValueAsString(regionsResponse);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        SerializeUtils.WriteSettings(context,
                TextUtils.isEmpty(data) ? "" : data,
                filename);
    }

    /**
     * timeout is in seconds and 0 disables expiry, e.g. 3600 becomes 3,600,000 ms; values above
     * 2147483 seconds overflow the int product.
     */
    public static RegionsResponse readRegions(Context context, String filename, int timeout) {
        filename = localizeFilename(filename);

        Logger.push("CACHE", "readRegions " + filename + " " + timeout);

        //timeout is in seconds so we have to multiplay it by 1000
        if (checkTTL(context, filename, timeout * 1000)) {
            String data = SerializeUtils.ReadSettings(context, filename);
            if (!TextUtils.isEmpty(data)) {

                ObjectMapper om = ObjectMapperInstance.getInstance();
                try {
                    return om.readValue(data, RegionsResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * A null or empty serialization result writes an empty file rather than skipping the write.
     */
    public static void writeLocations(Context context, String filename, ArrayList<LocationSearchParam> locations) {
        filename = localizeFilename(filename);

        Logger.push("CACHE", "writeLocations " + filename);
        String data = SerializeUtils.objectToString(locations);
        if (data != null && !data.equalsIgnoreCase("")) {
            SerializeUtils.WriteSettings(context, data, filename);
        } else {
            SerializeUtils.WriteSettings(context, "", filename);
        }
    }

    /**
     * Returns null when the file is missing or expired, an empty list when it exists but is empty,
     * and the stored list otherwise; timeoutSeconds must not be null because it is unboxed.
     */
    public static ArrayList<LocationSearchParam> readLocations(Context context, String filename, Integer timeoutSeconds) {
        filename = localizeFilename(filename);

        Logger.push("CACHE", "readLocations " + filename + " " + timeoutSeconds);
        Integer timeout = timeoutSeconds * 1000; //timeout is in seconds so we have to multiplay it by 1000
        ArrayList<LocationSearchParam> result = new ArrayList<LocationSearchParam>();
        if (checkTTL(context, filename, timeout)) {
            String data = SerializeUtils.ReadSettings(context, filename);
            if (data != null && !data.equalsIgnoreCase("")) {
                result = (ArrayList<LocationSearchParam>) SerializeUtils.stringToObject(data);
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Deletes the country-specific name, so it only matches files written by writeRegions or
     * writeLocations.
     */
    public static void removeCache(Context context, String filename) {
        filename = localizeFilename(filename);

        SerializeUtils.remove(context, filename);
    }

    // true if the cache file exists and is younger than timeout milliseconds (0 means it never expires)
    public static boolean checkTTL(Context context, String filename, Integer timeout) {
        File f;
        context.getFilesDir();
        // The name is joined to the files directory as given, so callers pass the
        // already-localized name, as readRegions and readLocations do.
        String path = context.getFilesDir().getAbsolutePath() + "/" + filename;
        boolean result = true;

        f = new File(path);
        if (f.exists()) {
            if (timeout != 0) {
                //check if cache is out of date
                Date lastModDate = new Date(f.lastModified());
                Date now = new Date();
                long dif = now.getTime() - lastModDate.getTime();
                // A file exactly timeout ms old already counts as expired: modified 5000 ms ago
                // with timeout 5000 gives dif 5000 and false.
                if (dif >= timeout) {
                    result = false; //cache expired
                }
            } else {
                result = true;
            }
        } else {
            result = false; //no cache
        }
        return result;
    }

    /**
     * Prefixes the configured country, e.g. country "ro" and file "regions" give "roregions", so
     * each country keeps separate region and location caches.
     */
    protected static String localizeFilename(String filename) {
        String country = TablicaApplication.getApp().getConfig().getCountry();

        return country + filename;
    }
}
