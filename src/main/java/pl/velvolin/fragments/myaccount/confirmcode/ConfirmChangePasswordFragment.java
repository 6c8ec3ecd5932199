/*
 * Screen fragment that confirms a password change with a code sent to the user's phone.
 * newInstance packs the phone number and both entered passwords into the arguments. onCreate reads
 * them back and logs the screen once, and onActivityCreated starts the RECEIVE_SMS permission flow
 * once, through either its own first rationale dialog or the companion dispatcher. A resend runs a
 * PasswordChangeLoader with the stored passwords under a fixed loader id, with a progress dialog
 * shown and the resend button disabled until the load finishes. A succeeded response posts to the
 * handler, which shows a code-resent toast; otherwise the response's errors are bound to the
 * controls map.
 */
package pl.velvolin.fragments.myaccount.confirmcode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.HashMap;

import olx.presentation.util.ViewUtils;
import olx.presentation.widgets.inputs.InputBase;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.BaseResponseWithErrors;
import pl.velvolin.helpers.ErrorHelper;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.myolx.settings.PasswordChangeLoader;
import pl.velvolin.tracker.mixpanel.screens.VerifyPasswordScreen;
import pl.velvolin.utils.IntentUtils;
import pl.velvolin.utils.PermissionUtils;

import static android.Manifest.permission.RECEIVE_SMS;

/**
 * The annotated permission methods below are driven through
 * ConfirmChangePasswordFragmentPermissionsDispatcher, which calls back into them by name.
 */
@RuntimePermissions
public class ConfirmChangePasswordFragment extends BaseConfirmFragment implements View.OnClickListener {

    /**
     * Loader id used both to start the resend and to destroy it in loadFinished, so both places
     * must use this same constant.
     */
    private static final int LOADER_SEND_DATA = 2;

    /**
     * Bundle keys shared by newInstance and onCreate; the phone number uses the literal "mNumber"
     * in both places, so a change in one must be made in the other.
     */
    private static final String FIRST_PASSWORD = "firstInputPassword";
    private static final String SECOND_PASSWORD = "secondInputPassword";
    /**
     * Passed only to the app's own initial-rationale check; the dispatcher keeps its own copy of
     * the same permission.
     */
    private static final String[] PERMISSION_ALLOWRECEIVESMS = new String[] {RECEIVE_SMS};

    /**
     * Kept so that every resend submits the same two passwords again without asking the user for
     * them.
     */
    private String firstInputPassword;
    private String secondInputPassword;

    /**
     * Error targets handed to bindErrorsToControls when the resend response reports failure.
     */
    protected HashMap<String, InputBase> controls = new HashMap<>();

