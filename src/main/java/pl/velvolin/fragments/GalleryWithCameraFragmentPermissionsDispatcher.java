/*
 * Runs captureFromCamera only when the CAMERA permission is held. If it is missing, the permission
 * is requested with code 2, and captureFromCamera runs when the result shows it was granted.
 */
package pl.velvolin.fragments;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class GalleryWithCameraFragmentPermissionsDispatcher {
    private static final int REQUEST_CAPTUREFROMCAMERA = 2;

    private static final String[] PERMISSION_CAPTUREFROMCAMERA = new String[]{android.Manifest.permission.CAMERA};

    private GalleryWithCameraFragmentPermissionsDispatcher() {
    }

    static void captureFromCameraWithCheck(GalleryWithCameraFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CAPTUREFROMCAMERA)) {
            target.captureFromCamera();
        } else {
            target.requestPermissions(PERMISSION_CAPTUREFROMCAMERA, REQUEST_CAPTUREFROMCAMERA);
        }
    }

    static void onRequestPermissionsResult(GalleryWithCameraFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAPTUREFROMCAMERA:
                // Runs the capture only when every grant result is granted. It is also skipped
                // when the app targets a version below M and the permission check still fails.
                if (!(PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CAPTUREFROMCAMERA)) && PermissionUtils.verifyPermissions(grantResults)) {
                    target.captureFromCamera();
                }
                break;
            default:
                break;
        }
    }
}
