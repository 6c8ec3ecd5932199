/*
 * Reads and writes string values in the default shared preferences. setPreference uses commit, so
 * the value is written before it returns, unlike the apply-based setters in Preferences.
 */
package pl.velvolin.helpers;

import android.content.Context;

/**
 * String preferences, kept in the same file as Preferences.
 */
public class PreferenceHelper {

    public static String getPreference(Context context, String key, String defaultValue) {
        return Preferences.getPreferences(context).getString(key, defaultValue);
    }

    public static void setPreference(Context context, String key, String value) {
        Preferences.getPreferences(context).edit().putString(key, value).commit();
    }
}
