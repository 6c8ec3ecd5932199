// Stand-in for the TUNE attribution SDK (com.tune), which is not served. Plain: events are dropped.
package com.tune.ma.application;

import android.app.Activity;

public class TuneActivity {
    private TuneActivity() {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
