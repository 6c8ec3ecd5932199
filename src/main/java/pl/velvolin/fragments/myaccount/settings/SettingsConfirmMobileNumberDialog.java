/*
 * Shows a dialog that collects a mobile confirmation code and hands it to the target fragment
 * through SettingsFieldInterface.confirmPhone. The code comes either from the form, checked by the
 * positive button, or from an SmsReceiver.SmsCodeReceivedEvent posted on the default EventBus,
 * which the dialog listens for between onAttach and onDetach. Both paths end in confirmCode, which
 * forwards the value and closes the dialog.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import de.greenrobot.event.EventBus;

import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.interfaces.SettingsFieldInterface;
import pl.velvolin.receivers.SmsReceiver;

public class SettingsConfirmMobileNumberDialog extends SimpleDialogFragment {
    /**
     * Set only in getFormView, which build calls, and read by the positive button.
     */
    protected InputTextEdit confirmationCode;

    public static SettingsConfirmMobileNumberDialog newInstance() {
        return new SettingsConfirmMobileNumberDialog();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Paired with the unregister in onDetach so SMS events reach this dialog only while it is
        // attached to an activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setTitle(R.string.reset_phone_success_title);
        builder.setNegativeButton(R.string.cancel,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When validation fails, the dialog stays open and nothing is sent.
                if (confirmationCode.validate())
                    confirmCode(confirmationCode.getValue());
            }
        });
        builder.setView(getFormView());
        return builder;
    }

    protected View getFormView(){
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_settings_confirm_mobilenumber, null);
        confirmationCode = (InputTextEdit)view.findViewById(R.id.confirmationCode);
        confirmationCode.setMarkIcon(InputBase.MarkState.INVISIBLE);
        confirmationCode.setValidator(
                new InputTextEditValidator.Builder()
                        .withRequired(true, getString(R.string.validation_field_required))
                        .build()
        );
        confirmationCode.setInputType(InputTextEditBase.InputMethod.CONFIRMATION_CODE);
        return view;
    }

    protected void confirmCode(String value) {
        // If the target fragment is missing or does not implement SettingsFieldInterface, the code
        // is dropped and the dialog stays open.
        if (getTargetFragment() instanceof SettingsFieldInterface) {
            ((SettingsFieldInterface) getTargetFragment()).confirmPhone(value);
            dismiss();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted SmsCodeReceivedEvent. A null event or
     * an empty code is ignored. Any other code goes straight to confirmCode and skips the form's
     * validator.
     */
    public void onEventMainThread(SmsReceiver.SmsCodeReceivedEvent event)
    {
        if (event != null && !TextUtils.isEmpty(event.code))
            confirmCode(event.code);
    }

}
