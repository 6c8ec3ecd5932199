/*
 * Gates PostAdBootloaderActivity.requestPermissions behind storage and camera permissions. If both
 * are held, a check runs that method at once. If a rationale is advised, it hands the activity a
 * PermissionRequest; otherwise it asks the system with request code 2. The activity must forward
 * its permission results to onRequestPermissionsResult, which maps them to a rerun, a denial or a
 * never-ask-again callback.
 */
package ph.norravia.modules.postad.presentation.views.activities;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PostAdBootloaderActivityPermissionsDispatcher {
	private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
	private static final int REQUEST_REQUESTPERMISSIONS = 2;

	private PostAdBootloaderActivityPermissionsDispatcher() {
	}

	static void requestPermissionsWithCheck(PostAdBootloaderActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
			target.requestPermissions();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONS)) {
			target.onShowPermissionRationale(new PostAdBootloaderActivityPermissionsDispatcher.RequestPermissionsPermissionRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
		}
	}

	static void onRequestPermissionsResult(PostAdBootloaderActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_REQUESTPERMISSIONS:
				// Below target SDK 23 the grant array is not consulted. The held permissions are
				// checked directly instead.
				if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
					target.onPermissionDenied();
				} else if (PermissionUtils.verifyPermissions(grantResults)) {
					target.requestPermissions();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONS)) {
					target.onNeverAskPermissionsAgain();
				} else {
					target.onPermissionDenied();
				}
		}
	}

	/**
	 * Holds the activity weakly so a pending rationale prompt does not keep it alive. proceed and
	 * cancel do nothing once the activity is gone.
	 */
	private static final class RequestPermissionsPermissionRequest implements PermissionRequest {
		private final WeakReference<PostAdBootloaderActivity> weakTarget;

		private RequestPermissionsPermissionRequest(PostAdBootloaderActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			PostAdBootloaderActivity target = weakTarget.get();
			if (target != null) {
				ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, PostAdBootloaderActivityPermissionsDispatcher.REQUEST_REQUESTPERMISSIONS);
			}

		}

		@Override
		public void cancel() {
			PostAdBootloaderActivity target = weakTarget.get();
			if (target != null) {
				target.onPermissionDenied();
			}

		}
	}
}
