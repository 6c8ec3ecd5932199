/*
 * Confirms a registration from the code the user enters. startConfirmProcess runs a LoginLoader
 * with the mobile number and code. On a response without form errors it stores the user's id and
 * seller data, starts a user details sync, finishes through the base class and posts a
 * RegistrationSuccessEvent carrying the referrer. Resending a code is first confirmed in a dialog
 * and then runs a RemindPasswordLoader with the number and the two passwords supplied at creation.
 * Clicks and focus changes on the code field are tracked before the base class handles them, and
 * RECEIVE_SMS is requested through the dispatcher class using the rationale and never-ask dialogs
 * defined here.
 */
package ph.norravia.modules.registration.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import de.greenrobot.event.EventBus;

import olx.modules.registration.presentation.event.RegistrationSuccessEvent;
import olx.presentation.util.ViewUtils;
import olx.presentation.widgets.inputs.InputTextEditBase;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ph.com.ralbevo.app.R;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.activities.RemindPasswordActivity;
import pl.velvolin.activities.settings.ChangePasswordActivity;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.data.net.responses.RemindPasswordResponse;
import pl.velvolin.fragments.myaccount.confirmcode.BaseConfirmFragment;
import pl.velvolin.helpers.ErrorHelper;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.RemindPasswordLoader;
import pl.velvolin.logic.loaders.login.LoginLoader;
import pl.velvolin.services.UserDetailsSyncIntentService;
import pl.velvolin.tracker.mixpanel.events.login.ConfirmRegisterEndVerify;
import pl.velvolin.tracker.mixpanel.events.login.ConfirmRegisterResendEvent;
import pl.velvolin.tracker.mixpanel.events.login.ConfirmRegisterStartVerify;
import pl.velvolin.tracker.mixpanel.events.login.SuccessfulForgotPasswordEvent;
import pl.velvolin.tracker.mixpanel.events.login.TapContinueConfirmRegisterEvent;
import pl.velvolin.tracker.mixpanel.screens.VerifyPasswordScreen;
import pl.velvolin.utils.IntentUtils;

@RuntimePermissions
public class ConfirmRegistrationFragment extends BaseConfirmFragment implements View.OnClickListener {

    private static final String REFERRER = "referrer";
    private static final String FIRST_PASSWORD = "firstInputPassword";
    private static final String SECOND_PASSWORD = "secondInputPassword";
    /**
     * Loader id for the resend request; confirmation uses id 0, so the two loaders never share an
     * id.
     */
    private static final int LOADER_RESEND_CODE = 3;

    private String firstInputPassword;
    private String secondInputPassword;

    /**
     * Values go into the fragment's arguments, which survive recreation; the number is stored
     * under the literal key "mNumber" that onCreate reads back.
     */
    public static ConfirmRegistrationFragment newInstance(String mobileNumber, String firstPassword,
                                                          String secondPassword, String referrer) {

        ConfirmRegistrationFragment fragment = new ConfirmRegistrationFragment();

        Bundle arguments = new Bundle();
        arguments.putString("mNumber", mobileNumber);
        arguments.putString(FIRST_PASSWORD, firstPassword);
        arguments.putString(SECOND_PASSWORD, secondPassword);
        arguments.putString(REFERRER, referrer);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, firstInputPassword and secondInputPassword stay null and the
        // inherited fields keep their current values.
        if (bundle != null) {
            mobileNumber = bundle.getString("mNumber");
            firstInputPassword = bundle.getString(FIRST_PASSWORD);
            secondInputPassword = bundle.getString(SECOND_PASSWORD);
            referrerValue = bundle.getString(REFERRER);
        }
        // The screen view is tracked on first creation only.
        if (savedInstanceState == null) {
            new VerifyPasswordScreen("Confirm Registration").track();
        }
    }

