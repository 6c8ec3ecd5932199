package olx.presentation.validator;

/**
 * Simplifies creating common validators
 */
public interface FieldValidators {

    /**
     * Returns a {@link Validator} for the password field. The validator will check for non-empty
     * and the min password length
     *
     * @return The {@link Validator} for passwords
     */
    Validator getPasswordValidator();

    /**
     * Returns a {@link Validator} for the new user field. The validator will check for non-empty,
     * disallow emails and "www", limit the length and enforce a phone number.
     *
     * @return The Validator for new user fields{@link Validator}
     */
    Validator getNewUserValidator();

    /**
     * Returns a {@link Validator} for the confirmation code field. The validator will check for non-empty
     * and the min password length
     *
     * @return The Validator for confirmation code {@link Validator}
     */
    Validator getConfirmationCodeValidator();

    /**
     * Returns the patterns the returned validators are built with, so callers can apply the same
     * rules elsewhere.
     */
    ValidatorPatterns getValidatorPatterns();

}
