/*
 * Decides whether the confirmation fragment may receive SMS and routes the outcome back to it.
 * allowReceiveSmsWithCheck runs the action at once when RECEIVE_SMS is already held; otherwise it
 * shows the fragment's rationale or asks the system for the permission under request code 0. The
 * fragment must then forward its permission result here so that the same code can be matched and
 * the grant, denial or never-ask case dispatched. On the rationale path, the fragment gets a
 * request object whose proceed makes the same system request later.
 */
package olx.modules.registration.presentation.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ConfirmRegistrationFragmentPermissionsDispatcher {

    /**
     * Request code shared by the first request, the deferred request in proceed and the result
     * switch; all three must agree, or the result falls into the default branch and is ignored.
     */
    private static final int REQUEST_ALLOWRECEIVESMS = 0;

    private static final String[] PERMISSION_ALLOWRECEIVESMS = new String[]{"android.permission.RECEIVE_SMS"};

    private ConfirmRegistrationFragmentPermissionsDispatcher() {
    }

    static void allowReceiveSmsWithCheck(ConfirmRegistrationFragment target) {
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

    static void onRequestPermissionsResult(ConfirmRegistrationFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALLOWRECEIVESMS:
                // Below API 23 targets, a missing permission means it was revoked; nothing to do then
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                    break;
                }
                // Every entry of grantResults must be granted for the action to run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.allowReceiveSms();
                } else {
                    // A denial with no rationale wanted any more means the user chose not to be
                    // asked again; a plain denial that still warrants a rationale ends without a
                    // callback.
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
         * Held weakly so a pending rationale does not keep a destroyed fragment alive; proceed
         * does nothing once the fragment has been collected.
         */
        private final WeakReference<ConfirmRegistrationFragment> weakTarget;

        private AllowReceiveSmsPermissionRequest(ConfirmRegistrationFragment target) {
            this.weakTarget = new WeakReference<ConfirmRegistrationFragment>(target);
        }

        @Override
        public void proceed() {
            ConfirmRegistrationFragment target = weakTarget.get();
            if (target != null) {
                target.requestPermissions(PERMISSION_ALLOWRECEIVESMS, REQUEST_ALLOWRECEIVESMS);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
