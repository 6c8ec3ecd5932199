package pl.velvolin.tracker.apptimize;

import com.apptimize.Apptimize;

import de.greenrobot.event.EventBus;

import pl.velvolin.helpers.managers.UserNameManager;

public class ApptimizeTracker {

    public static final String FEATURE_SWIPE_TO_DISMISS_AD = "new_feature_flag_variable_2";

    /**
     * Guards init() so listenerObject is registered with EventBus at most once, however often
     * init() is called.
     */
    private static boolean registered = false;
    /**
     * EventBus finds onEventMainThread by its name and runs it on the main thread, so the
     * targeting id follows each username change.
     */
    static Object listenerObject = new Listener();

    /**
     * A public class, so EventBus may call its method by reflection on the JVM too.
     */
    public static class Listener {
        public void onEventMainThread(UserNameManager.UserNameChangedEvent e) {
            setPilotTargetingId();
        }
    }

    /**
     * Should be called only once
     */
    public static void init() {
        if (!registered) {
            EventBus.getDefault().register(listenerObject);
            setPilotTargetingId();
            registered = true;
        }
    }

    /**
     * Used for consistent A/B testing. PilotTargetingID is set to the username of the logged in user.
     */
    public static void setPilotTargetingId() {
        // When logged out nothing is sent, and no id is cleared here.
        if (UserNameManager.isLoggedIn()) {
            Apptimize.setPilotTargetingId(UserNameManager.getUsername());
        }
    }

    /**
     * Check if provided feature is enabled
     *
     * @param featureName name of the feature flag
     * @return true if enabled
     */
    public static boolean isFeatureEnabled(String featureName) {
        return Apptimize.isFeatureFlagOn(featureName);
    }
}
