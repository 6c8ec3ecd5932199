package olx.modules.registration.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utilities for handling Runtime Permissions
 */
public class PermissionUtils {
	/**
	 * Checks if the rationale for a permission should be shown to the user. This function returns
	 * true on the first request (when the user hasn't decided whether they want to allow or deny
	 * the permission yet).
	 *
	 * @param activity The activity to check for the permission
	 * @param requestedPermissions The permissions to check
	 * @return true if the initial rationale should be shown
	 */
	public static boolean shouldShowInitialRationale(Activity activity, String[] requestedPermissions) {
		// Operands are evaluated left to right and short-circuit. The flags are written only when
		// the permission is missing and the system would not show its own rationale.
		return !permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, requestedPermissions)
				&& !permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, requestedPermissions)
				&& !werePermissionsRequestedBefore(activity, requestedPermissions);
	}

	/**
	 * Checks if the permissions have been requested previously.
	 * Then it sets the permissions as requested.
	 *
	 * @param context The context to get the permission flags
	 * @param requestedPermissions The permission request to check
	 * @return true if every permission was requested previously
	 */
	static boolean werePermissionsRequestedBefore(Context context, String[] requestedPermissions) {
		// Flags persist per app under keys "permissions.initial.<permission>".
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"permissionFlags",
				Context.MODE_PRIVATE);

		boolean initialRequest = true;

		int length = requestedPermissions.length;
		for (int i = 0; i < length; i++) {
			String key = "permissions.initial." + requestedPermissions[i];

			// This has a side effect: it marks every unflagged permission, so the first call
			// returns false and a repeat call returns true. An empty array returns true.
			if (!sharedPreferences.getBoolean(key, false)) {
				sharedPreferences.edit().putBoolean(key, true).apply();
				initialRequest = false;
			}
		}

		return initialRequest;
	}
}
