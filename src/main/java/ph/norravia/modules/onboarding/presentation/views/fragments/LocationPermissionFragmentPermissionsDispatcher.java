/*
 * Decides which LocationPermissionFragment callback runs for the location permission pair. It
 * first checks the current grants; if they are missing, it requests both permissions under request
 * code 1 and interprets the result.
 */
package ph.norravia.modules.onboarding.presentation.views.fragments;

import permissions.dispatcher.PermissionUtils;

final class LocationPermissionFragmentPermissionsDispatcher {
  private static final int REQUEST_GRANTLOCATIONPERMISSION = 1;

  private static final String[] PERMISSION_GRANTLOCATIONPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private LocationPermissionFragmentPermissionsDispatcher() {
  }

  static void grantLocationPermissionWithCheck(LocationPermissionFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTLOCATIONPERMISSION)) {
      target.grantLocationPermission();
    } else {
      target.requestPermissions(PERMISSION_GRANTLOCATIONPERMISSION, REQUEST_GRANTLOCATIONPERMISSION);
    }
  }

  static void onRequestPermissionsResult(LocationPermissionFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTLOCATIONPERMISSION:
      // On a target SDK below 23 the result array is not relied on; the current grant state
      // decides, and a missing grant counts as denied.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTLOCATIONPERMISSION)) {
        target.onPermissionDenied();
          return;
        }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.grantLocationPermission();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // onNeverAskPermission runs instead of onPermissionDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTLOCATIONPERMISSION)) {
          target.onNeverAskPermission();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
        break;
    }
  }
}
