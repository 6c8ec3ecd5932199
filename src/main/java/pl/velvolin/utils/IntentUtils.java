package pl.velvolin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents to screens outside the app.
 */
public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens this app's page in the system settings, where a permission refused for good can be
     * granted.
     */
    public static void goToAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
