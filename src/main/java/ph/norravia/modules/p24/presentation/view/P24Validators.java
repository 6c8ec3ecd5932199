/*
 * Builds input validators for the message form. Each static factory chains rules on an
 * InputTextEditValidator.Builder: required input, length bounds and content checks, with error
 * texts taken from string resources. Message length bounds come from integer resources, while the
 * person, email and phone fields use fixed limits. Every factory needs a Context to read resources
 * and returns a new validator on each call.
 */
package ph.norravia.modules.p24.presentation.view;

import android.content.Context;
import android.content.res.Resources;

import olx.presentation.validator.InputTextEditValidator;

import ph.com.ralbevo.app.R;

public class P24Validators {

    public static InputTextEditValidator getMessageValidator(Context context) {
        final Resources resources = context.getResources();
        // Both bounds are read at call time, so the same integer feeds the rule and its message;
        // String.format puts the number into the template, so a maximum of 500 would show as 500
        // in the error text.
        final int minLength = resources.getInteger(R.integer.p24_msg_text_min);
        final int maxLength = resources.getInteger(R.integer.p24_msg_text_max);
        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(olx.modules.R.string.validation_field_required))
                .withMinLength(minLength, String.format(context.getString(olx.modules.R.string.validation_min_length), minLength))
                .withMaxLength(maxLength, String.format(context.getString(olx.modules.R.string.validation_max_length), maxLength))
                .build();
    }

    /**
     * A name must be present and 2 to 50 characters long, must contain no email or www text, and
     * must pass the uppercase check and the person rule.
     */
    public static InputTextEditValidator getPersonValidator(Context context) {
        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(olx.modules.R.string.validation_field_required))
                .withDisallowEmail(context.getString(olx.modules.R.string.validation_disallow_email))
                .withDisallowWww(context.getString(olx.modules.R.string.validation_disallow_www))
                .withUppercaseCheck(context.getString(R.string.validation_caps_lock))
                .withMinLength(2, String.format(context.getString(olx.modules.R.string.validation_min_length), 2))
                .withMaxLength(50, String.format(context.getString(olx.modules.R.string.validation_max_length), 50))
                .withEnforcePerson(context.getString(R.string.validation_person_person))
                .build();
    }

    /**
     * Delegates with isRequired false: the field may be left empty, but any text must pass the
     * email rule and stay within 50 characters.
     */
    public static InputTextEditValidator getEmailValidator(Context context) {
        return getEmailValidator(context, false);
    }

    public static InputTextEditValidator getEmailValidator(Context context, final boolean isRequired) {
        return new InputTextEditValidator.Builder()
                .withRequired(isRequired, context.getString(olx.modules.R.string.validation_field_required))
                .withEnforceEmail(context.getString(olx.modules.R.string.validation_email_incorrect))
                .withMaxLength(50, String.format(context.getString(olx.modules.R.string.validation_max_length), 50))
                .build();
    }

    /**
     * Phone is always required, unlike email, whose requirement is chosen by the caller.
     */
    public static InputTextEditValidator getPhoneValidator(Context context) {
        return new InputTextEditValidator.Builder()
                .withRequired(true, context.getString(olx.modules.R.string.validation_field_required))
                .withDisallowEmail(context.getString(olx.modules.R.string.validation_disallow_email))
                .withDisallowWww(context.getString(olx.modules.R.string.validation_disallow_www))
                .withMaxLength(50, String.format(context.getString(olx.modules.R.string.validation_max_length), 50))
                .withEnforcePhone(context.getString(olx.modules.R.string.validation_phone_phone))
                .build();
    }
}
