/*
 * Presents a dialog for entering a new email address and, on a valid confirm, passes it to the
 * target fragment's SettingsFieldInterface.setEmail. getFormView builds the input with the shared
 * email validator and email input type, and records a start tracking event when the field gains
 * focus. The positive button records the matching end event only after the value has been handed
 * over.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.interfaces.SettingsFieldInterface;
import pl.velvolin.logic.post.PostadValidators;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsEndEmail;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartEmail;

public class SettingsEmailDialog extends SimpleDialogFragment{
    /**
     * Assigned in getFormView while build runs, before either button can be pressed.
     */
    protected InputTextEdit newMailField;

    public static SettingsEmailDialog newInstance() {
        return new SettingsEmailDialog();
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setTitle(R.string.settings_email_address);
        builder.setNegativeButton(R.string.cancel,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid value keeps the dialog open. Once the value is valid the dialog is
                // dismissed whether or not the target implements SettingsFieldInterface, so with
                // no such target the address is discarded without tracking.
                if (newMailField.validate())
                {
                    if (getTargetFragment() instanceof SettingsFieldInterface) {
                        ((SettingsFieldInterface) getTargetFragment()).setEmail(newMailField.getValue());
                        new SettingsEndEmail().track();
                    }
                    dismiss();
                }
            }
        });
        builder.setView(getFormView());
        return builder;
    }

    protected View getFormView(){
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_settings_email, null);
        newMailField = (InputTextEdit)view.findViewById(R.id.newMail);
        newMailField.setMarkIcon(InputBase.MarkState.INVISIBLE);
        newMailField.setValidator(PostadValidators.getEmailValidator(getActivity(), true));
        newMailField.setInputType(InputTextEditBase.InputMethod.EMAIL);
        newMailField.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                // Fires on every focus gain, so focusing the field twice records two start events.
                if(hasFocus)new SettingsStartEmail().track();
            }
        });
        return view;
    }
}
