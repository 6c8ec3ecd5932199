/*
 * Collects a phone number, a password entered twice and acceptance of the terms, validates them
 * and submits them through the registration presenter. A button press runs isFormValid, copies the
 * field values into the injected request model and calls registerUser. The presenter reports back
 * through the RegistrationView methods; each shows the error on a field, in a toast or in a
 * dialog, then passes the outcome with the same request model to the listener. The request model
 * is saved in the instance state and restored from it, and the view references are dropped in
 * onDestroyView.
 */
package olx.modules.registration.presentation.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import olx.modules.registration.R;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.RegisterModel;
import olx.modules.registration.dependency.component.RegistrationActivityComponent;
import olx.modules.registration.presentation.presenter.RegistrationPresenter;
import olx.modules.registration.presentation.utils.DialogUtils;
import olx.presentation.BasePresenterImpl;
import olx.presentation.BaseProgressFragment;
import olx.presentation.validator.FieldValidators;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputCheckbox;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import retrofit.RetrofitError;

public class RegisterFragment extends BaseProgressFragment implements RegistrationView {

    private static final boolean DEBUG = false;
    /**
     * Bundle key under which the request model is parceled across recreation.
     */
    private static final String BUNDLE_REGISTER = "register";

    protected InputTextEdit edtMobileNumber;
    protected InputTextEdit edtPassword1;
    protected InputTextEdit edtPassword2;
    protected InputCheckbox chkRules;
    protected Button registerButton;

    @Inject
    @Named("registrationPresenter")
    protected RegistrationPresenter registrationPresenter;
    @Inject
    protected FieldValidators fieldValidators;
    @Inject
    protected RegistrationRequestModel registrationRequestModel;

