/*
 * Reports the first sign-in only while the "trackedFirstSignIn" flag in the "tracking" preferences
 * is unset.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;
import android.content.SharedPreferences;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class FirstAppSignIn extends TrackablePageWithAction {

    public FirstAppSignIn() {
        super("myaccount/login", "first_sign_in");
    }

    @Override
    public void track(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tracking", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("trackedFirstSignIn", false)) {
            super.track(context);
            // The flag is written after tracking, and apply stores it asynchronously.
            prefs.edit().putBoolean("trackedFirstSignIn", true).apply();
        }
    }
}
