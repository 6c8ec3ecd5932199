/*
 * Asks the user for a confirmation code and logs in with username and that code. The code can be
 * typed and validated through the Confirm button, or filled in automatically when an SMS code
 * event arrives over EventBus, and both paths call startLogin. On first creation it asks for
 * RECEIVE_SMS, showing its own pre-prompt first when PermissionUtils says so, and routes the
 * request and its result through GuestPostConfirmNewUserFragmentPermissionsDispatcher, which calls
 * back the annotated methods. Login progress appears in a ProgressDialog, and login validation
 * errors go to the code field or a toast.
 */
package pl.velvolin.fragments.myaccount.guestlogin;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import de.greenrobot.event.EventBus;

import java.util.Map;

import olx.presentation.util.ToastUtil;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import pl.velvolin.R;
import pl.velvolin.fragments.myaccount.login.LoginFormHandler;
import pl.velvolin.receivers.SmsReceiver;
import pl.velvolin.utils.IntentUtils;
import pl.velvolin.utils.PermissionUtils;

@RuntimePermissions
public class GuestPostConfirmNewUserFragment extends BaseGuestPostConfirmFragment implements IPositiveButtonDialogListener {

    private static final String[] PERMISSION_ALLOWRECEIVESMS = new String[] {Manifest.permission.RECEIVE_SMS};


    protected InputTextEdit edtConfirmationCode;
    protected ProgressDialog progressDialog;

    public static GuestPostConfirmNewUserFragment newInstance(String username, String adId){
        return newInstance(username, adId, null);
    }

    public static GuestPostConfirmNewUserFragment newInstance(String username, String adId, String verificationCode){
        GuestPostConfirmNewUserFragment edit = new GuestPostConfirmNewUserFragment();
        Bundle b = new Bundle();
        b.putString("username", username);
        b.putString("adId", adId);
        // The code is stored even when null, and no method in this class reads the
        // verificationCode argument back.
        b.putString("verificationCode", verificationCode);
        edit.setArguments(b);
        return edit;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from onAttach to onDetach, so SMS code events can arrive while no
        // view exists, which is why onEventMainThread checks edtConfirmationCode for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_postad_success_guest, container, false);
        edtConfirmationCode = (InputTextEdit) rootView.findViewById(R.id.edtConfirmationCode);
        // The code field reuses the login password validator, so Confirm starts a login only when
        // the code passes that rule.
        edtConfirmationCode.setValidator(LoginFormHandler.getPasswordValidator(getActivity()));
        edtConfirmationCode.setInputType(InputTextEditBase.InputMethod.CONFIRMATION_CODE);
        // Both buttons share this fragment's onClick, and the resend button falls through to the
        // base class handler.
        rootView.findViewById(R.id.btnConfirm).setOnClickListener(this);
        rootView.findViewById(R.id.resend_verification_code).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.confirm_code_number_text)).setText(getString(R.string.new_postad_success_thanks_guest, username));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only on first creation, so a rotation does not ask for the permission again.
        if (savedInstanceState == null) {
            if (PermissionUtils.shouldShowInitialRationale(getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                showInitialSmsRationale();
            } else {
                GuestPostConfirmNewUserFragmentPermissionsDispatcher.allowReceiveSmsWithCheck(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            if (edtConfirmationCode.validate()) {
                startLogin(username, edtConfirmationCode.getValue());
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Any positive dialog button that reaches this listener resends the verification code,
     * whatever the value of i.
     */
    @Override
    public void onPositiveButtonClicked(int i) {
        resendVerificationCode();
    }

    @Override
    protected void showProgress() {
        // Dismissing any existing dialog first means repeated calls never stack two progress
        // dialogs.
        hideProgress();
        // The dialog is indeterminate and not cancelable, so it stays until hideProgress runs.
        progressDialog = ProgressDialog.show(getActivity(), null, getActivity().getString(R.string.loading), true, false);
    }

    @Override
    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void handleLoginError(Map<String, Object> validationErrors) {
        // A "password" error goes to the code field, while the first error under any other key is
        // toasted and stops the loop. Iteration order therefore matters: with keys password then
        // email both messages appear, but with email first only the toast appears and the password
        // error is skipped.
        if (validationErrors != null && validationErrors.size() > 0) {
            for (String key : validationErrors.keySet()) {
                String value = validationErrors.get(key).toString();
                if ("password".equals(key)) {
                    // replace the generic "invalid login" message with a code-specific one
                    if (!TextUtils.isEmpty(value) && value.toLowerCase().contains("invalid login")) {
                        // The match is case-insensitive, so "Invalid Login" also gets the
                        // code-specific text.
                        edtConfirmationCode.showError(getString(R.string.guest_post_invalid_code));
                    } else {
                        edtConfirmationCode.showError(value);
                    }
                }
                else {
                    ToastUtil.show(getActivity(), value);
                    break;
                }
            }
        }
    }


    // PERMISSIONS ------------------------------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result is forwarded, and the dispatcher acts only on its own request
        // code.
        GuestPostConfirmNewUserFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The body is empty; the dispatcher calls this method when the permission is held or has just
     * been granted, and nothing more is done here.
     */
    @NeedsPermission({Manifest.permission.RECEIVE_SMS})
    protected void allowReceiveSms() {
    }

    @OnShowRationale({Manifest.permission.RECEIVE_SMS})
    protected void showSmsRationale(final PermissionRequest request) {
        // Allow resumes the pending request through request.proceed(), and Deny only closes the
        // dialog without calling cancel.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permissions_receive_sms_request_title)
                .setMessage(R.string.permissions_receive_sms_request_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }

    @OnNeverAskAgain({Manifest.permission.RECEIVE_SMS})
    protected void onNeverAskSmsPermission() {
        // Shown after a denial when the system offers no rationale, so the app settings screen is
        // the only route left.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permissions_receive_sms_request_title)
                .setMessage(R.string.permissions_receive_sms_request_message_never)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtils.goToAppSettings(getActivity());
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }

    /**
     * Pre-prompt shown before the first request when PermissionUtils asks for it; Allow hands over
     * to the dispatcher, which still checks the current permission state.
     */
    protected void showInitialSmsRationale() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permissions_receive_sms_request_title)
                .setMessage(R.string.permissions_receive_sms_request_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GuestPostConfirmNewUserFragmentPermissionsDispatcher.allowReceiveSmsWithCheck(GuestPostConfirmNewUserFragment.this);
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }

    public void onEventMainThread(SmsReceiver.SmsCodeReceivedEvent event) {
        // Requires a username and a non-empty code. The field is filled only if the view exists,
        // but the login starts either way.
        if (event != null && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(event.code)) {
            if (edtConfirmationCode != null) {
                edtConfirmationCode.setValue(event.code);
            }
            startLogin(username, event.code);
        }
    }

}
