/*
 * Exercises InputTextEditValidator rules built through its Builder. The error helper turns a
 * ValidationException into its message and a pass into null, so each case reads as an expected
 * message. The tests check required and length limits, phone, email and www rules, email-or-phone,
 * seeking words, all caps, person names, numeric range, and future dates, each against passing and
 * failing values.
 */
package olx.presentation.validator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The text rules the forms rest on: an empty value fails only "required", and a filled one fails
 * on the first broken rule, with that rule's message.
 */
public class InputTextEditValidatorTest {

    /**
     * Only ValidationException is caught; any other exception escapes and fails the test, which is
     * different from a failed rule.
     */
    private static String error(Validator validator, String value) {
        try {
            validator.validate(value);
            return null;
        } catch (ValidationException e) {
            return e.getMessage();
        }
    }

    @Test
    public void requiredAndLengthRules() {
        Validator password = new InputTextEditValidator.Builder()
                .withRequired(true, "required")
                .withMinLength(4, "too short")
                .withMaxLength(8, "too long")
                .build();
        assertEquals("required", error(password, ""));
        // A value of spaces only fails "required" rather than "too short", so blank text counts as
        // missing.
        assertEquals("required", error(password, "   "));
        // "abc" has 3 characters, below 4; "abcdefghi" has 9, above 8; "abcd" with exactly 4
        // passes, so the minimum is inclusive.
        assertEquals("too short", error(password, "abc"));
        assertEquals("too long", error(password, "abcdefghi"));
        assertNull(error(password, "abcd"));

        Validator optional = new InputTextEditValidator.Builder()
                .withRequired(false, "required")
                .withMinLength(4, "too short")
                .build();
        // When the field is not required, an empty value passes even though it is shorter than 4,
        // but a non-empty "ab" still fails the minimum.
        assertNull(error(optional, ""));
        assertEquals("too short", error(optional, "ab"));
    }

    @Test
    public void phoneEmailAndTextRules() {
        Validator phone = new InputTextEditValidator.Builder()
                .withRequired("required")
                .withDisallowEmail("no email")
                .withDisallowWww("no www")
                .withEnforcePhone("not a phone")
                .build();
        // A leading plus and spaces between groups are accepted as a phone number.
        assertNull(error(phone, "+63 917 123 4567"));
        assertEquals("no email", error(phone, "me@example.com"));
        assertEquals("no www", error(phone, "www.shop 0917"));
        assertEquals("not a phone", error(phone, "call me"));

        Validator emailOrPhone = new InputTextEditValidator.Builder()
                .withEnforceEmailOrPhone("email or phone").build();
        assertNull(error(emailOrPhone, "me@example.com"));
        assertNull(error(emailOrPhone, "09171234567"));
        // "me@" is neither a complete email nor a phone number.
        assertEquals("email or phone", error(emailOrPhone, "me@"));

        Validator title = new InputTextEditValidator.Builder()
                .withDisallowSeekingWords("no wanted ads")
                .withUppercaseCheck("caps lock")
                .build();
        assertNull(error(title, "Red bike for sale"));
        // All-caps text fails only on the uppercase rule, and a "Looking for" title fails on the
        // seeking-words rule.
        assertEquals("caps lock", error(title, "RED BIKE FOR SALE"));
        assertEquals("no wanted ads", error(title, "Looking for a bike"));

        Validator person = new InputTextEditValidator.Builder().withEnforcePerson("not a name").build();
        assertNull(error(person, "Maria Dela Cruz"));
        // Digits in a name make it fail the person rule.
        assertEquals("not a name", error(person, "Maria 123"));
    }

    @Test
    public void numberAndDateRules() {
        Validator number = new InputTextEditValidator.Builder()
                .withDigits("digits")
                .withMin(10, "at least 10")
                .withMax(100, "at most 100")
                .build();
        assertNull(error(number, "50"));
        // "12.5" passes the digits rule, so a decimal point is allowed, and the range check
        // compares it as a number within 10 to 100.
        assertNull(error(number, "12.5"));
        assertEquals("digits", error(number, "12a"));
        // 9 is below 10 and 101 is above 100; the bounds 10 and 100 themselves are not tested
        // here.
        assertEquals("at least 10", error(number, "9"));
        assertEquals("at most 100", error(number, "101"));

        Validator future = new InputTextEditValidator.Builder().withFutureDate("future").build();
        // A far-future and a past value in year-month-day form; text that does not parse as a
        // date, like "tomorrow", fails with the same future message.
        assertNull(error(future, "2999-01-01"));
        assertEquals("future", error(future, "2000-01-01"));
        assertEquals("future", error(future, "tomorrow"));
    }
}
