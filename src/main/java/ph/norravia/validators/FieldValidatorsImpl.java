/*
 * Supplies text-field validators for password, confirmation code, new user, name and phone input.
 * Each getter builds a new InputTextEditValidator from the shared ValidatorPatterns. Its error
 * messages come from the context's string resources, with the length limits formatted into them.
 */
package ph.norravia.validators;

import android.content.Context;

import olx.modules.R;
import olx.presentation.validator.FieldValidators;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.validator.ValidatorPatterns;

public class FieldValidatorsImpl implements FieldValidators {

    private final Context mContext;
    private final ValidatorPatterns mValidatorPatterns;

    public FieldValidatorsImpl(Context context, ValidatorPatterns validatorPatterns) {
        mContext = context;
        mValidatorPatterns = validatorPatterns;
    }

    @Override
    public InputTextEditValidator getPasswordValidator() {
        // A blank field fails the required rule. Otherwise at least 8 characters are needed, and 8
        // is also the number formatted into the message.
        return new InputTextEditValidator.Builder(mValidatorPatterns)
                .withRequired(true, mContext.getString(R.string.validation_field_required))
                .withMinLength(
                        8,
                        String.format(mContext.getString(R.string.validation_min_length_password), 8)
                )
                .build();
    }

    /**
     * New user input is checked with the phone rules, so changing getPhoneValidator changes both.
     */
    @Override
    public InputTextEditValidator getNewUserValidator() {
        return getPhoneValidator();
    }

    @Override
    public InputTextEditValidator getConfirmationCodeValidator() {
        // Requires at least 4 characters and reuses the password minimum-length message with 4
        // filled in.
        return new InputTextEditValidator.Builder(mValidatorPatterns)
                .withRequired(true, mContext.getString(R.string.validation_field_required))
                .withMinLength(
                        4,
                        String.format(mContext.getString(R.string.validation_min_length_password), 4)
                )
                .build();
    }

    public InputTextEditValidator getNameValidator() {
        return new InputTextEditValidator.Builder(mValidatorPatterns)
                .withRequired(true, mContext.getString(R.string.validation_field_required))
                .withMaxLength(
                        100,
                        String.format(mContext.getString(R.string.validation_max_length), 100)
                )
                .build();
    }

    @Override
    public ValidatorPatterns getValidatorPatterns() {
        return mValidatorPatterns;
    }

    /**
     * Rejects input that looks like an email or a www address, limits the length to 50, then
     * enforces the phone pattern, each rule with its own message.
     */
    private InputTextEditValidator getPhoneValidator() {
        return new InputTextEditValidator.Builder(mValidatorPatterns)
                .withRequired(true, mContext.getString(R.string.validation_field_required))
                .withDisallowEmail(mContext.getString(R.string.validation_disallow_email))
                .withDisallowWww(mContext.getString(R.string.validation_disallow_www))
                .withMaxLength(50, String.format(mContext.getString(R.string.validation_max_length), 50))
                .withEnforcePhone(mContext.getString(R.string.validation_phone_phone))
                .build();
    }


}
