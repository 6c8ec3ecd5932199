/*
 * Saves an ad posting in progress to local storage between sessions. The field map and the chosen
 * photos are serialized to text and written to two files, and they are read back only while the
 * file is within its one-day lifetime. A reader returns an empty collection when the stored text
 * is empty, and null when the lifetime check fails or reading, deserializing or casting throws.
 * removeCache deletes both files.
 */
package ph.norravia.modules.postad.data.cache;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import olx.presentation.data.fields.ParameterField;

import pl.norravia.android.util.SerializeUtils;
import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.helpers.FileCache;

public class PostAdCache {
    public static final String PHOTOS_FILE = "postingadphotos";
    final static String POSTING_FILE = "postingad";
    /**
     * Lifetime in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, which is one day.
     */
    final static int ttl = 86400000; //1 day

    public static void writePostingAd(Context context, HashMap<String, ParameterField> data) {
        String dictionaryStr = SerializeUtils.objectToString(data);
        // Both branches write the file, so a null or empty serialization still replaces any
        // earlier saved form.
        if (dictionaryStr == null || dictionaryStr.equalsIgnoreCase("")) {
            SerializeUtils.WriteSettings(context, "", POSTING_FILE);
        } else {
            SerializeUtils.WriteSettings(context, dictionaryStr, POSTING_FILE);
        }
    }

    public static boolean isAvailable(Context context) {
        // The lifetime check runs first, and the file must also still exist for saved data to
        // count as available.
        if (FileCache.checkTTL(context, POSTING_FILE, ttl)) {
            File file = context.getFileStreamPath(POSTING_FILE);
            return (file != null) && file.exists();
        } else {
            return false;
        }
    }

    public static LinkedHashMap<String, ParameterField> readPostingAd(Context context) {
        LinkedHashMap<String, ParameterField> persistedDict = new LinkedHashMap<>();
        if (FileCache.checkTTL(context, POSTING_FILE, ttl)) {
            try {
                String dictStr = SerializeUtils.ReadSettings(context, POSTING_FILE);
                if (dictStr != null && !dictStr.equalsIgnoreCase("")) {
                    // writePostingAd accepts any HashMap; one that is not a LinkedHashMap is
                    // copied into a LinkedHashMap here.
                    Object stored = SerializeUtils.stringToObject(dictStr);
                    // If the stored object is not a HashMap at all, the cast throws
                    // ClassCastException, and the catch below turns that into a null result.
                    persistedDict = stored instanceof LinkedHashMap
                            ? (LinkedHashMap<String, ParameterField>) stored
                            : new LinkedHashMap<>((HashMap<String, ParameterField>) stored);
                }
            } catch (Exception e) {
                // Callers must treat null apart from an empty map: null means expired or
                // unreadable, and empty means nothing was saved.
                persistedDict = null;
            }
        } else {
            persistedDict = null;
        }
        return persistedDict;
    }

    public static void writePostingAdPhotos(Context context, ArrayList<NewAdvertPhoto> dataSelected) {
        String dictionaryStr = SerializeUtils.objectToString(dataSelected);
        if (dictionaryStr == null || dictionaryStr.equalsIgnoreCase("")) {
            SerializeUtils.WriteSettings(context, "", PHOTOS_FILE);
        } else {
            SerializeUtils.WriteSettings(context, dictionaryStr, PHOTOS_FILE);
        }
    }

    public static ArrayList<NewAdvertPhoto> readPostingAdPhotos(Context context) {
        ArrayList<NewAdvertPhoto> persistedDict = new ArrayList<>();
        if (FileCache.checkTTL(context, PHOTOS_FILE, ttl)) {
            try {
                String dictStr = SerializeUtils.ReadSettings(context, PHOTOS_FILE);
                if (dictStr != null && !dictStr.equalsIgnoreCase("")) {
                    // The cast is unchecked, so a stored object that is not an ArrayList throws
                    // here, and the catch makes the result null.
                    persistedDict = (ArrayList<NewAdvertPhoto>) SerializeUtils.stringToObject(dictStr);
                }
            } catch (Exception e) {
                persistedDict = null;
            }
        } else {
            persistedDict = null;
        }
        return persistedDict;
    }

    public static void removeCache(Context context){
        SerializeUtils.remove(context, POSTING_FILE);
        SerializeUtils.remove(context, PHOTOS_FILE);
    }
}
