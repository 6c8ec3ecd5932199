/*
 * Relays an activity's lifecycle events to two helpers, a tracker set and an app-pause helper,
 * both built in onCreate from the activity passed in. Start and stop go to both helpers, while
 * pause and resume go only to the trackers. Saving and restoring instance state do nothing.
 * onCreate must run before any other callback or getter, because until then both fields are null.
 */
package ph.norravia.application;

import android.os.Bundle;

import olx.presentation.BaseActivity;

import pl.velvolin.android.apppause.AppPauseActivityHelper;
import pl.velvolin.tracker.helpers.BaseActivityTrackers;

public class ActivityCallback implements olx.presentation.ActivityCallback {

    private BaseActivityTrackers mBaseActivityTrackers;
    private AppPauseActivityHelper mAppPauseActivityHelper;

    @Override
    public void onCreate(BaseActivity baseActivity, Bundle savedInstanceState) {
        mBaseActivityTrackers = new BaseActivityTrackers(baseActivity);
        mAppPauseActivityHelper = new AppPauseActivityHelper(baseActivity);
        mAppPauseActivityHelper.onCreate();
    }

    @Override
    public void onStart(BaseActivity baseActivity) {
        mBaseActivityTrackers.onStart();
        mAppPauseActivityHelper.onStart();
    }

    @Override
    public void onStop(BaseActivity baseActivity) {
        mBaseActivityTrackers.onStop();
        mAppPauseActivityHelper.onStop();
    }

    @Override
    public void onPause(BaseActivity baseActivity) {
        mBaseActivityTrackers.onPause();
    }

    @Override
    public void onResume(BaseActivity baseActivity) {
        mBaseActivityTrackers.onResume();
    }

    @Override
    public void onSaveInstanceState(BaseActivity baseActivity, Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(BaseActivity baseActivity, Bundle savedInstanceState) {

    }

    /**
     * The retained object comes from the pause helper, which also answers isBeingRotated below.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance(BaseActivity baseActivity) {
        return mAppPauseActivityHelper.onRetainCustomNonConfigurationInstance();
    }

    public BaseActivityTrackers getActivityTracker() {
        return this.mBaseActivityTrackers;
    }

    public boolean isBeingRotated() {
        return mAppPauseActivityHelper.isBeingRotated();
    }
}
