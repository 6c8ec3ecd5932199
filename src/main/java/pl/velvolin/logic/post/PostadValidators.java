/*
 * Static factories build an InputTextEditValidator for each ad-posting input by chaining rules on
 * a Builder. Every rule carries a message read from string resources, and length messages are
 * formatted with their limit. The title and description limits come from integer resources, while
 * the others are fixed numbers. Title, description, person and phone always add a required rule,
 * email and email-or-phone add it by flag, and communicator and Skype add none.
 */
package pl.velvolin.logic.post;

import android.content.Context;
import android.content.res.Resources;

import olx.presentation.validator.InputTextEditValidator;

import pl.velvolin.R;

public class PostadValidators {

    public static InputTextEditValidator getTitleValidator(Context context) {
        final Resources res = context.getResources();
        // The limits are read from resources on each call, and each one is put into its message
        // through String.format. For example, a minimum of 5 fills the placeholder of the
        // min-length message with 5.
        final int minLength = res.getInteger(R.integer.post_ad_min_title_length);
        final int maxLength = res.getInteger(R.integer.post_ad_max_title_length);
        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(R.string.validation_field_required))
                .withDisallowSeekingWords(context.getString(R.string.validation_disallow_seeking))
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withUppercaseCheck(context.getString(R.string.validation_caps_lock))
                .withMinLength(minLength, String.format(context.getString(R.string.validation_min_length), minLength))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .build();
    }

    /**
     * The description keeps only the required, no-e-mail and length rules, with no www, caps or
     * seeking-word checks.
     */
    public static InputTextEditValidator getDescriptionValidator(Context context) {
        final Resources res = context.getResources();
        final int minLength = res.getInteger(R.integer.post_ad_min_desc_length);
        final int maxLength = res.getInteger(R.integer.post_ad_max_desc_length);
        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(R.string.validation_field_required))
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withMinLength(minLength, String.format(context.getString(R.string.validation_min_length), minLength))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .build();
    }

    public static InputTextEditValidator getPersonValidator(Context context) {
        // The person name limits are fixed at 2 to 50 characters, and the person rule is added
        // after the length rules.
        final int minLength = 2;
        final int maxLength = 50;
        return new InputTextEditValidator.Builder()
                .withRequired(context.getString(R.string.validation_field_required))
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .withUppercaseCheck(context.getString(R.string.validation_caps_lock))
                .withMinLength(minLength, String.format(context.getString(R.string.validation_min_length), minLength))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .withEnforcePerson(context.getString(R.string.validation_person_person))
                .build();
    }

    public static InputTextEditValidator getEmailValidator(Context context) {
        // This overload passes false, so no required rule is set.
        return getEmailValidator(context, false);
    }

    /**
     * The isRequired flag decides whether the required rule applies. The value must be a
     * well-formed e-mail of at most 50 characters.
     */
    public static InputTextEditValidator getEmailValidator(Context context, boolean isRequired) {
        final int maxLength = 50;

        return new InputTextEditValidator.Builder()
                .withRequired(isRequired, context.getString(R.string.validation_field_required))
                .withEnforceEmail(context.getString(R.string.validation_email_incorrect))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .build();
    }

    /**
     * This is the same as the e-mail validator except that either an e-mail or a phone number is
     * accepted.
     */
    public static InputTextEditValidator getEmailOrPhoneValidator(Context context, boolean isRequired) {
        final int maxLength = 50;

        return new InputTextEditValidator.Builder()
                .withRequired(isRequired, context.getString(R.string.validation_field_required))
                .withEnforceEmailOrPhone(context.getString(R.string.validation_email_mobile_incorrect))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .build();
    }

    /**
     * The phone is always required, and e-mail or www text is rejected before the phone format
     * rule runs.
     */
    public static InputTextEditValidator getPhoneValidator(Context context) {
        final int maxLength = 50;

        return new InputTextEditValidator.Builder()
                .withRequired(true, context.getString(R.string.validation_field_required))
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .withEnforcePhone(context.getString(R.string.validation_phone_phone))
                .build();
    }

    /**
     * The limits are 3 to 25 characters with no required rule, and only www text is rejected.
     */
    public static InputTextEditValidator getCommunicatorValidator(Context context) {
        int minLength = 3;
        int maxLength = 25;

        return new InputTextEditValidator.Builder()
                .withMinLength(minLength, String.format(context.getString(R.string.validation_min_length), minLength))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .build();
    }

    /**
     * The limits are 5 to 32 characters with no required rule. E-mail and www text are rejected,
     * and the Skype format is enforced.
     */
    public static InputTextEditValidator getSkypeValidator(Context context) {
        int minLength = 5;
        int maxLength = 32;

        return new InputTextEditValidator.Builder()
                .withDisallowEmail(context.getString(R.string.validation_disallow_email))
                .withDisallowWww(context.getString(R.string.validation_disallow_www))
                .withMinLength(minLength, String.format(context.getString(R.string.validation_min_length), minLength))
                .withMaxLength(maxLength, String.format(context.getString(R.string.validation_max_length), maxLength))
                .withEnforceSkype(context.getString(R.string.validation_skype_skype))
                .build();
    }
}
