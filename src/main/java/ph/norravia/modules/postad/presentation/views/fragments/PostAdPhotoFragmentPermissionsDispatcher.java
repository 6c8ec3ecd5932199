/*
 * Guards opening the photo chooser of PostAdPhotoFragment behind the storage read and write
 * permissions. openPhotoChooserWithCheck opens it at once when both are granted, otherwise shows
 * the fragment's rationale or asks the system. The fragment must forward its permission results to
 * onRequestPermissionsResult, which opens the chooser or reports a denial or a never-ask refusal.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PostAdPhotoFragmentPermissionsDispatcher {
  /**
   * Request code 3 links the system's answer back to this flow; results with any other code fall
   * to the default case and are ignored.
   */
  private final static int REQUEST_OPENPHOTOCHOOSER = 3;

  private final static String[] PERMISSION_OPENPHOTOCHOOSER = new String[] {"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

  private PostAdPhotoFragmentPermissionsDispatcher() {
  }

  static void openPhotoChooserWithCheck(PostAdPhotoFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENPHOTOCHOOSER)) {
      target.openPhotoChooser();
    } else {
      // With a rationale, the fragment gets a request object so its UI can later either proceed to
      // the system prompt or cancel, which counts as a denial.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENPHOTOCHOOSER)) {
        target.onShowStoragePermissionRationale(new OpenPhotoChooserPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_OPENPHOTOCHOOSER, REQUEST_OPENPHOTOCHOOSER);
      }
    }
  }

  static void onRequestPermissionsResult(PostAdPhotoFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPHOTOCHOOSER:
      // When the app targets SDK below 23 and the permissions are still missing, grantResults is
      // not consulted and a denial is reported.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENPHOTOCHOOSER)) {
        target.onStoragePermissionDenied();
        break;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openPhotoChooser();
        } else {
          // After a refusal, a false rationale check is treated as the user having chosen not to
          // be asked again, so the never-ask callback runs instead of the plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENPHOTOCHOOSER)) {
            target.onNeverAskStoragePermission();
          } else {
            target.onStoragePermissionDenied();
          }
        }
      break;
      default:
      break;
    }
  }

  private static final class OpenPhotoChooserPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the fragment alive; proceed and cancel do
     * nothing once it has been collected.
     */
    private final WeakReference<PostAdPhotoFragment> weakTarget;

    private OpenPhotoChooserPermissionRequest(PostAdPhotoFragment target) {
      this.weakTarget = new WeakReference<PostAdPhotoFragment>(target);
    }

    @Override
    public void proceed() {
      PostAdPhotoFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_OPENPHOTOCHOOSER, REQUEST_OPENPHOTOCHOOSER);
    }

    @Override
    public void cancel() {
      PostAdPhotoFragment target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }
}
