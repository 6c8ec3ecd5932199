package olx.presentation.validator;

/**
 * Checks one input value.
 */
public interface Validator {

    /**
     * @throws ValidationException carrying the message to show when the value breaks a rule.
     */
    void validate(String value) throws ValidationException;
}
