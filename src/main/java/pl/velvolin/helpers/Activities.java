package pl.velvolin.helpers;

import android.content.Context;

import pl.velvolin.android.apppause.AbstractAppPauseApplication;

/**
 * Questions about the app's activities.
 */
public class Activities {

    private Activities() {
    }

    /**
     * Whether one of the app's activities is on screen now (the app is not in the background).
     */
    public static boolean isTopActivity(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof AbstractAppPauseApplication && ((AbstractAppPauseApplication) app).isAppInForeground();
    }
}
