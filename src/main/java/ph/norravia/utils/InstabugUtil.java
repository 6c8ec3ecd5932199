/*
 * Static initialize entry point taking the Application; its body is empty.
 */
package ph.norravia.utils;

import android.app.Application;

public class InstabugUtil {
    public static void initialize(Application app) {
    }
}
