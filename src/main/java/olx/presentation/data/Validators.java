/*
 * Builds the validator for phone input from localized messages, chaining its rules through the
 * InputTextEditValidator builder.
 */
package olx.presentation.data;

import android.content.Context;

import olx.presentation.R;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.validator.Validator;

public class Validators {

    public static Validator getPhoneValidator(Context context) {
        return new InputTextEditValidator.Builder()
                .withRequired(true, context.getString(R.string.validation_field_required))
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .withMaxLength(50,
                        String.format(context.getString(R.string.validation_max_length), 50))
                .withEnforcePhone(context.getString(R.string.validation_phone_phone)).build();
    }
}
