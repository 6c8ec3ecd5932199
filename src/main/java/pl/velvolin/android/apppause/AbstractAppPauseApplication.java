package pl.velvolin.android.apppause;

import android.app.Application;

/**
 * Application that tells when the whole app goes to the background and comes back. Activities
 * report their start and stop through AppPauseActivityHelper; when the last started activity
 * stops (and is not only being recreated for a configuration change) onAppPause runs, and the
 * next start after that runs onAppResume.
 */
public abstract class AbstractAppPauseApplication extends Application {

    private int startedActivities;
    private boolean paused;

    protected abstract void onAppPause();

    protected abstract void onAppResume();

    void onActivityStart() {
        startedActivities++;
        if (paused) {
            paused = false;
            onAppResume();
        }
    }

    void onActivityStop(boolean changingConfigurations) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        // A rotating activity stops and starts again at once; that is no pause of the app.
        if (startedActivities == 0 && !changingConfigurations && !paused) {
            paused = true;
            onAppPause();
        }
    }

    public boolean isAppPaused() {
        return paused;
    }

    /**
     * Whether at least one activity of the app is started (visible).
     */
    public boolean isAppInForeground() {
        return startedActivities > 0;
    }
}
