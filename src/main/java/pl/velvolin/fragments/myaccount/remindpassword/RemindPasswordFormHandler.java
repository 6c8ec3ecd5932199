/*
 * Binds a phone input, two password inputs and a restore button found in a caller-supplied view,
 * giving the phone field a phone validator and each password field a required, minimum-length
 * validator. Button taps are forwarded to an optional RemindButtonListener, while the caller runs
 * local checks through isFormValid and reads trimmed values through the getters. Errors returned
 * by the server are routed back onto the matching fields by handleRemindErrors, with any other
 * message shown as a single toast.
 */
package pl.velvolin.fragments.myaccount.remindpassword;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.util.Map;

import olx.presentation.util.ToastUtil;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.logic.post.PostadValidators;
import pl.velvolin.utils.PasswordCustomEditText;

public class RemindPasswordFormHandler {

    public interface RemindButtonListener {
        void onRemindPressed();
    }

    private InputTextEdit edtPhone;
    private InputTextEdit edtPassword;
    private InputTextEdit edtPasswordRetype;
    private Button btnRestorePassword;
    protected RemindButtonListener listener;

    /**
     * The view must contain all four ids, and the two password ids must be PasswordCustomEditText
     * instances, otherwise the casts throw ClassCastException during construction.
     */
    public RemindPasswordFormHandler(Context context, View view, RemindButtonListener listener) {
        edtPhone = (InputTextEdit)view.findViewById(R.id.edtPhone);
        edtPassword = (PasswordCustomEditText) view.findViewById(R.id.edtPassword);
        edtPasswordRetype = (PasswordCustomEditText) view.findViewById(R.id.edtPasswordRetype);
        btnRestorePassword = (Button) view.findViewById(R.id.btnRestorePassword);

        edtPhone.setInputType(InputTextEditBase.InputMethod.PHONE);
        edtPhone.setValidator(PostadValidators.getPhoneValidator(context));
        edtPassword.setInputType(InputTextEditBase.InputMethod.PASSWORD);
        edtPasswordRetype.setInputType(InputTextEditBase.InputMethod.PASSWORD);

        edtPassword.setValidator(getPasswordValidator(context));
        edtPasswordRetype.setValidator(getPasswordValidator(context));


        // The listener may be null; informListenerAboutClick checks for that, so a handler built
        // without a listener simply ignores taps.
        this.listener = listener;
        btnRestorePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                informListenerAboutClick();
            }
        });
    }

    /**
     * Protected so a subclass can change what a tap does; the anonymous click listener only
     * forwards to this method.
     */
    protected void informListenerAboutClick() {
        if (listener != null) {
            listener.onRemindPressed();
        }
    }

    public boolean isFormValid() {
        boolean isEmailPhoneValid;
        boolean isPasswordValid;
        boolean isPasswordRetypeValid;

        // All three validators run before their results are combined, instead of inside a
        // short-circuit expression, so every invalid field shows its error in the same pass.
        isEmailPhoneValid = edtPhone.validate();
        isPasswordValid = edtPassword.validate();
        isPasswordRetypeValid = edtPasswordRetype.validate();
        // The match check compares the raw values, not the trimmed values the getters return, and
        // it overrides the retype result. For example, "abc" and "abd" both pass their validators,
        // the retype field then gets the mismatch message, and the method returns false.
        if (!TextUtils.equals(edtPassword.getValue(), edtPasswordRetype.getValue())){
            edtPasswordRetype.showError(edtPasswordRetype.getContext().getString(R.string.passwords_do_not_match));
            isPasswordRetypeValid = false;
        }
        return isEmailPhoneValid && isPasswordValid && isPasswordRetypeValid;
    }

    public void setEmailPhone(String emailPhone) {
        edtPhone.setValue(emailPhone);
    }

    /**
     * The value is trimmed on read; setEmailPhone stores the text as given.
     */
    public String getEmailPhone() {
        return edtPhone.getValue().trim();
    }

    public String getPassword() {
        return edtPassword.getValue().trim();
    }

    public String getPasswordRetype() {
        return edtPasswordRetype.getValue().trim();
    }

    public void setPasswordError(String error){
        edtPassword.showError(error);
    }

    public void setPasswordRetypeError(String error){
        edtPasswordRetype.showError(error);
    }

    public void setEmailError(String error) {
        edtPhone.showError(error);
    }

    /**
     * A value is required and must be at least 3 characters long. The same 3 is formatted into the
     * length message, so changing the limit means changing both arguments. The method is static,
     * so other forms can reuse it with only a Context.
     */
    public static InputTextEditValidator getPasswordValidator(Context context) {
        return new InputTextEditValidator.Builder().
                        withRequired(context.getString(R.string.validation_field_required)).
                        withMinLength(3, String.format(context.getString(R.string.validation_min_length), 3)).
                        build();
    }

    public void setEdtPhoneTrackFocus(InputTextEditBase.OnInputFocus focus) {
        edtPhone.setOnFocusListener(focus);
    }

    public void setEdtPasswordTrackFocus(InputTextEditBase.OnInputFocus focus) {
        edtPassword.setOnFocusListener(focus);
    }

    public void setEdtPasswordRetypeTrackFocus(InputTextEditBase.OnInputFocus focus) {
        edtPasswordRetype.setOnFocusListener(focus);

    }

    /**
     * Empties the field, drops its focus and hides any error, so the cleared field does not keep a
     * stale message.
     */
    public void clearPassword() {
        edtPassword.setValue("");
        edtPassword.clearFocus();
        edtPassword.hideError();
    }

    public void clearPasswordRetype() {
        edtPasswordRetype.setValue("");
        edtPasswordRetype.clearFocus();
        edtPasswordRetype.hideError();
    }

    public InputTextEdit getErrorPassword() {
        return edtPassword;
    }

    public InputTextEdit getErrorPasswordRetype() {
        return edtPasswordRetype;
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public void handleRemindErrors(Context context, Map<String, Object> errors) {
        if (errors == null || errors.size() == 0) {
            return;
        }
        boolean generalErrorShown = false;
        for (String k : errors.keySet()) {
            String errorMessage = errors.get(k).toString();
            if ("password".equals(k)) {
                setPasswordError(errorMessage);
            } else if ("email".equals(k)) {
                setEmailError(errorMessage);
            } else if ("password2".equals(k)) {
                setPasswordRetypeError(errorMessage);
            } else if (!generalErrorShown) {
                ToastUtil.show(context, errorMessage);
                generalErrorShown = true;
            }
        }
    }

}