    @Override
    protected void setTrackers() {
        // Gaining focus tracks the start of verification and losing it tracks the end, so each
        // focus change sends exactly one event.
        edtConfirmationCode.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    new ConfirmRegisterStartVerify().track();

                } else {
                    new ConfirmRegisterEndVerify().track();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the confirm and resend ids are tracked; every click, tracked or not, is still
        // passed to the base class handler afterwards.
        switch (view.getId()) {
            case R.id.btnConfirm: {
                new TapContinueConfirmRegisterEvent().track();
                break;
            }
            case R.id.resend_verification_code: {
                new ConfirmRegisterResendEvent().track();
                break;
            }
        }
        super.onClick(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * setCancelable(false) keeps Back and outside touches from dismissing the dialog, so it ends
     * only through one of its two buttons.
     */
    @Override
    protected void confirmResendVerificationCode() {
        // Request code REQUEST_CODE_RESEND with this fragment as target routes the dialog's button
        // callbacks back here.
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager()).setMessage(R.string.new_resend_confirm_message)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setCancelable(false)
                .setTargetFragment(ConfirmRegistrationFragment.this, REQUEST_CODE_RESEND)
                .show();
    }

    @Override
    protected void resendVerificationCode() {
        ViewUtils.hideKeyboard(getActivity());
        // Disabling the button blocks a second resend until loadFinished enables it again.
        resendBtn.setEnabled(false);

        // initLoader reuses a loader already registered under this id, which is why loadFinished
        // destroys it, letting the next resend create a fresh one.
        getLoaderManager().initLoader(LOADER_RESEND_CODE, null, sendDataToSave);
    }

    /**
     * Callbacks for the resend request: a progress dialog is shown while the loader is created,
     * errors become a toast, status "ok" counts as success, and loadFinished clears the dialog,
     * the button state and the loader.
     */
    BaseLoaderCallbacks<RemindPasswordResponse> sendDataToSave = new BaseLoaderCallbacks<RemindPasswordResponse>() {
        @Override

        public Loader<TaskResponse<RemindPasswordResponse>> onCreateMyLoader(int id, Bundle args) {
            // The dialog is kept in the inherited progressDialog field, the same field
            // confirmCallback uses, and is dismissed in loadFinished.
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.new_generic_resending_code), true);

            // The loader gets the mobile number together with both passwords given to newInstance.
            return new RemindPasswordLoader(getActivity(), mobileNumber, firstInputPassword, secondInputPassword);
        }

        @Override
        public void errorOccured(Exception mLastError) {
            ErrorHelper.showToastWithCommonError(getActivity(), mLastError);
        }

