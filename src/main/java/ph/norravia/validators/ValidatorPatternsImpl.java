package ph.norravia.validators;

import android.util.Patterns;

import java.util.regex.Pattern;

import olx.presentation.validator.ValidatorPatterns;

/**
 * Patterns of the Philippine site: mobile numbers are ten digits starting with 8 or 9, optionally
 * prefixed by 0, 63 or +63 (as in ContactUtils).
 */
public class ValidatorPatternsImpl implements ValidatorPatterns {

    private static final Pattern PHONE = Pattern.compile("(0|(\\+)?63)?[89][0-9]{9}");
    private static final Pattern WWW = Pattern.compile(
            "(?i)(www\\.|https?://|[a-z0-9\\-]+\\.(com|net|org|ph)\\b)");
    private static final Pattern PERSON = Pattern.compile("[\\p{L} .'\\-]+");
    private static final Pattern SKYPE = Pattern.compile("[A-Za-z][A-Za-z0-9_.,\\-]{5,31}");
    private static final Pattern SEEKING_WORDS = Pattern.compile(
            "(?i)\\b(looking for|wanted|want to buy|seeking)\\b");

    @Override
    public Pattern getEmailPattern() {
        return Patterns.EMAIL_ADDRESS;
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
