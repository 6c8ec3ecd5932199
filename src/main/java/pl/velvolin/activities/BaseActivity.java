/*
 * Creates a tracker helper after the superclass onCreate and forwards each start, stop, resume and
 * pause callback to it after the superclass call, so every subclass is tracked without extra code.
 */
package pl.velvolin.activities;

import android.os.Bundle;

import pl.velvolin.android.apppause.AbstractAppPauseActivity;
import pl.velvolin.tracker.helpers.BaseActivityTrackers;

public class BaseActivity extends AbstractAppPauseActivity {

    private BaseActivityTrackers baseActivityTrackers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivityTrackers = new BaseActivityTrackers(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        baseActivityTrackers.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        baseActivityTrackers.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseActivityTrackers.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baseActivityTrackers.onPause();
    }

    /**
     * Null until onCreate has run.
     */
    public BaseActivityTrackers getActivityTracker(){
        return baseActivityTrackers;
    }
}
