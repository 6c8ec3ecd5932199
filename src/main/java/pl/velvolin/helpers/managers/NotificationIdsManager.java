/*
 * Keeps a set of notification ids in memory and mirrors it into the app's shared preferences as
 * one comma-joined string. init loads the set and must run before any change, because every change
 * calls commit, which uses the preferences init opens. All methods lock on the class.
 */
package pl.velvolin.helpers.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import pl.velvolin.application.TablicaApplication;

/**
 * Lists notifications ids which should be visualized by the client.
 *
 */
public class NotificationIdsManager {
    private static final String NOTIIFCATION_IDS_KEY = "notification_ids";

    protected static SharedPreferences settings;
    protected static HashSet<String> items = new HashSet<String>();

    public synchronized static void init(Context context) {
        settings = context.getSharedPreferences(TablicaApplication.getApp().getConfig().getPreferencesName(), context.MODE_PRIVATE);
        String idsAsString = settings.getString(NOTIIFCATION_IDS_KEY, "");
        if (!idsAsString.equals("")) {
            // The string is split at commas with any surrounding spaces, so "12, 15" becomes
            // {"12","15"}. An empty string is handled apart because splitting it would give a set
            // holding one empty id.
            items = new HashSet<String>(Arrays.asList(idsAsString.split("\\s*,\\s*")));
        } else {
            items = new HashSet<String>();
        }
    }

    public synchronized static void add(String id) {
        if (!items.contains(id)) {
            items.add(id);
        }
        commit();
    }

    public synchronized static void setItems(List<String> items) {
        NotificationIdsManager.items.clear();
        // Refills the existing set in place; the qualified name is needed because the parameter
        // hides the field.
        NotificationIdsManager.items.addAll(items);
        commit();
    }

    public synchronized static void remove(String id) {
        items.remove(id);
        commit();
    }

    public synchronized static void removeAll() {
        items.clear();
        commit();
    }

    public synchronized static void commit() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(NOTIIFCATION_IDS_KEY, getIds());
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    // @synchronized
    public synchronized static String getIds() {
        return TextUtils.join(",", items);
    }

    // @synchronized
    public synchronized static boolean notificationIsActive(String id) {
        return items.contains(id);
    }
}
