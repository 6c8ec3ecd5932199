/*
 * Registration form screen. It binds the name, mobile, password and retype-password inputs, gives
 * each one a validator and focus-tracking events, and on submit validates the form, packs the
 * values into a request model and runs a RegisterLoader through the LoaderManager. The loader
 * callback does one of three things: on an "ok" status it swaps in the confirmation fragment, when
 * the server reports form errors it maps them onto the fields, and on a failure it shows an error
 * dialog chosen by the kind of failure. Login results under request code 5523 finish the host
 * activity with RESULT_OK.
 */
package ph.norravia.modules.registration.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.Map;
import java.util.Set;

import olx.modules.R;
import olx.modules.registration.presentation.view.RegisterFragment;
import olx.presentation.util.ToastUtil;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import ph.norravia.modules.registration.data.models.request.OLXAppRegistrationRequestModel;
import ph.norravia.modules.registration.loaders.RegisterLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.data.net.responses.RegisterResponse;
import pl.velvolin.routing.WebLinks;
import pl.velvolin.tracker.mixpanel.events.TermsOfUseEvent;
import pl.velvolin.tracker.mixpanel.events.login.RegisterEndMobile;
import pl.velvolin.tracker.mixpanel.events.login.RegisterEndName;
import pl.velvolin.tracker.mixpanel.events.login.RegisterEndPassword;
import pl.velvolin.tracker.mixpanel.events.login.RegisterEndRetypePassword;
import pl.velvolin.tracker.mixpanel.events.login.RegisterStartMobile;
import pl.velvolin.tracker.mixpanel.events.login.RegisterStartName;
import pl.velvolin.tracker.mixpanel.events.login.RegisterStartPassword;
import pl.velvolin.tracker.mixpanel.events.login.RegisterStartRetypePassword;
import pl.velvolin.tracker.mixpanel.events.login.TapContinueRegisterEvent;

import retrofit.RetrofitError;

public class OLXAppRegisterFragment extends RegisterFragment {

    /**
     * One id serves both restartLoader and the destroyLoader call made after a handled reply.
     */
    private static final int LOADER_REGISTER = 99;
    /**
     * Sent as the tap source of the terms event and passed to the login screen.
     */
    private String pageName = "Registration Page";

    private Button btnLoginUser;
    private TextView txtAnd, txtTerms, txtLoggingIn, txtPrivacy;
    private InputTextEdit edtName;

    private InputTextEditBase.OnInputFocus inputFocus;

    /**
     * Set only when the server answers with status "ok".
     */
    private RegisterResponse response;

    /**
     * Argument key under which newInstance(String) stores the referrer.
     */
    private static String REFERRER = "REFERRER";
    /**
     * referrerValue is read from the arguments in onCreateView. It stays null when none was given
     * and is then sent as an empty string in tracking events.
     */
    private String referrerValue, mReferrer;

    /**
     * Built on each valid submit and read again by showConfirmFragment, so it is null until the
     * first valid submit.
     */
    private OLXAppRegistrationRequestModel olxAppRegistrationRequestModel;
    private Listener mListener;

    public static OLXAppRegisterFragment newInstance() {
        return new OLXAppRegisterFragment();
    }

    /**
     * The referrer travels in the arguments bundle, so it is still there when the fragment is
     * recreated.
     */
    public static OLXAppRegisterFragment newInstance(String referrer) {
        Bundle bundle = new Bundle();
        bundle.putString(REFERRER, referrer);

        OLXAppRegisterFragment fragment = new OLXAppRegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ph.com.ralbevo.app.R.layout.olxph_fragment_register, container, false);

