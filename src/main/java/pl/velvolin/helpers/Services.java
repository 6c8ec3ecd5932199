/*
 * Reports whether a service whose class name equals className is among the running services listed
 * by ActivityManager. It returns false when none matches or when the lookup throws.
 */
package pl.velvolin.helpers;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;

public class Services {
    static public boolean isServiceAlive(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        try {
            // MAX_VALUE is the limit so that no entry is cut off by count.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (className.equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
