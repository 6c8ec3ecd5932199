package ph.norravia.validators;

import android.util.Patterns;

import java.util.regex.Pattern;

import olx.presentation.validator.DefaultValidatorPatterns;

/**
 * Patterns of the Philippine site: mobile numbers are ten digits starting with 8 or 9, optionally
 * prefixed by 0, 63 or +63 (as in ContactUtils); names, Skype names and seeking words as by default.
 */
public class ValidatorPatternsImpl extends DefaultValidatorPatterns {

    private static final Pattern PHONE = Pattern.compile("(0|(\\+)?63)?[89][0-9]{9}");
    private static final Pattern WWW = Pattern.compile(
            "(?i)(www\\.|https?://|[a-z0-9\\-]+\\.(com|net|org|ph)\\b)");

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
}
