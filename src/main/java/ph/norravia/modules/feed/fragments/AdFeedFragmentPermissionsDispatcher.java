/*
 * Drives the ad feed fragment's request for fine and coarse location. A check either calls
 * grantLocationPermission at once, shows a rationale whose request object can ask again, or asks
 * the system directly. The system's answer must be passed to onRequestPermissionsResult with
 * request code 0 for the granted path to run.
 */
package ph.norravia.modules.feed.fragments;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AdFeedFragmentPermissionsDispatcher {
    private static final int REQUEST_GRANTLOCATIONPERMISSION = 0;
    private static final String[] PERMISSION_GRANTLOCATIONPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private AdFeedFragmentPermissionsDispatcher() {}

    static void grantLocationPermissionWithCheck(AdFeedFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTLOCATIONPERMISSION)) {
            target.grantLocationPermission();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTLOCATIONPERMISSION)) {
            target.showLocationPermissionRationale(new AdFeedFragmentPermissionsDispatcher.GrantLocationPermissionPermissionRequest(target));
        } else {
            // Request code 0 here and in proceed() must match case 0 in
            // onRequestPermissionsResult, or the answer is ignored.
            target.requestPermissions(PERMISSION_GRANTLOCATIONPERMISSION, 0);
        }
    }

    static void onRequestPermissionsResult(AdFeedFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 0:
                // The grant runs only when every result in grantResults is granted. For apps
                // targeting an SDK below 23, the permissions must also really be held.
                if(!(PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTLOCATIONPERMISSION) || !PermissionUtils.verifyPermissions(grantResults))) {
                    target.grantLocationPermission();
                }
            default:
        }
    }

    /**
     * Holds the fragment only weakly, so a pending rationale does not keep the fragment alive.
     * proceed() does nothing once the fragment is gone.
     */
    private static final class GrantLocationPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<AdFeedFragment> weakTarget;

        private GrantLocationPermissionPermissionRequest(AdFeedFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            AdFeedFragment target = (AdFeedFragment)this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(AdFeedFragmentPermissionsDispatcher.PERMISSION_GRANTLOCATIONPERMISSION, 0);
            }

        }

        /**
         * Declining the rationale does nothing, so no grant happens in that case.
         */
        public void cancel() {
        }
    }
}
