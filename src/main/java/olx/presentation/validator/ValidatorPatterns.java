package olx.presentation.validator;

import java.util.regex.Pattern;

/**
 * The patterns the text validators match values against, so each market can supply its own
 * phone, e-mail and name formats.
 */
public interface ValidatorPatterns {

    /**
     * A whole e-mail address.
     */
    Pattern getEmailPattern();

    /**
     * A whole phone number.
     */
    Pattern getPhonePattern();

    /**
     * A web address anywhere in the text.
     */
    Pattern getWwwPattern();

    /**
     * A whole person name.
     */
    Pattern getPersonPattern();

    /**
     * A whole Skype login.
     */
    Pattern getSkypePattern();

    /**
     * Words of a "wanted" ad anywhere in the text.
     */
    Pattern getSeekingWordsPattern();
}
