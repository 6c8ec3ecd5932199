package pl.velvolin.logic;

import android.content.Context;

/**
 * Preference keys of the "rate the app" prompt. The first-run time is stored per app version, so
 * a new version asks again; the old key is the one from before it was per version.
 */
public class Rate {

    private static final String RATE_KEY = "rate_first_run";

    public static String getRateKey(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // No version: the key is the old one with an empty suffix.
        }
        return RATE_KEY + "_" + version;
    }

    public static String getOldRateKey(Context context) {
        return RATE_KEY;
    }
}
