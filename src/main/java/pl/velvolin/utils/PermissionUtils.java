package pl.velvolin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import static permissions.dispatcher.PermissionUtils.hasSelfPermissions;
import static permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale;

/**
 * Tracks which permissions have already been requested, so that the initial request can be told apart from later ones.
 */
public class PermissionUtils {

    /**
     * @param activity    активити, которое просило разрешение
     * @param permissions разрешения, которые были запрошены
     * @return true, если разрешений нет, объяснение не требуется и все разрешения уже запрашивались ранее
     */
    public static boolean shouldShowInitialRationale(Activity activity, String[] permissions) {
        // By default the check also marks the permissions as requested.
        return shouldShowInitialRationale(activity, permissions, true);
    }

    /**
     * True only when some permission is missing, the system gives no rationale, and every
     * permission was flagged as requested before. With mark true, a first call flags the missing
     * ones and returns false, so a repeated call returns true.
     */
    public static boolean shouldShowInitialRationale(Activity activity, String[] permissions, boolean mark) {
        return !hasSelfPermissions(activity, permissions) && //нет каких-то permissions будем спрашивать
                !shouldShowRequestPermissionRationale(activity, permissions) && //или спрашиваем впервые, или юзер запретил и отметил не спрашивать
                !werePermissionsRequestedBefore(activity, permissions, mark); //Были ли спрошены все permissions ранее
    }

    /**
     * Returns true only if every permission already has its flag. An empty array gives true.
     */
    static boolean werePermissionsRequestedBefore(Context context, String[] permissions, boolean mark) {
        SharedPreferences sp = context.getSharedPreferences("permissionFlags", Context.MODE_PRIVATE);

        boolean result = true;
        String prefix = "permissions.initial.";
        // The loop does not stop at the first unflagged permission, so all of them get marked in
        // one pass.
        for (String toReq : permissions) {
            String storedPerm = prefix + toReq;
            boolean requested = sp.getBoolean(storedPerm, false);
            if (!requested) {
                result = false; // found flag which was not set

                // mark flag as set
                if (mark) {
                    // Each missing flag gets its own asynchronous apply.
                    sp.edit().putBoolean(storedPerm, true).apply();
                }
            }
        }

        return result;
    }

    /**
     * Marks the given permissions as already requested.
     *
     * @param context     Needed to access Shared Preferences
     * @param permissions Permissions that was requested
     */
    public static void setPermissionsAsRequested(Context context, String[] permissions) {
        // The file name and key prefix must match werePermissionsRequestedBefore, or the flags written
        // here are never read.
        SharedPreferences.Editor editor = context.getSharedPreferences("permissionFlags", Context.MODE_PRIVATE).edit();

        String prefix = "permissions.initial.";
        for (String toReq : permissions) {
            editor.putBoolean(prefix + toReq, true);
        }

        editor.apply();
    }
}
