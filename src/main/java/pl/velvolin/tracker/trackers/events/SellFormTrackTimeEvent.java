/*
 * Measures time spent in the sell form across pauses and rotations and reports it in seconds as
 * Submit Form or Cancel Form. The activity forwards its lifecycle calls: onResume starts a
 * segment, onPause adds it to collectedTime, and save/restore carries the total across recreation.
 */
package pl.velvolin.tracker.trackers.events;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import pl.velvolin.activities.BaseActivity;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class SellFormTrackTimeEvent extends TrackableEvent {

    private final static boolean DEBUG = false;

    private long startTime = 0;
    private long collectedTime = 0;
    private boolean tracked = false;

    public SellFormTrackTimeEvent() {
        super("Sell Form Track Time");
    }

    public void onRestoreInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            collectedTime = savedInstanceState.getLong("__sellformtracktime_collectedTime", 0);
        }
    }

    public void onSaveInstance(Bundle outState) {
        outState.putLong("__sellformtracktime_collectedTime", collectedTime);
    }

    public void onResume() {
        if (!tracked) {
            startTime = System.currentTimeMillis();
        }
    }

    public void onPause() {
        if (!tracked) {
            collectTime();
        }
    }

    /**
     * Reports a cancel only for a BaseActivity that is not being rotated and has not submitted.
     */
    public void onDestroy(Activity activity) {
        if (activity instanceof BaseActivity) {
            if (!((BaseActivity) activity).isBeingRotated()) {
                if (!tracked) {
                    collectTime();
                    GATracker.trackEvent(eventName, "Cancel Form", collectedTime / 1000);
                }
            }
        }

    }

    public void track(Context context) {
        if (!tracked) {
            super.track(context);
            collectTime();
            // The millisecond total is divided by 1000 with truncation, so 2500 ms is sent as 2.
            GATracker.trackEvent(eventName, "Submit Form", collectedTime / 1000);
            tracked = true;
        }
    }

    /**
     * Adds the time since the last start or collection, then restarts the segment so the same span
     * is never counted twice.
     */
    private void collectTime() {
        long now = System.currentTimeMillis();
        collectedTime += now - startTime;
        startTime = now;
    }
}