        @Override
        public void calledSuccessfully(RemindPasswordResponse data) {
            // The constant comes first, so a null status counts as failure instead of throwing.
            if ("ok".equals(data.getStatus())) {
                queueShowSuccessFragment();
            } else {
                Toast.makeText(getContext(), R.string.error_default_try_again, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void loadFinished(TaskResponse<RemindPasswordResponse> taskResponse) {
            // Base handling runs first, then the dialog is dismissed, the button re-enabled and
            // loader 3 destroyed.
            super.loadFinished(taskResponse);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            resendBtn.setEnabled(true);
            getLoaderManager().destroyLoader(LOADER_RESEND_CODE);
        }
    };

    /**
     * Handler bound to the looper of the thread that constructs the fragment; each message shows
     * the resend confirmation toast.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(getContext(), getString(R.string.confirm_resend_sms), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Sending a message instead of showing the toast directly queues it to appear after the
     * current loader callback returns.
     */
    private void queueShowSuccessFragment() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void enableButton() {
        confirmBtn.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to the dispatcher, which acts only on its own request code.
        ConfirmRegistrationFragmentPermissionsDispatcher.onRequestPermissionsResult(ConfirmRegistrationFragment.this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once RECEIVE_SMS is held.
     */
    @NeedsPermission(Manifest.permission.RECEIVE_SMS)
    protected void allowReceiveSms() {
    }

    /**
     * Shown by the dispatcher when the system reports that a rationale is due; Allow resumes the
     * request through proceed, Deny only closes the dialog.
     */
    @OnShowRationale(Manifest.permission.RECEIVE_SMS)
    protected void showSmsRationale(final PermissionRequest request) {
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

    /**
     * Called after a denial when the system will no longer show its prompt, so the dialog offers
     * the app's settings screen as the only way to grant it.
     */
    @OnNeverAskAgain(Manifest.permission.RECEIVE_SMS)
    protected void onNeverAskSmsPermission() {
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
     * Unlike showSmsRationale, Allow here starts the full dispatcher check, which may still lead
     * to the rationale dialog or to the system prompt.
     */
    protected void showInitialSmsRationale() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permissions_receive_sms_request_title)
                .setMessage(R.string.permissions_receive_sms_request_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfirmRegistrationFragmentPermissionsDispatcher.allowReceiveSmsWithCheck(ConfirmRegistrationFragment.this);
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }

    @Override
    protected void startConfirmProcess(String code) {

        // createLoginLoader reads these same two keys back.
        Bundle bundle = new Bundle();
        bundle.putString("mNumber", mobileNumber);
        bundle.putString("verificationCode", code);
        // restartLoader drops any earlier load with id 0, so each confirm attempt uses the newly
        // entered code.
        getLoaderManager().restartLoader(0, bundle, confirmCallback);
    }


    LoaderManager.LoaderCallbacks<TaskResponse<LoginResponse>> confirmCallback = new LoaderManager.LoaderCallbacks<TaskResponse<LoginResponse>>() {

        @Override
        public Loader<TaskResponse<LoginResponse>> onCreateLoader(int id, Bundle args) {
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.new_generic_confirm), true);

            return createLoginLoader(args);
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse<LoginResponse>> loader, final TaskResponse<LoginResponse> data) {
            // The dialog is dismissed and the button re-enabled whatever the outcome.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            enableButton();
            // Success means a response body with no form errors; a null body or any form errors
            // leads to the error toast.
            if (data.data != null && data.data.getFormErrors() == null) {
                // The follow-up work is posted to a new Handler on the current thread, so it runs
                // after this callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The success message depends on the hosting activity: a password reset
                        // also tracks its event, while a password change and every other host
                        // differ only in their text.
                        if (getActivity() instanceof RemindPasswordActivity) {
                            new SuccessfulForgotPasswordEvent().setTapSource(referrerValue != null ? referrerValue : "").track();
                            Toast.makeText(getActivity(), getString(R.string.new_password_change_success), Toast.LENGTH_LONG).show();
                        } else if(getActivity() instanceof ChangePasswordActivity) {
                            Toast.makeText(getActivity(), getString(R.string.new_password_change_success), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.new_generic_confirm_success), Toast.LENGTH_LONG).show();
                        }
                        // User data from the response is stored before the details sync starts and
                        // before the screen finishes.
                        UserNameManager.setHasPassword(true);
                        UserNameManager.setUserId(data.data.getUserId());
                        UserNameManager.setMarketplaceSeller(data.data.getMarketplaceSeller());
                        UserNameManager.setPrefKeyMarketplaceSellerLbcx(data.data.getMarketplaceSellerLbcx());
                        UserNameManager.setMarketplaceSellerCategories(data.data.getMarketplaceSellerCategories());
                        UserDetailsSyncIntentService.startService(getActivity());
                        finishWithResult();

                        // The event is posted after finishWithResult and carries the referrer for
                        // subscribers on the default EventBus.
                        RegistrationSuccessEvent event = new RegistrationSuccessEvent();
                        event.referrer = referrerValue;

                        EventBus.getDefault().post(event);
                    }
                });

            } else {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.new_generic_confirm_error), Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Destroying loader 0 keeps its finished result from being delivered again, for
            // example after the fragment is recreated.
            getLoaderManager().destroyLoader(0);
        }

        @Override
        public void onLoaderReset(Loader<TaskResponse<LoginResponse>> loader) {
        }
    };

    /**
     * Null args produce a LoginLoader with a null number and a null code.
     */
    private AsyncTaskLoader createLoginLoader(Bundle args) {
        String mNumber = null;
        String verificationCode = null;
        if (args != null) {
            mNumber = args.getString("mNumber");
            verificationCode = args.getString("verificationCode");
        }
        return new LoginLoader(getActivity(), mNumber, verificationCode);
    }
}
