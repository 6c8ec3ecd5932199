/*
 * Builds the text validators for the message, person, email and phone input fields. Each factory
 * chains rules on an InputTextEditValidator.Builder, with error texts taken from string resources.
 * The length limits come from integer resources for messages and are fixed numbers elsewhere. Each
 * limit is also formatted into its own error message, so the text a user sees shows the same
 * number that the rule enforces.
 */
package pl.velvolin.utils;

import android.content.Context;
import android.content.res.Resources;

import olx.presentation.validator.InputTextEditValidator;

import pl.velvolin.R;

public class P24Validators {

    public static InputTextEditValidator getMessageValidator(Context context) {

        Resources res = context.getResources();

        // Both bounds are read from integer resources, so they can differ per resource
        // configuration. Each value is used twice: once as the limit and once as the argument to
        // String.format on the matching message pattern.
        int minLength = res.getInteger(R.integer.p24_msg_text_min);
        int maxLength = res.getInteger(R.integer.p24_msg_text_max);

        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(R.string.validation_field_required))
                .withMinLength(minLength, String.format(context.getString(R.string.validation_min_length), minLength))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .build();
    }


    /**
     * Person names use fixed bounds of 2 and 50 instead of resources. Each number is repeated in
     * its format call, so a change to a bound has to be made in both places.
     */
    public static InputTextEditValidator getPersonValidator(Context context) {

        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(R.string.validation_field_required))
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .withUppercaseCheck(context.getString(R.string.validation_caps_lock))
                .withMinLength(2, String.format(context.getString(R.string.validation_min_length), 2))
                .withMaxLength(50, String.format(context.getString(R.string.validation_max_length), 50))
                .withEnforcePerson(context.getString(R.string.validation_person_person))
                .build();
    }

    /**
     * Delegates with required = false.
     */
    public static InputTextEditValidator getEmailValidator(Context context) {
        return getEmailValidator(context, false);
    }

    /**
     * The required flag is passed to the two-argument withRequired together with the
     * field-required text. The email-format rule and the 50-character limit are added whatever the
     * flag is.
     */
    public static InputTextEditValidator getEmailValidator(Context context, boolean required) {

        return new InputTextEditValidator.Builder()
                .withRequired(required, context.getString(R.string.validation_field_required))
                .withEnforceEmail(context.getString(R.string.validation_email_incorrect))
                .withMaxLength(50, String.format(context.getString(R.string.validation_max_length), 50))
                .build();
    }

    public static InputTextEditValidator getPhoneValidator(Context context) {

        // Unlike the email factory, this one always passes true to withRequired.
        return new InputTextEditValidator.Builder()
                .withRequired(true, context.getString(R.string.validation_field_required))
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .withMaxLength(50, String.format(context.getString(R.string.validation_max_length), 50))
                .withEnforcePhone(context.getString(R.string.validation_phone_phone))
                .build();
    }
}
