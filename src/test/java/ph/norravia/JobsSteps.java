package ph.norravia;

import android.app.Activity;
import android.content.Intent;

/**
 * The job tests' steps under the names some tests call them by; Screens holds them.
 */
public final class JobsSteps {

    private JobsSteps() {
    }

    public static Intent nextStarted(final Class<? extends Activity> type) throws Exception {
        return Screens.nextStarted(type);
    }

    public static <T extends Activity> T startNext(Class<T> type) throws Exception {
        return Screens.startNext(type);
    }

    public static String postOwnAd(String title) throws Exception {
        return Screens.postOwnAd(title);
    }

    public static void useUpFreeAds() throws Exception {
        Screens.useUpFreeAds();
    }

    public static stubserver.Store.User newUser() throws Exception {
        return Screens.newUser();
    }
}
