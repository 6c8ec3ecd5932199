/*
 * Fixed, precompiled regular expressions; each getter hands out the same shared Pattern.
 */
package olx.presentation.validator;

import java.util.regex.Pattern;

/**
 * Patterns used by validators built without a market's own ValidatorPatterns.
 */
public class DefaultValidatorPatterns implements ValidatorPatterns {

    private static final Pattern EMAIL = Pattern.compile(
            "[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}");
    /**
     * An optional plus, then a digit, 5 to 18 digits, spaces, hyphens or brackets, and a final
     * digit, for 7 to 20 characters in all, e.g. "+48 123 456 789".
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9 \\-()]{5,18}[0-9]");
    private static final Pattern WWW = Pattern.compile(
            "(?i)(www\\.|https?://|[a-z0-9\\-]+\\.(com|net|org|ph|pl)\\b)");
    private static final Pattern PERSON = Pattern.compile("[\\p{L} .'\\-]+");
    /**
     * A letter followed by 5 to 31 letters, digits or any of _ . , - gives 6 to 32 characters.
     */
    private static final Pattern SKYPE = Pattern.compile("[A-Za-z][A-Za-z0-9_.,\\-]{5,31}");
    /**
     * Matches the listed phrases only as whole words, in any letter case.
     */
    private static final Pattern SEEKING_WORDS = Pattern.compile(
            "(?i)\\b(looking for|wanted|want to buy|seeking)\\b");

    @Override
    public Pattern getEmailPattern() {
        return EMAIL;
    }

    @Override
    public Pattern getPhonePattern() {
        return PHONE;
    }

    @Override
    public Pattern getWwwPattern() {
        return WWW;
    }

    @Override
    public Pattern getPersonPattern() {
        return PERSON;
    }

    @Override
    public Pattern getSkypePattern() {
        return SKYPE;
    }

    @Override
    public Pattern getSeekingWordsPattern() {
        return SEEKING_WORDS;
    }
}
