/*
 * Assembles validators with InputTextEditValidator.Builder. They all share one ValidatorPatterns
 * instance and a Context used only to load localized error messages. Each call builds a fresh
 * validator. The new-user and confirmation-code validators reuse the phone and password rules, so
 * editing those private recipes changes the mapped fields too.
 */
package olx.presentation.validator;

import android.content.Context;

import olx.presentation.R;

/**
 * Simplifies creating common validators
 */
public class FieldValidatorsImpl implements FieldValidators {

    private final Context mContext;
    private final ValidatorPatterns mValidatorPatterns;

    public FieldValidatorsImpl(Context context, ValidatorPatterns validatorPatterns) {
        mContext = context;
        mValidatorPatterns = validatorPatterns;
    }

    @Override
    public Validator getPasswordValidator() {
        // The same value is formatted into the message, so a limit of 4 is also the number the
        // user sees.
        int passwordMinimumLength = 4;
        return new InputTextEditValidator.Builder(mValidatorPatterns)
                .withRequired(true, mContext.getString(R.string.validation_field_required))
                .withMinLength(passwordMinimumLength, String.format(mContext.getString(R.string
                        .validation_min_length_password), passwordMinimumLength))
                .build();
    }

    @Override
    public Validator getNewUserValidator() {
        return getPhoneValidator();
    }

    @Override
    public Validator getConfirmationCodeValidator() {
        // Confirmation codes get exactly the password rules: required and at least 4 characters.
        return getPasswordValidator();
    }

    @Override
    public ValidatorPatterns getValidatorPatterns() {
        return mValidatorPatterns;
    }

    private Validator getPhoneValidator() {
        // As with the password minimum, 50 is both the checked limit and the number formatted into
        // the error message.
        int maxLengthPhone = 50;
        // Each rule carries its own localized message: required, no email, no "www", at most 50
        // characters, and phone format.
        return new InputTextEditValidator.Builder(mValidatorPatterns)
                .withRequired(true, mContext.getString(R.string.validation_field_required))
                .withDisallowEmail(mContext.getString(R.string.validation_disallow_email))
                .withDisallowWww(mContext.getString(R.string.validation_disallow_www))
                .withMaxLength(maxLengthPhone, String.format(mContext.getString(R.string
                        .validation_max_length), maxLengthPhone))
                .withEnforcePhone(mContext.getString(R.string.validation_phone_phone))
                .build();
    }

}
