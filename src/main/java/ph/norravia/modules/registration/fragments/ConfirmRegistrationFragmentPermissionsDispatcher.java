/*
 * Drives the RECEIVE_SMS runtime permission flow for the confirmation fragment.
 * allowReceiveSmsWithCheck calls allowReceiveSms when the permission is already held. Otherwise it
 * shows the fragment's rationale dialog or asks the system directly. onRequestPermissionsResult is
 * fed by the fragment and handles only request code 4. It routes a grant to allowReceiveSms and a
 * denial with no further rationale to onNeverAskSmsPermission.
 */
package ph.norravia.modules.registration.fragments;

import android.os.Build;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ConfirmRegistrationFragmentPermissionsDispatcher {
    private static final int REQUEST_ALLOWRECEIVESMS = 4;

    private static final String[] PERMISSION_ALLOWRECEIVESMS = new String[] {"android.permission.RECEIVE_SMS"};

    private ConfirmRegistrationFragmentPermissionsDispatcher() {
    }

    static void allowReceiveSmsWithCheck(@NonNull ConfirmRegistrationFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
            target.allowReceiveSms();
        } else {
            // A rationale being due means the user has denied before, so the fragment's dialog is
            // shown first and the system prompt follows only through proceed.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                target.showSmsRationale(new AllowReceiveSmsPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_ALLOWRECEIVESMS, REQUEST_ALLOWRECEIVESMS);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull ConfirmRegistrationFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
        case REQUEST_ALLOWRECEIVESMS:
            // When the target SDK is below M, a result is dropped if the permission is not
            // actually held, whatever grantResults contain.
            if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.allowReceiveSms();
            } else {
                // A denial with no rationale due is treated as the user having chosen never to be
                // asked again; otherwise nothing further happens.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                    target.onNeverAskSmsPermission();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Holds the fragment weakly, so a pending rationale dialog does not keep a destroyed fragment
     * alive; proceed does nothing once the fragment has been collected.
     */
    private static final class AllowReceiveSmsPermissionRequest implements PermissionRequest {
        private final WeakReference<ConfirmRegistrationFragment> weakTarget;

        private AllowReceiveSmsPermissionRequest(ConfirmRegistrationFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ConfirmRegistrationFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_ALLOWRECEIVESMS, REQUEST_ALLOWRECEIVESMS);
        }

        @Override
        public void cancel() {
        }
    }
}
