/*
 * Shows the confirmation-code form for a pending registration and drives two presenters off the
 * same LoaderManager: one confirms a code, the other asks the server to send it again. A code can
 * come from the user through the button, from the arguments (submitted once on first creation), or
 * from the optional SmsCodeListener. Each of these paths ends in confirmCode, which fills the
 * injected LoginRequestModel with the phone as login and the code as password. On first creation
 * the fragment also asks for RECEIVE_SMS, with its own first-time rationale dialog. Presenter
 * results come back through the view callbacks as dialogs, toasts or the progress indicator; the
 * success dialog's OK passes the login model to finishRegistration and closes the activity.
 */
package olx.modules.registration.presentation.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import javax.inject.Inject;
import javax.inject.Named;

import olx.modules.registration.R;
import olx.modules.registration.data.models.request.LoginRequestModel;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.dependency.component.ConfirmRegistrationActivityComponent;
import olx.modules.registration.presentation.listeners.SmsCodeListener;
import olx.modules.registration.presentation.presenter.ConfirmRegistrationPresenter;
import olx.modules.registration.presentation.presenter.ResendRegistrationPresenter;
import olx.modules.registration.presentation.utils.PermissionUtils;
import olx.presentation.BasePresenterImpl;
import olx.presentation.BaseProgressFragment;
import olx.presentation.validator.FieldValidators;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit.RetrofitError;

/**
 * The annotation makes PermissionsDispatcher generate
 * ConfirmRegistrationFragmentPermissionsDispatcher, which wraps allowReceiveSms in the permission
 * check and calls the rationale and never-ask-again methods below.
 */
