/*
 * Passes each lifecycle step to an AppPauseActivityHelper, which reports start and stop to the
 * application so it can tell when the whole app pauses.
 */
package pl.velvolin.android.apppause;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that reports its start and stop to the AbstractAppPauseApplication, so the app knows
 * when it goes to the background.
 */
public abstract class AbstractAppPauseActivity extends AppCompatActivity {

    private AppPauseActivityHelper appPauseActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onStart and onStop use it.
        appPauseActivityHelper = new AppPauseActivityHelper(this);
        appPauseActivityHelper.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        appPauseActivityHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appPauseActivityHelper.onStop();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The helper returns null after noting the rotation.
        return appPauseActivityHelper.onRetainCustomNonConfigurationInstance();
    }

    public boolean isBeingRotated() {
        // Checks for null because this can be called before onCreate has created the helper.
        return appPauseActivityHelper != null && appPauseActivityHelper.isBeingRotated();
    }
}
