package ph.norravia.utils;

import android.application.Application;

/**
 * Calling initialize does nothing with the given application.
 */
public class InstabugUtil {
    public static void initialize(Application app) {
    }
}