    /**
     * Values go into the arguments bundle rather than fields, so they survive the fragment being
     * recreated and are read again in onCreate.
     */
    public static ConfirmChangePasswordFragment newInstance(String mobileNumber, String firstInputPassword, String secondInputPassword) {
        ConfirmChangePasswordFragment confirmChangePasswordFragment = new ConfirmChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString("mNumber", mobileNumber);
        args.putString(FIRST_PASSWORD, firstInputPassword);
        args.putString(SECOND_PASSWORD, secondInputPassword);
        confirmChangePasswordFragment.setArguments(args);
        return confirmChangePasswordFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; the number and
        // passwords then stay null and the loader gets null passwords.
        Bundle args = getArguments();
        if (args != null) {
            mobileNumber = args.getString("mNumber");
            firstInputPassword = args.getString(FIRST_PASSWORD);
            secondInputPassword = args.getString(SECOND_PASSWORD);
        }
        // A null saved state means first creation, so a rotation or restore does not log the
        // screen a second time.
        if (savedInstanceState == null) {
            new VerifyPasswordScreen("Change Password").track();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The permission prompt runs only on first creation; after recreation the saved state is
        // non-null and no dialog or request is shown again.
        if (savedInstanceState == null) {
            // When the app's helper says an initial explanation is due, the custom dialog goes
            // first and the dispatcher check runs only after the user taps Allow.
            if (PermissionUtils.shouldShowInitialRationale(getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                showInitialSmsRationale();
            } else {
                ConfirmChangePasswordFragmentPermissionsDispatcher.allowReceiveSmsWithCheck(this);
            }
        }
    }

    @Override
    protected void confirmResendVerificationCode() {
        // The dialog cannot be cancelled, so the user must pick OK or Cancel. The choice comes
        // back to this fragment as target with request code REQUEST_CODE_RESEND.
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(R.string.new_resend_confirm_message)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setCancelable(false)
                .setTargetFragment(this, REQUEST_CODE_RESEND)
                .show();
    }

    @Override
    protected void resendVerificationCode() {
        // The resend button stays disabled from here until loadFinished, so a second tap cannot
        // start an overlapping request.
        ViewUtils.hideKeyboard(getActivity());
        resendBtn.setEnabled(false);
        // initLoader with an id that is still registered would reuse the old loader; loadFinished
        // destroys it, so each resend creates a fresh PasswordChangeLoader.
        getLoaderManager().initLoader(LOADER_SEND_DATA, null, sendDataToSave);
    }


    /**
     * onCreateMyLoader opens the progress dialog and builds the loader. loadFinished calls the
     * base callback first and then always dismisses the dialog, re-enables the button and drops
     * the loader.
     */
    BaseLoaderCallbacks<BaseResponseWithErrors> sendDataToSave = new BaseLoaderCallbacks<BaseResponseWithErrors>() {
        @Override
        public Loader<TaskResponse<BaseResponseWithErrors>> onCreateMyLoader(int id, Bundle args) {
            // The dialog is indeterminate and stored in the inherited progressDialog field so that
            // loadFinished can dismiss it.
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.new_generic_resending_code), true);
            PasswordChangeLoader loader = new PasswordChangeLoader(getActivity());
            // The two passwords come from the arguments read in onCreate.
            loader.setData(firstInputPassword, secondInputPassword, true);
            return loader;
        }

        @Override
        public void loadFinished(TaskResponse<BaseResponseWithErrors> result) {
            super.loadFinished(result);
            // Guards against a finish arriving when no dialog was stored.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            resendBtn.setEnabled(true);
            // Destroying the loader here is what lets the next resend create a new one instead of
            // receiving this cached result.
            getLoaderManager().destroyLoader(LOADER_SEND_DATA);
        }

        @Override
        public void errorOccured(Exception ex) {
            ErrorHelper.showToastWithCommonError(getActivity(), ex);
        }

        @Override
        public void calledSuccessfully(BaseResponseWithErrors response) {
            // On failure, the server errors are shown; this screen has no input for them, so each
            // goes to a toast.
            if (response.isSucceeded()) {
                // Posts to the handler, so the toast is shown from the main looper's queue after
                // this callback returns.
                queueShowSuccessFragment();
            } else {
                response.bindErrorsToControls(getActivity(), controls);
            }
        }
    };

    /** Handler for showing the "code resent" message */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        // Any message shows the toast; the message's what value is not checked.
        @Override
        public void handleMessage(Message msg){
            Toast.makeText(getContext(), getString(R.string.confirm_resend_sms), Toast.LENGTH_LONG).show();
        }
    };

    private void queueShowSuccessFragment() {
        // The what value 0 carries no meaning, since handleMessage ignores it.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void enableButton() {
        // Re-enables the confirm button on request from outside this class.
        confirmBtn.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Only the request code and grant results are forwarded; the dispatcher ignores any code
        // it did not issue.
        ConfirmChangePasswordFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // Permission methods
    @NeedsPermission(RECEIVE_SMS)
    protected void allowReceiveSms() {
        // Nothing
    }

    /**
     * Shown by the dispatcher after an earlier denial. Allow calls proceed, which issues the
     * system request. Deny has no listener, so the dialog just closes and cancel is never called.
     */
    @OnShowRationale(RECEIVE_SMS)
    protected void showSmsRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permissions_receive_sms_request_title)
                .setMessage(R.string.permissions_receive_sms_request_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }

    /**
     * Reached after a denial for which the system will no longer show a rationale; the positive
     * button opens the app's settings page, where the user can grant the permission by hand.
     */
    @OnNeverAskAgain(RECEIVE_SMS)
    protected void onNeverAskSmsPermission() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permissions_receive_sms_request_title)
                .setMessage(R.string.permissions_receive_sms_request_message_never)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        IntentUtils.goToAppSettings(getActivity());
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }

    /**
     * App-level explanation shown before any system request. Allow hands off to the dispatcher
     * check, and Deny closes the dialog without asking the system at all.
     */
    protected void showInitialSmsRationale() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permissions_receive_sms_request_title)
                .setMessage(R.string.permissions_receive_sms_request_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        ConfirmChangePasswordFragmentPermissionsDispatcher.allowReceiveSmsWithCheck(ConfirmChangePasswordFragment.this);
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }
}