@RuntimePermissions
public class ConfirmRegistrationFragment extends BaseProgressFragment implements View.OnClickListener,
        IPositiveButtonDialogListener, SmsCodeListener.SmsCodeCallback,
        ConfirmRegistrationView, ResendRegistrationView {

    /**
     * BUNDLE_REGISTER and BUNDLE_CODE serve both as argument keys and as saved-state keys;
     * BUNDLE_LOGIN appears only in saved state.
     */
    private static final String BUNDLE_REGISTER = "register";
    private static final String BUNDLE_LOGIN = "login";
    private static final String BUNDLE_REFERRER = "referrer";
    private static final String BUNDLE_CODE = "code";

    /**
     * These request codes route a dialog's positive click in onPositiveButtonClicked: 53 asks for
     * a resend, 64 completes registration.
     */
    private static final int DIALOG_RESEND_CODE = 53;
    private static final int DIALOG_REGISTER_SUCCESS = 64;
    private static final String[] PERMISSION_ALLOWRECEIVESMS = new String[] {
            Manifest.permission.RECEIVE_SMS
    };

    @Inject
    @Named("confirmRegistrationPresenter")
    ConfirmRegistrationPresenter mConfirmRegistrationPresenter;

    @Inject
    @Named("resendRegistrationPresenter")
    ResendRegistrationPresenter mResendRegistrationPresenter;

    @Inject
    FieldValidators mFieldValidators;

    /**
     * May be null; onCreate and onDestroy check it first, so the screen works without SMS
     * auto-fill.
     */
    @Inject
    @Nullable
    SmsCodeListener mSmsCodeListener;

    protected RegistrationRequestModel registerRequestModel;
    protected String referrer;
    protected String code;

    /**
     * confirmCode fills this model, and it is saved across recreation because the success dialog's
     * OK later passes it to finishRegistration.
     */
    @Inject
    LoginRequestModel loginRequestModel;

    protected TextView messageText;
    protected InputTextEdit confirmationText;
    protected Button confirmButton;
    protected Button resendCode;

    public static ConfirmRegistrationFragment newInstance(RegistrationRequestModel data, String referrer) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_REGISTER, data);
        args.putString(BUNDLE_REFERRER, referrer);

        ConfirmRegistrationFragment fragment = new ConfirmRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The passed-in code is confirmed for the registration's phone, which onCreateView and
     * confirmCode read.
     */
    public static ConfirmRegistrationFragment newInstance(RegistrationRequestModel data, String code, String referrer) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_REGISTER, data);
        args.putString(BUNDLE_CODE, code);
        args.putString(BUNDLE_REFERRER, referrer);

        ConfirmRegistrationFragment fragment = new ConfirmRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments supply the model and code on first creation; after recreation,
        // onViewStateRestored replaces them with the saved values.
        if (getArguments() != null) {
            getArguments().setClassLoader(RegistrationRequestModel.class.getClassLoader());
            registerRequestModel = getArguments().getParcelable(BUNDLE_REGISTER);
            code = getArguments().getString(BUNDLE_CODE);
            referrer = getArguments().getString(BUNDLE_REFERRER);
        }

        // The listener receives this fragment as its SmsCodeCallback, so a matching SMS ends up in
        // onConfirmSmsCode; onDestroy releases it.
        if (mSmsCodeListener != null) {
            mSmsCodeListener.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSmsCodeListener != null) {
            mSmsCodeListener.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BUNDLE_REGISTER, registerRequestModel);
        // Keeping the login model lets a success result that arrives after recreation still finish
        // the registration with the phone and code.
        outState.putParcelable(BUNDLE_LOGIN, loginRequestModel);
        outState.putString(BUNDLE_CODE, code);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_confirm_registration, container, false);

        messageText = (TextView) view.findViewById(R.id.confirmation_code_message);
        // registerRequestModel must be non-null at this point, so the arguments have to carry it.
        messageText.setText(getString(R.string.confirm_registration_body_text_number, registerRequestModel.phone));

        confirmationText = (InputTextEdit) view.findViewById(R.id.confirmation_code_text);
        confirmationText.setInputType(InputTextEditBase.InputMethod.CONFIRMATION_CODE);
        confirmationText.setValidator(mFieldValidators.getConfirmationCodeValidator());

        confirmButton = (Button) view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

        resendCode = (Button) view.findViewById(R.id.resend_verification_code);
        resendCode.setOnClickListener(this);

        // Resend submits the whole registration model again, so the button is offered only when
        // both phone and password are non-empty.
        if (!TextUtils.isEmpty(registerRequestModel.phone) && !TextUtils.isEmpty(registerRequestModel.password)) {
            resendCode.setVisibility(View.VISIBLE);
        } else {
            resendCode.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Check if the loaders need to be reconnected
        mResendRegistrationPresenter.continueProcess();
        mConfirmRegistrationPresenter.continueProcess();

        // This runs after onCreateView, so the message text built there came from the argument
        // model, not the saved one.
        if (savedInstanceState != null) {
            registerRequestModel = savedInstanceState.getParcelable(BUNDLE_REGISTER);
            loginRequestModel = savedInstanceState.getParcelable(BUNDLE_LOGIN);
            code = savedInstanceState.getString(BUNDLE_CODE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The permission flow runs only on first creation, so a rotation does not prompt again.
        if (savedInstanceState == null) {
            // shouldShowInitialRationale is true only when the permission is missing, the system
            // would show no rationale, and the permission is not yet recorded as requested;
            // evaluating it also records it, so this custom dialog appears at most once.
            if (PermissionUtils.shouldShowInitialRationale(getActivity(), PERMISSION_ALLOWRECEIVESMS)) {
                showInitialSmsRationale();
            } else {
                // The dispatcher calls allowReceiveSms when the permission is held; otherwise it
                // shows showSmsRationale or requests the permission.
                ConfirmRegistrationFragmentPermissionsDispatcher.allowReceiveSmsWithCheck(ConfirmRegistrationFragment.this);
            }
        }

        // The passed-in code is submitted only on first creation, so a rotation does not send it
        // again; confirmCode still validates it first.
        if (savedInstanceState == null && !TextUtils.isEmpty(code)) {
            confirmationText.setValue(code);
            confirmCode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views lets onConfirmSmsCode notice that no view exists when an SMS arrives
        // late.
        messageText = null;
        confirmationText = null;
        confirmButton = null;
        resendCode = null;
    }

    @Override
    protected void performInjection() {
        getComponent(ConfirmRegistrationActivityComponent.class).inject(this);
    }

    @Override
    protected void initialize() {
        // Both presenters get the same LoaderManager, so their loader ids must differ.
        mConfirmRegistrationPresenter.attachView(this);
        mConfirmRegistrationPresenter.attachLoaderManager(getLoaderManager());
        mResendRegistrationPresenter.attachView(this);
        mResendRegistrationPresenter.attachLoaderManager(getLoaderManager());
    }

    @Override
    public void onConfirmRegistrationSuccess() {
        // The dialog is built in a posted Runnable, so its fragment transaction runs on a later
        // pass of the main looper, outside the caller's stack.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Targeting this fragment with DIALOG_REGISTER_SUCCESS sends the OK click to
                // onPositiveButtonClicked, which finishes the registration.
                SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                        .setTitle(R.string.confirm_registration_confirm_success_title)
                        .setMessage(R.string.confirm_registration_confirm_success_message)
                        .setPositiveButtonText(R.string.ok)
                        .setCancelable(false)
                        .setTargetFragment(ConfirmRegistrationFragment.this, DIALOG_REGISTER_SUCCESS)
                        .show();
            }
        });
    }

    @Override
    public void onConfirmRegistrationInvalidCode() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // With no target or request code set, this dialog's OK only dismisses it.
                SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                        .setMessage(R.string.confirm_registration_invalid_code)
                        .setPositiveButtonText(R.string.ok)
                        .setCancelable(false)
                        .show();
            }
        });
    }

    @Override
    public void showResendLoading() {
        // Calls showProgress directly, unlike showLoading, which first moves to the UI thread.
        showProgress(getString(R.string.confirm_registration_resending_code));
    }

    @Override
    public void hideResendLoading() {
        hideProgress();
    }

    @Override
    public void onResendConfirmationSuccess() {
        Toast.makeText(getActivity(), getString(R.string.confirm_registration_resend_code_successful), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(BasePresenterImpl presenter) {
        // runOnUiThread lets the confirm presenter call this from any thread, but getActivity must
        // still be attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getString(R.string.confirm_registration_confirming_account));
            }
        });
    }

    @Override
    public void hideLoading(BasePresenterImpl presenter) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        });
    }

    @Override
    public String getReferrer() {
        return referrer;
    }

    @Override
    public void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError error) {
        // Each failure kind maps to one fixed message; the error's details are not shown.
        Toast.makeText(getActivity(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError error) {
        Toast.makeText(getActivity(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception exception) {
        Toast.makeText(getActivity(), getString(R.string.error_default), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            confirmCode();
        } else if (v.getId() == R.id.resend_verification_code) {
            confirmResendCode();
        }
    }

    private void confirmCode() {
        // Input that fails the validator set in onCreateView sends nothing.
        if (confirmationText.validate()) {
            String confirmationCode = confirmationText.getValue();
            // Surrounding spaces are removed, so " 1234 " is sent as "1234".
            confirmationCode = confirmationCode != null ? confirmationCode.trim() : confirmationCode;
            // Confirmation reuses the login request: the phone acts as the login and the code as
            // the password.
            loginRequestModel.emailOrPhone = registerRequestModel.phone;
            loginRequestModel.password = confirmationCode;

            mConfirmRegistrationPresenter.confirm(loginRequestModel);
        }
    }

    private void confirmResendCode() {
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(R.string.confirm_registration_resend_code_message)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setCancelable(false)
                .setTargetFragment(ConfirmRegistrationFragment.this, DIALOG_RESEND_CODE)
                .show();
    }

    @Override
    public void onPositiveButtonClicked(int returnCode) {
        if (returnCode == DIALOG_RESEND_CODE) {
            // Resending passes the whole registration model, which the resend presenter hands to
            // its loader.
            mResendRegistrationPresenter.resendCode(registerRequestModel);

        } else if (returnCode == DIALOG_REGISTER_SUCCESS) {
            mConfirmRegistrationPresenter.finishRegistration(loginRequestModel);
            // finishRegistration runs before the activity closes, using the model that confirmCode
            // filled.
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher reads grantResults and calls allowReceiveSms, or onNeverAskSmsPermission
        // when the user has blocked further requests.
        ConfirmRegistrationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Left empty: a granted permission needs no further step here, since SmsCodeListener handles
     * incoming messages.
     */
    @NeedsPermission(Manifest.permission.RECEIVE_SMS)
    protected void allowReceiveSms() {
    }

    @OnShowRationale(Manifest.permission.RECEIVE_SMS)
    protected void showSmsRationale(final PermissionRequest request) {
        // Allow calls request.proceed to show the system dialog; Deny only dismisses.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permissions_receive_sms_request_title_registration)
                .setMessage(R.string.permissions_receive_sms_request_message_registration)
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

    @OnNeverAskAgain(Manifest.permission.RECEIVE_SMS)
    protected void onNeverAskSmsPermission() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permissions_receive_sms_request_title_registration)
                .setMessage(R.string.permissions_receive_sms_request_message_registration_never)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_goto_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in the system settings, the only place
                        // left to grant a permission blocked with never-ask-again.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.permissions_deny, null)
                .show();
    }

    /**
     * Shown instead of the library rationale on the very first request; Allow continues into the
     * normal dispatcher check.
     */
    protected void showInitialSmsRationale() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permissions_receive_sms_request_title_registration)
                .setMessage(R.string.permissions_receive_sms_request_message_registration)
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
    public void onConfirmSmsCode(String smsCode) {
        // An SMS can arrive after onDestroyView has cleared the views; the code is then dropped.
        if (confirmationText == null) {
            return;
        }
        confirmationText.setValue(smsCode);
        confirmCode();
    }
}
