/*
 * Keeps the last ten distinct search queries, newest first, in a static list loaded lazily from
 * history.dat and rewritten after each non-empty addition. The synchronized methods share that one
 * list: getSearchHistory hands out the live cached list, while getSearchHistoryCopy returns a
 * snapshot.
 */
package pl.velvolin.helpers.storage;

import android.content.Context;

import java.util.ArrayList;

import pl.norravia.android.util.SerializeUtils;

public class HistoryStorage {
    public static final String HISTORY_STORAGE_FILE_NAME = "history.dat";
    public static ArrayList<String> searchHistory;

    /**
     * Adding an existing query moves it to the front: with [a, b, c], adding c gives [c, a, b]. An
     * eleventh entry pushes the oldest one, at index 10, out.
     */
    public static synchronized void addToSearchHistory(Context context, String query) {
        getSearchHistory(context);
        if(!query.equals("")) {
            if (searchHistory.contains(query))
                searchHistory.remove(query);
            searchHistory.add(0, query);
            if(searchHistory.size() > 10)
                searchHistory.remove(10);
            writeHistory(context, searchHistory);
        }
    }

    public static synchronized ArrayList<String> getSearchHistory(Context context) {
        if (searchHistory == null)
            searchHistory = readHistory(context);
        return searchHistory;
    }

    public static synchronized ArrayList<String> getSearchHistoryCopy(Context context) {
        if (searchHistory == null)
            searchHistory = readHistory(context);
        return new ArrayList<String>(searchHistory);
    }

    public static void writeHistory(Context context, ArrayList<String> history) {
        writeStringsList(context, HISTORY_STORAGE_FILE_NAME, history);
    }

    public static ArrayList<String> readHistory(Context context) {
        return readStringsList(context, HISTORY_STORAGE_FILE_NAME);
    }

    public static void writeStringsList(Context c, String fileName, ArrayList<String> history) {
        String serializedData = SerializeUtils.objectToString(history);
        // A null or empty serialization writes an empty string, which readStringsList later reads
        // back as an empty list.
        if (serializedData != null && !serializedData.equalsIgnoreCase("")) {
            SerializeUtils.WriteSettings(c, serializedData, fileName);
        } else {
            SerializeUtils.WriteSettings(c, "", fileName);
        }
    }

    public static ArrayList<String> readStringsList(Context context, String fileName) {
        ArrayList<String> history = new ArrayList<String>();
        String settings = SerializeUtils.ReadSettings(context, fileName);
        // A missing, empty or non-list file leaves the fresh empty list, so the result is never
        // null.
        if (settings != null && !settings.equalsIgnoreCase("")) {
            Object obj = SerializeUtils.stringToObject(settings);
            if (obj instanceof ArrayList<?>)
                history = (ArrayList<String>)obj;
        }
        return history;
    }
}
