/*
 * Saves a login and password under two keys in a private preferences file and reads them back,
 * returning empty strings when nothing is stored.
 */
package pl.velvolin.helpers.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class saving login info
 *
 */
public class  LoginManager {
    private static final String PREF_FILE = "loginInfo";
    private static final String PREF_KEY_USER = "user";
    private static final String PREF_KEY_PASS = "pass";

    private static SharedPreferences preferences;

    public static void setLoginInfo(Context context, String login, String password) {
        getPreferences(context).edit().putString(PREF_KEY_USER, login)
                .putString(PREF_KEY_PASS, password)
                .apply();
    }

    public static String getUser(Context context) {
        return getPreferences(context).getString(PREF_KEY_USER,"");
    }

    public static String getPassword(Context context) {
        return getPreferences(context).getString(PREF_KEY_PASS, "");
    }

    public static boolean hasLoginInfo(Context context) {
        // Only the user key is checked, so a saved login counts as present whatever password value
        // was stored with it.
        return getPreferences(context).contains(PREF_KEY_USER);
    }

    public static void clearLoginInfo(Context context) {
        // Removes just these two keys, and apply writes asynchronously.
        getPreferences(context).edit()
                .remove(PREF_KEY_USER)
                .remove(PREF_KEY_PASS)
                .apply();
    }

    /**
     * The first context's preferences object is kept in a static field and used for every later
     * call.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        }
        return preferences;
    }

}
