/*
 * Presents a dialog for entering a new mobile number and, when the number passes the phone
 * validator, passes it to the target fragment's SettingsFieldInterface.setPhone. getFormView
 * inflates the form, wires the validator and phone input type, and records a start tracking event
 * whenever the field gains focus. The positive button records the end event only after the value
 * has been handed to the target.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.annotation.SuppressLint;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.interfaces.SettingsFieldInterface;
import pl.velvolin.logic.post.PostadValidators;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsEndMobile;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartMobile;

public class SettingsMobileNumberDialog extends SimpleDialogFragment {
    /**
     * Assigned in getFormView during build; the positive button's listener reads it later.
     */
    protected InputTextEdit newMobileField;


    public static SettingsMobileNumberDialog newInstance() {
        return new SettingsMobileNumberDialog();
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setTitle(R.string.settings_mobile_number);
        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed validation leaves the dialog open for correction. A valid number always
                // dismisses it, but the number reaches the target and is tracked only if the
                // target implements SettingsFieldInterface.
                if (newMobileField.validate()) {
                    if (getTargetFragment() instanceof SettingsFieldInterface) {
                        ((SettingsFieldInterface) getTargetFragment()).setPhone(newMobileField.getValue());
                        new SettingsEndMobile().track();
                    }
                    dismiss();
                }
            }
        });

        builder.setView(getFormView());
        return builder;
    }

    /**
     * The lint warning about inflating with a null parent is suppressed because the view is handed
     * to the dialog builder rather than attached here.
     */
    @SuppressLint("InflateParams")
    protected View getFormView(){
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_settings_mobilenumber, null);
        newMobileField = (InputTextEdit)view.findViewById(R.id.newMobileNumber);
        newMobileField.setMarkIcon(InputBase.MarkState.INVISIBLE);
        newMobileField.setValidator(PostadValidators.getPhoneValidator(getActivity()));
        newMobileField.setInputType(InputTextEditBase.InputMethod.PHONE);
        newMobileField.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                // Each focus gain records another start event, not just the first one.
                if(hasFocus)new SettingsStartMobile().track();
            }
        });
        return view;
    }
}
