// Stand-in for the TUNE attribution SDK (com.tune), which is not served. Plain: events are dropped.
package com.tune.ma.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class TuneActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public TuneActivityLifecycleCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // TuneActivity's methods are empty in this stub, so no session is measured, unlike the
        // SDK.
        TuneActivity.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TuneActivity.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        TuneActivity.onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
