/*
 * Saves and reads the push registration id in the app preferences.
 */
package pl.velvolin.gcm;

import android.content.Context;

import pl.velvolin.helpers.Preferences;

public class Gcm {

    public static final String PROPERTY_REG_ID = "GCM_REGISTRATION_ID";

    public static String getRegistrationId(Context context) {
        // Returns an empty string when no id has been saved.
        return Preferences.getPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static void storeRegistrationId(Context context, String regId) {
        // apply() saves the value in the background without waiting for the write.
        Preferences.getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).apply();
    }
}
