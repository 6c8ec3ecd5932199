/*
 * Wraps the login and password inputs of a login view. The constructor finds both fields, attaches
 * validators, masks the password and makes the keyboard action on the password field report a
 * login press to the LoginButtonListener. Callers then check both fields with
 * isLoginAndPasswordValid, read the trimmed values, and show server-side errors on the fields
 * through handleLoginErrors. checkboxListener switches password masking on and off without moving
 * the selection. The validator factories are static and need only a Context.
 */
package pl.velvolin.fragments.myaccount.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.Map;

import olx.presentation.util.ToastUtil;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.utils.PasswordCustomEditText;

public class LoginFormHandler {

    protected InputTextEdit edtEmail;
    protected InputTextEdit edtPassword;
    /**
     * May be null; informListenerAboutClick checks for null before calling it.
     */
    protected LoginButtonListener listener;

    /**
     * Checked shows the password as plain text and unchecked masks it. The selection is read
     * before the swap and set again afterwards, so the cursor or highlighted range stays where it
     * was.
     */
    CompoundButton.OnCheckedChangeListener checkboxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            EditText editText = edtPassword.getView();
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            if (!isChecked) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            editText.setSelection(selectionStart, selectionEnd);
        }
    };

    public static interface LoginButtonListener {
        void onLoginPressed();
    }

    public LoginFormHandler(Context context, View v, LoginButtonListener listener) {
        edtEmail = (InputTextEdit) v.findViewById(R.id.edtEmail);
        edtPassword = (PasswordCustomEditText) v.findViewById(R.id.edtPassword);

        edtEmail.setValidator(getRequiredLoginValidator(context));
        edtPassword.setValidator(getPasswordValidator(context));
        edtPassword.setInputType(InputTextEditBase.InputMethod.PASSWORD);

        EditText passwordView = edtPassword.getView();
        // Masked from the start, which matches the unchecked state that checkboxListener handles.
        passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Every editor action counts as a login press, whatever its actionId or event. Returning
        // true consumes the action.
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                informListenerAboutClick();
                return true;
            }
        });

        this.listener = listener;
    }


    public void clearLoginValidator() {
        edtEmail.setValidator(null);

    }
    public void setLoginValidator(InputTextEditValidator inputTextEditValidator ) {
        edtEmail.setValidator(inputTextEditValidator);
    }

    protected void informListenerAboutClick(){
        if (listener != null){
            listener.onLoginPressed();
        }
    }

    
    /**
     * Both validate calls run before the results are combined, so each field shows its own error.
     * Writing `edtEmail.validate() && edtPassword.validate()` would skip the password check
     * whenever the email fails.
     */
    public boolean isLoginAndPasswordValid() {
        boolean emailValid =  edtEmail.validate();
        boolean passwordValid = edtPassword.validate();
         return emailValid && passwordValid;
    }

    /**
     * Trimmed, so leading and trailing whitespace never reaches the caller. getPassword trims as
     * well, so spaces at either end of a password are lost.
     */
    public String getLogin() {
        return edtEmail.getValue().trim();
    }

    public String getPassword() {
        return edtPassword.getValue().trim();
    }

    public void setPasswordError(String errorMsg){
        edtPassword.showError(errorMsg);
    }
    public void setLoginError(String errorMsg){
        edtEmail.showError(errorMsg);
    }

    /**
     * The password is required and must be at least 4 characters. The same 4 is formatted into the
     * min-length message, so a change to the limit must be made in both places.
     */
    public static InputTextEditValidator getPasswordValidator(final Context context) {
        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(R.string.validation_field_required))
                .withMinLength(4, String.format(context.getString(R.string.validation_min_length),4))
                .build();
    }

    /**
     * The login is required and must pass the email-or-phone check.
     */
    public static InputTextEditValidator getRequiredLoginValidator(final Context context) {
        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(R.string.validation_field_required))
                .withEnforceEmailOrPhone(context.getString(R.string.validation_email))
                .build();
    }

    public void setEdtEmailTrackFocus(InputTextEditBase.OnInputFocus onFocus) {
        edtEmail.setOnFocusListener(onFocus);
    }
    public void setEdtPasswordTrackFocus(InputTextEditBase.OnInputFocus onFocus) {
        edtPassword.setOnFocusListener(onFocus);
    }

    /**
     * A non-empty username is filled in and the field is disabled, so the user cannot change it. A
     * null or empty username leaves the text as it is and enables the field again.
     */
    public void prefillUsername(String username) {
        if(!TextUtils.isEmpty(username)) {
            edtEmail.setIsClearable(false);
            edtEmail.setValue(username);
            edtEmail.getView().setEnabled(false);
        } else {
            edtEmail.setIsClearable(false);
            edtEmail.getView().setEnabled(true);
        }
    }

    public void setUserName(String login) {
        edtEmail.setValue(login);
    }

    public void setPassword(String password) {
        edtPassword.setValue(password);
    }

    /**
     * Empties the value, removes focus and hides any shown error, so no earlier validation message
     * is left behind.
     */
    public void clearPassword() {
        edtPassword.setValue("");
        edtPassword.clearFocus();
        edtPassword.hideError();
    }

    public InputTextEdit getErrorPassword(){
        return edtPassword;
    }

    /**
     * Shows the login errors returned for each field; an unknown key is toasted and ends the handling.
     */
    public void handleLoginErrors(Context context, Map<String, Object> errors, Fragment fragmentAlert) {
        // A null or empty map is ignored.
        if (errors == null || errors.size() <= 0) return;

        for (String key : errors.keySet()) {
            // Each value is shown through its toString().
            String value = errors.get(key).toString();
            if ("password".equals(key)) {
                setPasswordError(value);

            } else if ("login".equals(key)) {
               setLoginError(value);

            } else if ("permission".equals(key)) {
                ToastUtil.show(context, value);

            } else if ("sms_password".equals(key)) {
                // The dialog targets fragmentAlert with request code 98, so that fragment receives
                // the button results. showAllowingStateLoss lets it appear even after the fragment
                // state has been saved.
                SimpleDialogFragment.createBuilder(context, fragmentAlert.getFragmentManager())
                        .setTitle(R.string.login_error)
                        .setMessage(context.getString(R.string.new_login_error_msg))
                        .setPositiveButtonText(R.string.ok)
                        .setNegativeButtonText(R.string.cancel)
                        .setCancelable(true)
                        .setTargetFragment(fragmentAlert, 98)
                        .showAllowingStateLoss();

            } else {
                ToastUtil.show(context, value);
                // The loop stops at the first unknown key, and entries after it are never handled.
                // Which entries come before that key depends on the Map's iteration order.
                break;
            }
        }
    }
}
