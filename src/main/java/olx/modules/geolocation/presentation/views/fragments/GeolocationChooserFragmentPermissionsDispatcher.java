/*
 * Routes the fragment's request for fine and coarse location access to one of three outcomes: the
 * granted callback at once if both are already held, a rationale shown with a deferred request
 * object if the system says one is due, or a direct system request. The system's answer must be
 * forwarded by the fragment into onRequestPermissionsResult, which turns the grant results into a
 * granted, denied or never-ask callback. The deferred request holds the fragment weakly, so acting
 * on it after the fragment is collected does nothing.
 */
package olx.modules.geolocation.presentation.views.fragments;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GeolocationChooserFragmentPermissionsDispatcher {
  /**
   * Shared by every request call and the result switch; a result with any other code falls to
   * default and is ignored.
   */
  private static final int REQUEST_ONLOCATIONPERMISSIONGRANTED = 0;

  private static final String[] PERMISSION_ONLOCATIONPERMISSIONGRANTED =
      new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  private GeolocationChooserFragmentPermissionsDispatcher() {
  }

  static void onLocationPermissionGrantedWithCheck(GeolocationChooserFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
      target.onLocationPermissionGranted();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
        target.onShowLocationPermissionRationale(new OnLocationPermissionGrantedPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED);
      }
    }
  }

  static void onRequestPermissionsResult(GeolocationChooserFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONLOCATIONPERMISSIONGRANTED:
        // When the app targets an SDK below 23, the held permissions are checked again instead of
        // trusting grantResults, and a missing one ends in denied without reaching the never-ask
        // branch.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
          target.onLocationPermissionDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onLocationPermissionGranted();
        } else {
          // After a refusal, no rationale being due is taken to mean the user asked not to be
          // asked again, so onNeverAskLocationPermission is called instead of the denied callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
            target.onNeverAskLocationPermission();
          } else {
            target.onLocationPermissionDenied();
          }
        }
        break;
      default:
    }
  }

  /**
   * Given to the rationale UI: proceed repeats the same system request with code 0, and cancel
   * reports a denial.
   */
  private static final class OnLocationPermissionGrantedPermissionRequest implements PermissionRequest {
    private final WeakReference<GeolocationChooserFragment> weakTarget;

    private OnLocationPermissionGrantedPermissionRequest(GeolocationChooserFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      GeolocationChooserFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED);
    }

    @Override
    public void cancel() {
      GeolocationChooserFragment target = weakTarget.get();
      if (target == null) return;
      target.onLocationPermissionDenied();
    }
  }
}