    /**
     * Not saved with the instance state, so a recreated fragment has no listener until the host
     * calls setListener; every callback checks it for null.
     */
    private Listener mListener;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);

        edtMobileNumber = (InputTextEdit) rootView.findViewById(R.id.edtMobileNumber);
        edtPassword1 = (InputTextEdit) rootView.findViewById(R.id.edtPassword1);
        edtPassword2 = (InputTextEdit) rootView.findViewById(R.id.edtPassword2);
        chkRules = (InputCheckbox) rootView.findViewById(R.id.chkRules);
        registerButton = (Button) rootView.findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUserRegistration(view);
            }
        });

        setupViews();
        return rootView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        registrationPresenter.continueProcess();

        // The saved model replaces the injected one only when state exists; on first creation the
        // injected instance stays.
        if (savedInstanceState != null) {
            registrationRequestModel = savedInstanceState.getParcelable(BUNDLE_REGISTER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the last submitted values, so listener callbacks after recreation still pass the
        // request that was sent.
        outState.putParcelable(BUNDLE_REGISTER, registrationRequestModel);
    }

    @Override
    protected void performInjection() {
        getComponent(RegistrationActivityComponent.class).inject(this);
    }

    @Override
    protected void initialize() {
        registrationPresenter.attachView(this);
        registrationPresenter.attachLoaderManager(getLoaderManager());
    }

    protected void setupViews() {
        edtMobileNumber.setInputType(InputTextEditBase.InputMethod.PHONE);
        // The phone uses the new-user validator and both password fields the same password
        // validator; whether the two passwords match is checked separately in isFormValid.
        edtMobileNumber.setValidator(fieldValidators.getNewUserValidator());

        edtPassword1.setInputType(InputTextEditBase.InputMethod.PASSWORD);
        edtPassword1.setValidator(fieldValidators.getPasswordValidator());

        edtPassword2.setInputType(InputTextEditBase.InputMethod.PASSWORD);
        edtPassword2.setValidator(fieldValidators.getPasswordValidator());

        chkRules.setTitle(getString(R.string.registration_terms_and_conditions));
        // The terms checkbox carries only a required rule, with the standard required-field
        // message.
        chkRules.setValidator(new InputTextEditValidator.Builder()
                .withRequired(true, getString(R.string.validation_field_required))
                .build());
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so whoever asks the view for a
        // context gets one that outlives this screen.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are cleared so a fragment kept without its view holds no reference to the old
        // hierarchy; callbacks that touch edtMobileNumber or chkRules must therefore arrive only
        // while the view exists.
        edtMobileNumber = null;
        edtPassword1 = null;
        edtPassword2 = null;
        chkRules = null;
        registerButton = null;
    }

    @Override
    public void showLoading(BasePresenterImpl presenter) {
        showProgress(getString(R.string.loading));
    }

    @Override
    public void hideLoading(BasePresenterImpl presenter) {
        hideProgress();
    }

    @Override
    public void setRegistrationSuccess(RegisterModel registerModel) {
        if (mListener != null) {
            mListener.onRegistrationSuccess(registrationRequestModel, registerModel);
        }
    }

    @Override
    public void setRegistrationFailedWithPhoneError(String message) {
        edtMobileNumber.showError(message);

        if (mListener != null) {
            mListener.onRegistrationFailed(registrationRequestModel, message);
        }
    }

    @Override
    public void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError e) {
        // Network failures and unknown exceptions share the default message, while server failures
        // use their own; in each case the listener gets the same text as the toast.
        String error = getString(R.string.error_default);
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

        if (mListener != null) {
            mListener.onRegistrationFailed(registrationRequestModel, error);
        }
    }

    @Override
    public void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError e) {
        String error = getString(R.string.error_server);
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

        if (mListener != null) {
            mListener.onRegistrationFailed(registrationRequestModel, error);
        }
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception e) {
        String error = getString(R.string.error_default);
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

        if (mListener != null) {
            mListener.onRegistrationFailed(registrationRequestModel, error);
        }
    }

    @Override
    public void setOtherFormErrors(Map<String, Object> errors) {
        // Form errors not tied to the phone or rules field go to a dialog; the listener receives
        // an empty message because the text is shown in the dialog.
        DialogUtils.showFormErrors(this, errors, 0);

        if (mListener != null) {
            mListener.onRegistrationFailed(registrationRequestModel, "");
        }
    }

    @Override
    public void setRegistrationFailedWithRulesError(String message) {
        chkRules.showError(message);

        if (mListener != null) {
            mListener.onRegistrationFailed(registrationRequestModel, message);
        }
    }

    public void startUserRegistration(View view) {
        if (isFormValid()) {
            // Values are written into the shared request model only after validation passes, so a
            // rejected submit leaves the previous values in place.
            registrationRequestModel.phone = edtMobileNumber.getValue();
            registrationRequestModel.password = edtPassword1.getValue();
            registrationRequestModel.passwordConfirmation = edtPassword2.getValue();
            registrationRequestModel.rules = chkRules.getValue();

            registrationPresenter.registerUser(registrationRequestModel);
        }
    }

    protected boolean isFormValid() {
        boolean isFormValid = true;

        // Each validator runs in its own statement rather than short-circuiting, so all fields
        // show their errors at once.
        boolean isMobileNumberValid = edtMobileNumber.validate();
        boolean isPassword1Valid = edtPassword1.validate();
        boolean isPassword2Valid = edtPassword2.validate();
        boolean isCheckboxValid = chkRules.validate();
        // Compares the raw values: for example "abc1" and "abc2" may each pass the password
        // validator yet fail here.
        boolean isVerifiedPassWordValid = edtPassword1.getValue().equals(edtPassword2.getValue());

        // The mismatch is reported only when each password is acceptable on its own.
        if (isPassword1Valid && isPassword2Valid && !isVerifiedPassWordValid) {
            edtPassword2.showError(getString(R.string.passwords_do_not_match));
        }

        // The form is valid only when all five checks hold.
        if (!(isMobileNumberValid && isPassword1Valid && isPassword2Valid && isCheckboxValid && isVerifiedPassWordValid)) {
            isFormValid = false;
        }

        return isFormValid;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host activity; onRegistrationFailed receives the message shown to the
     * user, or an empty string when the errors went to a dialog.
     */
    public interface Listener {
        void onRegistrationSuccess(RegistrationRequestModel registrationRequestModel, RegisterModel registerModel);

        void onRegistrationFailed(RegistrationRequestModel registrationRequestModel, String errorMessage);
    }

}
