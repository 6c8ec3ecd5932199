package pl.velvolin.android.apppause;

import android.app.Activity;
import android.app.Application;

/**
 * Reports one activity's start and stop to the AbstractAppPauseApplication and remembers whether
 * the activity is being destroyed only to be recreated (rotation).
 */
public class AppPauseActivityHelper {

    private final Activity activity;
    private boolean beingRotated;

    public AppPauseActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        beingRotated = false;
    }

    public void onStart() {
        AbstractAppPauseApplication app = getApp();
        if (app != null) {
            app.onActivityStart();
        }
    }

    public void onStop() {
        AbstractAppPauseApplication app = getApp();
        if (app != null) {
            app.onActivityStop(activity.isChangingConfigurations());
        }
    }

    /**
     * Called when the activity hands over its state for a configuration change, so it is being
     * rotated rather than left.
     */
    public Object onRetainCustomNonConfigurationInstance() {
        beingRotated = true;
        return null;
    }

    public boolean isBeingRotated() {
        return beingRotated || activity.isChangingConfigurations();
    }

    private AbstractAppPauseApplication getApp() {
        Application application = activity.getApplication();
        if (application instanceof AbstractAppPauseApplication) {
            return (AbstractAppPauseApplication) application;
        }
        return null;
    }
}
