package olx.presentation.validator;

/**
 * Thrown by a Validator; the message is the text shown under the input.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
