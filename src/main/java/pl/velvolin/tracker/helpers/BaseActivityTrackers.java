/*
 * Passes an activity's lifecycle callbacks on to Tune and drives an app indexing helper, which
 * onStart creates and connects and onStop disconnects. The indexing view methods call that helper
 * directly, so onStart must run before them.
 */
package pl.velvolin.tracker.helpers;

import android.app.Activity;
import android.text.TextUtils;

import com.tune.ma.application.TuneActivity;

import pl.velvolin.helpers.AppIndexingHelper;

public class BaseActivityTrackers {
    private AppIndexingHelper mAppIndexingHelper;
    private Activity mActivity;

    public void onPause() {
    }

    public BaseActivityTrackers(Activity activity) {
        mActivity = activity;

    }

    public void onStart() {
        // The helper is created only on the first start, so later restarts reuse and reconnect the
        // same instance.
        if (mAppIndexingHelper == null) {
            mAppIndexingHelper = new AppIndexingHelper(mActivity);
        }

        TuneActivity.onStart(mActivity);
        mAppIndexingHelper.connect();

    }

    public void onStop() {
        mAppIndexingHelper.disconnect();
        TuneActivity.onStop(mActivity);
    }

    /**
     * Should be executed in onResume
     */
    public void onResume() {
        TuneActivity.onResume(mActivity);
    }

    public void startAppIndexingView(String title, String url) {
        if (!TextUtils.isEmpty(title)) {
            // With no URL the page view is tracked by title alone; an empty or null title tracks
            // nothing at all.
            if (TextUtils.isEmpty(url)) {

                mAppIndexingHelper.trackPageView(title);
            } else {
                //normal path
                mAppIndexingHelper.trackPageView(title, url);
            }
        }
    }

    public void endAppIndexingView() {
        mAppIndexingHelper.stopTracking();
    }

}
