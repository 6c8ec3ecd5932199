/*
 * Runs the RECEIVE_SMS permission flow for GuestPostConfirmNewUserFragment.
 * allowReceiveSmsWithCheck either calls allowReceiveSms at once, shows the fragment's rationale
 * with a pending request, or asks the system directly. onRequestPermissionsResult maps the
 * system's answer back to allowReceiveSms or onNeverAskSmsPermission, and REQUEST_ALLOWRECEIVESMS
 * ties the request to its result.
 */
package pl.velvolin.fragments.myaccount.guestlogin;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GuestPostConfirmNewUserFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_ALLOWRECEIVESMS = new String[] {"android.permission.RECEIVE_SMS"};

  private static final int REQUEST_ALLOWRECEIVESMS = 5;

  private GuestPostConfirmNewUserFragmentPermissionsDispatcher() {
  }

  static void allowReceiveSmsWithCheck(GuestPostConfirmNewUserFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
      target.allowReceiveSms();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
        target.showSmsRationale(new AllowReceiveSmsPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ALLOWRECEIVESMS, REQUEST_ALLOWRECEIVESMS);
      }
    }
  }

  static void onRequestPermissionsResult(GuestPostConfirmNewUserFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ALLOWRECEIVESMS:
        // When the app targets below API 23, which predates runtime permissions, a permission that
        // is not held ends handling with no callback to the fragment.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.allowReceiveSms();
                    } else {
                        // A denial for which the system offers no rationale is treated as "never
                        // ask again", while a denial that still allows a rationale triggers no
                        // callback.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                            target.onNeverAskSmsPermission();
                        }
                        return;
                    }
                break;
            default:
                break;
        }
    }

    private static final class AllowReceiveSmsPermissionRequest implements PermissionRequest {
        /**
         * The fragment is held weakly so that a pending rationale dialog does not keep a destroyed
         * fragment alive, and proceed does nothing once the fragment has been collected.
         */
        private final WeakReference<GuestPostConfirmNewUserFragment> weakTarget;

        private AllowReceiveSmsPermissionRequest(GuestPostConfirmNewUserFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
          GuestPostConfirmNewUserFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_ALLOWRECEIVESMS, REQUEST_ALLOWRECEIVESMS);
        }

        @Override
        public void cancel() {

        }
    }
}
