/*
 * Drives the RECEIVE_SMS runtime-permission flow for ConfirmChangePasswordFragment.
 * allowReceiveSmsWithCheck either calls the granted method, shows the fragment's rationale with a
 * request object, or asks the system directly. The system's answer comes back through
 * onRequestPermissionsResult, matched by request code 3.
 */
package pl.velvolin.fragments.myaccount.confirmcode;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ConfirmChangePasswordFragmentPermissionsDispatcher {
  /**
   * Must be the same for the request and the result check; the remind-password dispatcher uses 4.
   */
  private static final int REQUEST_ALLOWRECEIVESMS = 3;

  private static final String[] PERMISSION_ALLOWRECEIVESMS = new String[] {"android.permission.RECEIVE_SMS"};

  private ConfirmChangePasswordFragmentPermissionsDispatcher() {
  }

  /**
   * Three outcomes: already held runs allowReceiveSms, rationale due shows showSmsRationale,
   * otherwise the system dialog is requested right away.
   */
  static void allowReceiveSmsWithCheck(ConfirmChangePasswordFragment target) {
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

  static void onRequestPermissionsResult(ConfirmChangePasswordFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ALLOWRECEIVESMS:
        // For apps targeting below API 23, the result is dropped when the permission is still not
        // held, so no callback runs.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23
            && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.allowReceiveSms();
        } else {
          // A denial with no rationale due is read as never-ask-again, which triggers the settings
          // dialog.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
            target.onNeverAskSmsPermission();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class AllowReceiveSmsPermissionRequest implements PermissionRequest {
    /**
     * Weak reference, so a pending rationale dialog does not keep a destroyed fragment alive;
     * proceed does nothing once it is collected.
     */
    private final WeakReference<ConfirmChangePasswordFragment> weakTarget;
    private AllowReceiveSmsPermissionRequest(ConfirmChangePasswordFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ConfirmChangePasswordFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ALLOWRECEIVESMS, REQUEST_ALLOWRECEIVESMS);
    }

    @Override
    public void cancel() {
      // Nothing
    }
  }
}