        // A missing or null referrer entry leaves referrerValue unchanged.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.getString(REFERRER) != null) {
                referrerValue = bundle.getString(REFERRER);
            }
        }

        // Every input bound here must be found before setupViews runs at the end of this method,
        // because it configures each one.
        edtName = (InputTextEdit) view.findViewById(ph.com.ralbevo.app.R.id.edtName);
        edtMobileNumber = (InputTextEdit) view.findViewById(ph.com.ralbevo.app.R.id.edtMobileNumber);
        edtPassword1 = (InputTextEdit) view.findViewById(ph.com.ralbevo.app.R.id.edtPassword1);
        edtPassword2 = (InputTextEdit) view.findViewById(ph.com.ralbevo.app.R.id.edtPassword2);
        btnLoginUser = (Button) view.findViewById(ph.com.ralbevo.app.R.id.btnLoginUser);
        txtLoggingIn = (TextView) view.findViewById(pl.velvolin.R.id.txtLoggingIn);
        txtTerms = (TextView) view.findViewById(ph.com.ralbevo.app.R.id.txtTerms);

        registerButton = (Button) view.findViewById(ph.com.ralbevo.app.R.id.btnRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is tracked even when validation then fails.
                new TapContinueRegisterEvent().track();
                startUserRegistration(view);
            }
        });

        btnLoginUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 5523 request code is matched in onActivityResult, which passes a success up
                // and closes the activity.
                LoginActivity.startActivityForResult(OLXAppRegisterFragment.this, pageName, 5523);
            }
        });

        // Set underline to Terms and Conditions text
        SpannableString ss = new SpannableString(getString(ph.com.ralbevo.app.R.string.terms_and_conditions));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        txtTerms.setText(ss);

        txtTerms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap opens the rules page and logs the event, with an empty view source when
                // there is no referrer.
                WebLinks.displayRules(getActivity());
                new TermsOfUseEvent()
                        .setViewSource(referrerValue != null ? referrerValue  : "")
                        .setTapSource(pageName)
                        .track();
            }
        });

        // Set underline to Privacy Policy text
        SpannableString privacy = new SpannableString(getString(ph.com.ralbevo.app.R.string.privacy_policy));
        privacy.setSpan(new UnderlineSpan(), 0, privacy.length(), 0);

        // Runs last, so every view found above already exists when its validator and listeners are
        // attached.
        setupViews();
        return view;
    }

    @Override
    protected void setupViews() {
        // Each input gets the same treatment: focus cleared, input type set, a validator attached,
        // and a listener that tracks a start event when it gains focus and an end event when it
        // loses it.
        edtName.clearFocus();
        edtName.setInputType(InputTextEditBase.InputMethod.NORMAL);
        // The name is required and capped at 100 characters, and the cap's error message has 100
        // formatted into it.
        edtName.setValidator(new InputTextEditValidator.Builder(fieldValidators.getValidatorPatterns())
                .withRequired(true, getString(R.string.validation_field_required))
                .withMaxLength(100, String.format(getString(R.string.validation_max_length), 100))
                .build());
        edtName.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    new RegisterStartName().track();
                } else {
                    new RegisterEndName().track();
                }
            }
        });


        edtMobileNumber.clearFocus();
        edtMobileNumber.setInputType(InputTextEditBase.InputMethod.PHONE);
        // The mobile number uses the new-user validator, while both password fields below share
        // the password validator.
        edtMobileNumber.setValidator(fieldValidators.getNewUserValidator());
        edtMobileNumber.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    new RegisterStartMobile().track();
                } else {
                    new RegisterEndMobile().track();
                }
            }
        });

        edtPassword1.clearFocus();
        edtPassword1.setInputType(InputTextEditBase.InputMethod.PASSWORD);
        edtPassword1.setValidator(fieldValidators.getPasswordValidator());
        edtPassword1.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    new RegisterStartPassword().track();
                } else {
                    new RegisterEndPassword().track();
                }
            }
        });

        edtPassword2.clearFocus();
        edtPassword2.setInputType(InputTextEditBase.InputMethod.PASSWORD);
        edtPassword2.setValidator(fieldValidators.getPasswordValidator());
        edtPassword2.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    new RegisterStartRetypePassword().track();
                } else {
                    new RegisterEndRetypePassword().track();
                }
            }
        });

    }

    @Override
    protected boolean isFormValid() {

        // All four validate calls run before anything is combined, so every invalid field shows
        // its own error in one pass instead of stopping at the first failure.
        boolean validateUser = edtMobileNumber.validate();
        boolean validatePassword1 = edtPassword1.validate();
        boolean validatePassword2 = edtPassword2.validate();
        boolean validateName = edtName.validate();
        // Raw values are compared with equals, so case and spaces matter.
        boolean validateSamePassword = edtPassword1.getValue().equals(edtPassword2.getValue());

        // The mismatch error is added only when both passwords pass their own checks, so it never
        // replaces a more specific error on the retype field.
        if (validatePassword1 && validatePassword2 && !validateSamePassword) {
            edtPassword2.showError(getString(ph.com.ralbevo.app.R.string.passwords_do_not_match));
        }

        // For example, a valid mobile and name with passwords "abc123" and "abc124" pass every
        // field check but fail the match, so the result is false.
        return validateUser
                && validatePassword1
                && validatePassword2
                && validateSamePassword
                && validateName;
    }

    @Override
    public void startUserRegistration(View view) {
        // An invalid form stops here, and the field errors shown by isFormValid are the only
        // feedback.
        if (isFormValid()) {

            olxAppRegistrationRequestModel = new OLXAppRegistrationRequestModel();
            olxAppRegistrationRequestModel.phone = edtMobileNumber.getValue();
            olxAppRegistrationRequestModel.password = edtPassword1.getValue();
            olxAppRegistrationRequestModel.passwordConfirmation = edtPassword2.getValue();
            // rules is always sent as the string "1", whatever the user entered.
            olxAppRegistrationRequestModel.rules = "1";
            olxAppRegistrationRequestModel.name = edtName.getValue();

            Bundle bundle = new Bundle();
            bundle.putParcelable("registerModel", olxAppRegistrationRequestModel);
            // restartLoader discards any earlier loader under the same id, so every submit starts
            // a fresh request with this bundle.
            getLoaderManager().restartLoader(LOADER_REGISTER, bundle, registerCallback);
        }
    }

    LoaderManager.LoaderCallbacks<TaskResponse<RegisterResponse>> registerCallback = new LoaderManager.LoaderCallbacks<TaskResponse<RegisterResponse>>() {

        @Override
        public Loader<TaskResponse<RegisterResponse>> onCreateLoader(final int id, final Bundle args) {
            return createRegisterLoader(args);
        }

        @Override
        public void onLoadFinished(final Loader<TaskResponse<RegisterResponse>> loader, final TaskResponse<RegisterResponse> response) {
            String message;
            // A reply is handled as a server answer only when there is no error and the data is
            // present. Every other case goes to the dialog branch.
            if (response.error == null && response.data != null) {
                // Only status "ok" counts as success. Any other status is treated as a reply that
                // carries form errors.
                if ("ok".equals(response.data.getStatus())) {
                    OLXAppRegisterFragment.this.response = response.data;
                    showSuccessScreen();
                } else {
                    handleRegisterErrors(getActivity(), response.data.getFormErrors());
                }

                // The loader is destroyed after a handled reply, so the LoaderManager won't
                // deliver the same cached result again, for example when the view is recreated.
                getLoaderManager().destroyLoader(loader.getId());
            } else {
                // Network failures get the no-internet message and other Retrofit errors get the
                // server message. Any other error, and also a reply with neither an error nor
                // data, gets the default message.
                if (response.error instanceof RetrofitError) {
                    if (((RetrofitError) response.error).getKind() == RetrofitError.Kind.NETWORK) {
                        message = getString(R.string.error_no_internet);
                    } else {
                        message = getString(ph.com.ralbevo.app.R.string.error_server);
                    }
                } else {
                    message = getString(ph.com.ralbevo.app.R.string.error_default);
                }

                // showAllowingStateLoss lets the dialog appear even when the callback arrives
                // after state was saved. Because it is not cancelable, only the OK button
                // dismisses it.
                SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                        .setTitle(ph.com.ralbevo.app.R.string.login_error)
                        .setMessage(message)
                        .setPositiveButtonText(ph.com.ralbevo.app.R.string.ok)
                        .setCancelable(false)
                        .showAllowingStateLoss();
            }
        }

        @Override
        public void onLoaderReset(final Loader<TaskResponse<RegisterResponse>> loader) {

        }
    };

    /**
     * Returns null when there are no args. The register path always passes the bundle built in
     * startUserRegistration.
     */
    private AsyncTaskLoader createRegisterLoader(Bundle args) {
        AsyncTaskLoader loader = null;
        if (args != null) {
            OLXAppRegistrationRequestModel registerModel = args.getParcelable("registerModel");
            loader = new RegisterLoader(getContext(), registerModel);
        }
        return loader;
    }

    /**
     * The switch is posted through a Handler on the current thread's looper, so the fragment
     * transaction commits after onLoadFinished returns and not inside the loader callback.
     */
    protected void showSuccessScreen() {
        (new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1) {
                    showConfirmFragment();
                }
            }
        }).sendEmptyMessage(1);
    }

    public void showConfirmFragment() {
        // Phone, both passwords and the referrer come from the stored request model, so a valid
        // submit must have come first.
        ConfirmRegistrationFragment confirmationFragment = ConfirmRegistrationFragment.newInstance(
                olxAppRegistrationRequestModel.phone,
                olxAppRegistrationRequestModel.password,
                olxAppRegistrationRequestModel.passwordConfirmation,
                referrerValue
        );
        // Replaces this fragment in the activity's container, so its view is removed.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.rootContainer, confirmationFragment, ConfirmRegistrationFragment.class.getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for LOADER_REGISTER closes the registration activity.
        if (requestCode == LOADER_REGISTER && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }

        // 5523 is the code used for the login screen in onCreateView. A successful login is passed
        // up as RESULT_OK with a "result" extra of 1 before the activity closes.
        if (requestCode == 5523 && resultCode == Activity.RESULT_OK) {
            Intent i = new Intent();
            i.putExtra("result", 1);
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();
        }
    }

    public void handleRegisterErrors(Context context, Map<String, Object> errors) {
        // A null or empty error map does nothing.
        if (errors != null && errors.size() > 0) {
            String value;

            Set<String> keys = errors.keySet();
            // Which errors appear depends on the map's iteration order. For example, with keys in
            // the order password, email, user, the password error is shown, email becomes a toast,
            // and the user error is never shown. A name error has no field here either, so it also
            // ends as a toast.
            for (String key : keys) {
                // Each value is turned into text with toString, whatever its type.
                value = errors.get(key).toString();
                if ("password".equals(key)) {
                    edtPassword1.showError(value);
                } else if ("user".equals(key)) {
                    edtMobileNumber.showError(value);
                } else if ("password2".equals(key)) {
                    edtPassword2.showError(value);
                } else {
                    // Any other form error is shown as a toast and ends the processing
                    ToastUtil.show(context, value);
                    break;
                }
            }
        }
    }
}
