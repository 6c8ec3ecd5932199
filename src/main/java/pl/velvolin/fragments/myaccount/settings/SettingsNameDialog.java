/*
 * Lets the user edit their person name, prefilled from a PersonalProfileDefinitionResponse passed
 * as a parcelable argument, and sends the validated name to the target fragment through
 * SettingsFieldInterface.setName. newInstance stores the data under the "personalData" key,
 * onCreate reads it back into personalData, and build later calls getFormView, which needs that
 * field to prefill the input. This order relies on onCreate running before build. Focus on the
 * input and a successful confirm record start and end tracking events.
 */
package pl.velvolin.fragments.myaccount.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.data.net.responses.settings.PersonalProfileDefinitionResponse;
import pl.velvolin.interfaces.SettingsFieldInterface;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsEndName;
import pl.velvolin.tracker.mixpanel.events.profile.SettingsStartName;

public class SettingsNameDialog extends SimpleDialogFragment {
    protected InputTextEdit contactNameInput;
    /**
     * Null until onCreate restores it from the arguments; getFormView dereferences it.
     */
    PersonalProfileDefinitionResponse personalData;


    public static SettingsNameDialog newInstance(PersonalProfileDefinitionResponse personalData) {
        Bundle b = new Bundle();
        // Kept in the fragment arguments under the key that onCreate reads back, so the data stays
        // available when Android recreates the fragment.
        b.putParcelable("personalData", personalData);
        SettingsNameDialog fragment = new SettingsNameDialog();
        fragment.setArguments(b);
        return fragment;
    }

    public InputTextEditValidator getPersonNameValidator(){
        // Each limit appears twice, once as the rule and once as the format argument of its
        // message, for example 2 fills the minimum-length text. Changing a limit means changing
        // both numbers.
        return new InputTextEditValidator.Builder()
                .withMinLength(2, String.format(getString(R.string.validation_min_length), 2))
                .withMaxLength(50, String.format(getString(R.string.validation_max_length), 50))
                .withRequired(true, getString(R.string.validation_field_required))
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // Only instances made by newInstance have these arguments, so onCreate expects to be
        // reached through that factory.
        personalData = b.getParcelable("personalData");
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setTitle(R.string.settings_name);
        builder.setNegativeButton(R.string.cancel,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Invalid names keep the dialog open. A valid name always closes it, but it is
                // passed on and tracked only for a SettingsFieldInterface target.
                if (contactNameInput.validate())
                {

                    if (getTargetFragment() instanceof SettingsFieldInterface) {
                        ((SettingsFieldInterface) getTargetFragment()).setName(contactNameInput.getValue());
                        new SettingsEndName().track();
                    }
                    dismiss();
                }
            }
        });
        builder.setView(getFormView());
        return builder;
    }

    @SuppressLint("InflateParams")
    protected View getFormView(){
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_settings_name, null);
        contactNameInput = (InputTextEdit)view.findViewById(R.id.contactNameInput);
        contactNameInput.setMarkIcon(InputBase.MarkState.INVISIBLE);
        contactNameInput.setValidator(getPersonNameValidator());
        String name = personalData.getPersonName();

        // Prefilling with the current name means the user edits it instead of retyping, and
        // confirming unchanged still sends it to setName.
        contactNameInput.setValue(name);
        contactNameInput.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if(hasFocus)new SettingsStartName().track();
            }
        });
        return view;
    }
}
