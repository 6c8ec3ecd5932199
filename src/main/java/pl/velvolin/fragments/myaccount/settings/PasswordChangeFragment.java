/*
 * Shows a form for setting or changing the account password and submits it to the server.
 * startDownloadingData runs a definition loader, and its result picks either the change layout or
 * the create layout, which adds a terms checkbox. The done button validates locally and then runs
 * a second loader with the typed values. Server field errors are matched to inputs through the
 * shared controls map. On success, a handler message replaces the screen with a confirmation
 * fragment. Across recreation, the definition, typed values, field errors and focused input are
 * saved to the Bundle and restored.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.HashMap;

import olx.presentation.util.ViewUtils;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputCheckbox;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.BaseResponseWithErrors;
import pl.velvolin.data.net.responses.settings.PasswordChangeDefinitionResponse;
import pl.velvolin.fragments.BaseLoadDataFragment;
import pl.velvolin.fragments.myaccount.confirmcode.ConfirmChangePasswordFragment;
import pl.velvolin.fragments.myaccount.login.LoginFormHandler;
import pl.velvolin.helpers.ErrorHelper;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.myolx.settings.PasswordChangeDefinitionLoader;
import pl.velvolin.logic.loaders.myolx.settings.PasswordChangeLoader;
import pl.velvolin.services.GetAddingIntentService;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsEndPassword;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsEndRetypePassword;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartPassword;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartRetypePassword;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsTapChangePasswordEvent;

public class PasswordChangeFragment extends BaseLoadDataFragment {

    /**
     * Separate loader ids let the fetch and the submit run without colliding. Each loader is
     * destroyed in its loadFinished, so a later initLoader with the same id builds a new loader
     * instead of reusing the finished one.
     */
    private static final int LOADER_GET_DEFINITION = 1;
    private static final int LOADER_SEND_DATA = 2;

    /**
     * Bundle keys written in onSaveInstanceState and read back in inOnActivityCreated.
     */
    private static final String KEY_PASSWORD_DEFINITION = "definitionFields";
    private static final String KEY_FOCUSED_VIEW_ID = "focusedViewId";
    private static final String KEY_PASSWORD_ONE = "password_one";
    private static final String KEY_PASSWORD_TWO = "password_two";
    private static final String KEY_TERMS_BOX = "termsCheckBox";
    private static final String KEY_ERRORS = "errors";

    private String mobileNumber;

    /**
     * Keys shared by controls and formErrors, so an error stored under a name is bound to the
     * input registered under that same name.
     */
    private static final String FIELD_PASSWORD = "password";
    private static final String FIELD_PASSWORD2 = "password2";
    private static final String FIELD_RULES = "rules";
    /**
     * True only when saved state held a definition. It tells prepareFormBaseOnDefinition to put
     * back saved values and errors. It is cleared whenever a fresh definition arrives or a save
     * succeeds.
     */
    protected boolean fieldsRestored = false;
    protected InputTextEdit firstPsaswordInput;
    protected InputTextEdit secondPasswordInput;
    protected HashMap<String, Object> formErrors;
    protected HashMap<String, InputBase> controls;
    protected PasswordChangeDefinitionResponse definition;
    protected InputCheckbox termsInput;
    protected Button doneButton;
    /**
     * -1 means no input to refocus; onResume acts only on positive ids.
     */
    private int idOfFocusedView = -1;
    private String password1;
    private String password2;
    private boolean termsSelected;

    public static PasswordChangeFragment newInstance() {
        return new PasswordChangeFragment();
    }

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);

        firstPsaswordInput = (InputTextEdit) v.findViewById(R.id.firstPassword);
        secondPasswordInput = (InputTextEdit) v.findViewById(R.id.secondPassword);
        termsInput = (InputCheckbox) v.findViewById(R.id.termsCheckBox);

        controls = new HashMap<>();

        controls.put(FIELD_PASSWORD, firstPsaswordInput);
        controls.put(FIELD_PASSWORD2, secondPasswordInput);
        controls.put(FIELD_RULES, termsInput);
        // The checkbox is registered under a second key as well, so an error reported under either
        // name lands on the same control.
        controls.put("checkRules", termsInput);

        doneButton = (Button) v.findViewById(R.id.doneButton);

        // These focus listeners only send analytics events, a start event on gaining focus and an
        // end event on losing it.
        firstPsaswordInput.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean focused) {
                if (focused) {
                    new SettingsStartPassword().track();
                } else {
                    new SettingsEndPassword().track();
                }
            }
        });

        secondPasswordInput.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean focused) {
                if (focused) {
                    new SettingsStartRetypePassword().track();
                } else {
                    new SettingsEndRetypePassword().track();
                }
            }
        });

        setClickListener(doneButton);

        return v;
    }

    private void setClickListener(View doneButton) {
        doneButton.setOnClickListener(clickListener);
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void inOnActivityCreated(Bundle savedInstanceState) {
        // Starts with an empty error map, which is replaced by the saved map only when a
        // definition was restored too.
        formErrors = new HashMap<>();
        firstPsaswordInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
        secondPasswordInput.setMarkIcon(InputBase.MarkState.INVISIBLE);

        firstPsaswordInput.setValidator(LoginFormHandler.getPasswordValidator(getActivity()));
        secondPasswordInput.setValidator(LoginFormHandler.getPasswordValidator(getActivity()));
        firstPsaswordInput.setInputType(InputTextEditBase.InputMethod.PASSWORD);
        secondPasswordInput.setInputType(InputTextEditBase.InputMethod.PASSWORD);

        // Values and errors are read back only when a definition was saved, matching the condition
        // used when saving them. The focus id is read back either way.
        if (savedInstanceState != null) {
            definition = savedInstanceState.getParcelable(KEY_PASSWORD_DEFINITION);
            if (definition != null) {
                password1 = savedInstanceState.getString(KEY_PASSWORD_ONE);
                password2 = savedInstanceState.getString(KEY_PASSWORD_TWO);
                termsSelected = savedInstanceState.getBoolean(KEY_TERMS_BOX);
                // Unchecked cast; onSaveInstanceState stores this same HashMap type via
                // putSerializable.
                formErrors = (HashMap<String, Object>) savedInstanceState.getSerializable(KEY_ERRORS);

                fieldsRestored = true;
            }
            idOfFocusedView = savedInstanceState.getInt(KEY_FOCUSED_VIEW_ID, -1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is restored once and then reset to -1, so later resumes leave focus alone.
        if (idOfFocusedView > 0) {
            View v = getView().findViewById(idOfFocusedView);
            if (v instanceof InputTextEdit) ((InputTextEdit) v).requestFocusToChild();
            idOfFocusedView = -1;
        }
    }

    @Override
    public void startDownloadingData() {
        getSettingsDefinitions();
    }

    @Override
    public void fillViewWithDetails() {
        prepareFormBaseOnDefinition();
    }

    private void getSettingsDefinitions() {
        getLoaderManager().initLoader(LOADER_GET_DEFINITION, null, settingsDefinitionCallback);
    }

    BaseLoaderCallbacks<PasswordChangeDefinitionResponse> settingsDefinitionCallback = new BaseLoaderCallbacks<PasswordChangeDefinitionResponse>() {

        @Override
        public Loader<TaskResponse<PasswordChangeDefinitionResponse>> onCreateMyLoader(int id, Bundle args) {
            return new PasswordChangeDefinitionLoader(getActivity());
        }

        @Override
        public void errorOccured(Exception e) {
            // Marks the load as failed for the base fragment before showing its error view.
            hasLoadingError = true;
            showError();
        }

        @Override
        public void calledSuccessfully(PasswordChangeDefinitionResponse definition) {
            // A freshly loaded definition discards any restored state, so the form is built with
            // empty fields.
            fieldsRestored = false;
            hasLoadingError = false;
            showDataContainer();
            PasswordChangeFragment.this.definition = definition;
            prepareFormBaseOnDefinition();
        }

        @Override
        public void loadFinished(TaskResponse<PasswordChangeDefinitionResponse> taskResponse) {
            super.loadFinished(taskResponse);
            // Destroying the loader after delivery lets a later initLoader with this id fetch
            // again, and ends the loading flag.
            getLoaderManager().destroyLoader(LOADER_GET_DEFINITION);
            isLoading = false;
        }
    };

    /**
     * Requires definition to be non-null. isHasPassword chooses the labels and whether the terms
     * checkbox is visible, while validation and submission of the checkbox follow isHasRules
     * instead.
     */
    private void prepareFormBaseOnDefinition() {
        if (definition.isHasPassword()) {//change password form
            doneButton.setText(R.string.settings_change_password_change);
            ViewUtils.show(termsInput, false);
            firstPsaswordInput.setTitle(getString(R.string.change_pass_password));
            secondPasswordInput.setTitle(getString(R.string.change_pass_repeat_password));
        } else {//create password form
            doneButton.setText(R.string.settings_change_password_create);
            ViewUtils.show(termsInput, true);
            firstPsaswordInput.setTitle(getString(R.string.change_pass_new_password));
            secondPasswordInput.setTitle(getString(R.string.change_pass_repeat_new_password));
        }
        firstPsaswordInput.hideTitle();
        secondPasswordInput.hideTitle();
        if (fieldsRestored) {
            firstPsaswordInput.setValue(password1);
            secondPasswordInput.setValue(password2);
            // The checkbox value is put back only when rules apply. toCheckboxValue turns true
            // into "1" and false into "".
            if (definition.isHasRules())
                termsInput.setValue(toCheckboxValue(termsSelected));
            // Errors are bound after the values are set, so each restored input shows its saved
            // message.
            BaseResponseWithErrors.bindErrorsToControls(getActivity(), formErrors, controls);
        }
        setTermsAgreementLink();
    }

    /**
     * The agreement text is HTML. LinkMovementMethod makes the links inside the checkbox label
     * clickable.
     */
    private void setTermsAgreementLink() {
        termsInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
        String rulesAgreementText = getString(R.string.rules_agreement_literal);
        CheckBox rulesAgreement = termsInput.getView();
        rulesAgreement.setText(Html.fromHtml(rulesAgreementText));
        rulesAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Rebinds errors after the views have restored their own state, so the messages are
        // applied last.
        BaseResponseWithErrors.bindErrorsToControls(getActivity(), formErrors, controls);
    }

    /**
     * For example, a checked box maps to "1" and an unchecked one to the empty string.
     */
    private String toCheckboxValue(boolean value) {
        return value ? "1" : "";
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the done button has this listener, but the id check keeps other views from
            // triggering a save.
            if (v.getId() == R.id.doneButton) {
                new SettingsTapChangePasswordEvent().track();
                saveSettings();
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The definition is put even when null. The current error of each input overwrites its
        // entry in formErrors before the map is serialized.
        outState.putParcelable(KEY_PASSWORD_DEFINITION, definition);
        formErrors.put(FIELD_PASSWORD, firstPsaswordInput.getError());
        formErrors.put(FIELD_PASSWORD2, secondPasswordInput.getError());
        formErrors.put(FIELD_RULES, termsInput.getError());
        outState.putSerializable(KEY_ERRORS, formErrors);
        // Typed values are saved only alongside a definition, since restore ignores them
        // otherwise.
        if (definition != null) {

            outState.putString(KEY_PASSWORD_ONE, firstPsaswordInput.getValue());
            outState.putString(KEY_PASSWORD_TWO, secondPasswordInput.getValue());
            outState.putBoolean(KEY_TERMS_BOX, termsInput.getBooleanValue());
        }
        // This local shadows the field. It records which of the two password inputs holds focus,
        // or -1 when neither does.
        int idOfFocusedView = -1;
        if (firstPsaswordInput.childHasFocus()) idOfFocusedView = firstPsaswordInput.getId();
        else if (secondPasswordInput.childHasFocus()) idOfFocusedView = secondPasswordInput.getId();
        outState.putInt(KEY_FOCUSED_VIEW_ID, idOfFocusedView);
    }

    /**
     * Posting a message defers the fragment replacement to a later pass of the main message loop,
     * outside the loader callback that calls queueShowSuccessFragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showSuccessFragment();
        }
    };

    private void queueShowSuccessFragment() {
        handler.sendEmptyMessage(0);
    }

    public void showSuccessFragment() {
        // When the cached adding data has no phone, the service is started with false. The phone
        // is then read from the cache again.
        if (GetAddingIntentService.getCachedAddingData(getContext()).addingData.phone == null) {
            GetAddingIntentService.start(getContext(), false);
        }
        mobileNumber = GetAddingIntentService.getCachedAddingData(getContext()).addingData.phone;
        // The confirmation screen receives the phone and both typed passwords. It replaces the
        // activity's whole content view.
        Fragment fragmentToReplace = ConfirmChangePasswordFragment.newInstance(mobileNumber, firstPsaswordInput.getValue(), secondPasswordInput.getValue());
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.beginTransaction().replace(android.R.id.content, fragmentToReplace).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    BaseLoaderCallbacks<BaseResponseWithErrors> sendDataToSave = new BaseLoaderCallbacks<BaseResponseWithErrors>() {

        @Override
        public Loader<TaskResponse<BaseResponseWithErrors>> onCreateMyLoader(int id, Bundle args) {
            // Values are read from the inputs when the loader is created. The terms flag is passed
            // as null when the definition has no rules.
            PasswordChangeLoader loader = new PasswordChangeLoader(getActivity());
            loader.setData(
                    firstPsaswordInput.getValue(),
                    secondPasswordInput.getValue(),
                    definition.isHasRules() ? termsInput.getBooleanValue() : null
            );
            return loader;
        }

        @Override
        public void errorOccured(Exception e) {
            // A request failure only shows a toast, and the form keeps its values for another try.
            ErrorHelper.showToastWithCommonError(getActivity(), e);
        }

        @Override
        public void calledSuccessfully(BaseResponseWithErrors baseResponseWithErrors) {
            // A response can arrive normally yet report failure. In that case its field errors are
            // kept in formErrors, so they survive a state save, and are shown on the matching
            // inputs.
            if (baseResponseWithErrors.isSucceeded()) {

                PasswordChangeFragment.this.fieldsRestored = false;
                queueShowSuccessFragment();

            } else {
                formErrors = baseResponseWithErrors.getFormErrors();
                baseResponseWithErrors.bindErrorsToControls(getActivity(), controls);
            }
        }

        @Override
        public void loadFinished(TaskResponse<BaseResponseWithErrors> taskResponse) {
            super.loadFinished(taskResponse);
            getLoaderManager().destroyLoader(LOADER_SEND_DATA);
        }

    };

    /**
     * Both validators always run, so each password input shows its own error. The checkbox error
     * is shown independently of them. The mismatch message appears only when both passwords pass
     * on their own. The request starts only when all checks pass. For example, if both passwords
     * are valid and equal but the rules box is unchecked, the checkbox shows "required" and
     * nothing is sent.
     */
    private void saveSettings() {
        boolean isFirstPasswordOk = firstPsaswordInput.validate();
        boolean isSecondPasswordOk = secondPasswordInput.validate();
        boolean areEqual = firstPsaswordInput.getValue().equals(secondPasswordInput.getValue());
        boolean isCheckBoxOk = true;
        if (definition.isHasRules()) {
            isCheckBoxOk = termsInput.getBooleanValue();
        }
        if (!isCheckBoxOk)
            termsInput.showError(getString(R.string.validation_field_required));
        if (isFirstPasswordOk && isSecondPasswordOk) {
            if (areEqual) {
                if (isCheckBoxOk) startChangePassLoader();
            } else {
                secondPasswordInput.showError(getString(R.string.passwords_do_not_match));
            }
        }
    }

    private void startChangePassLoader() {
        // The keyboard is hidden before the request starts so it does not cover the screen during
        // submission.
        ViewUtils.hideKeyboard(getActivity());
        getLoaderManager().initLoader(LOADER_SEND_DATA, null, sendDataToSave);
    }
}
