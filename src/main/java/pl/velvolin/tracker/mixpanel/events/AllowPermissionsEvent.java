/*
 * Reports granted runtime permissions: the static track call checks the grant results and, when
 * all are granted, sends one event per permission name, each carrying the source as tap source and
 * the permission as description.
 */
package pl.velvolin.tracker.mixpanel.events;

import android.content.pm.PackageManager;

public class AllowPermissionsEvent extends BaseMixPanelEvent {
    public AllowPermissionsEvent()
    {
        super("Allow Device Permissions");
    }

    public AllowPermissionsEvent setReferrer(String source){
        params.setTapSource(source);
        return this;
    }

    public AllowPermissionsEvent setPermission(String permissionType) {
        params.setDescription(permissionType);
        return this;
    }

    /**
     * Does nothing if either array is null; a single denied result, or an empty result array,
     * suppresses every event.
     */
    public static void track(String[] permissions, int[] grantResults, String source){
        if (permissions == null || grantResults == null)
            return;
        if (verifyPermissions(grantResults))
            for (String p : permissions)
                new AllowPermissionsEvent().setReferrer(source).setPermission(p).track();
    }

    /**
     * True only for a non-empty array where each result equals PERMISSION_GRANTED, e.g. {GRANTED,
     * DENIED} gives false.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
