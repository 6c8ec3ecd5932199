/*
 * The Builder collects Rule objects, each with its message, and build() copies them into an
 * immutable-order list. The rules that check email, phone, www, person, Skype or seeking words
 * read their patterns from the ValidatorPatterns given to the Builder. Disallow rules search for a
 * match anywhere in the raw text. Enforce rules require the whole trimmed text to match.
 */
package olx.presentation.validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Validator of a text input, built from rules with their error messages. An empty value fails only
 * the required rule; a non-empty one is checked against every rule in the order they were added,
 * and the first broken rule's message is thrown.
 */
public class InputTextEditValidator implements Validator {

    /**
     * Text with fewer letters than this always passes the upper-case rule.
     */
    private static final int UPPERCASE_MIN_LETTERS = 5;

    private final ValidatorPatterns mPatterns;
    private final boolean mRequired;
    private final String mRequiredMessage;
    private final List<Rule> mRules;

    private InputTextEditValidator(Builder builder) {
        mPatterns = builder.mPatterns;
        mRequired = builder.mRequired;
        mRequiredMessage = builder.mRequiredMessage;
        // Copied, so rules added to the builder after build() do not change this validator.
        mRules = new ArrayList<>(builder.mRules);
    }

    @Override
    public void validate(String value) throws ValidationException {
        // Text of only whitespace counts as empty, e.g. "   ".
        if (value == null || value.trim().length() == 0) {
            if (mRequired) {
                throw new ValidationException(mRequiredMessage);
            }
            // An optional empty value skips every rule, including the minimum length.
            return;
        }
        // Stops at the first broken rule, so the order of the with...() calls decides which
        // message is thrown.
        for (Rule rule : mRules) {
            if (!rule.isValid(value)) {
                throw new ValidationException(rule.mMessage);
            }
        }
    }

    /**
     * Accepts a comma as the decimal separator: "12,5" gives 12.5. Text that is not a number gives
     * null, which makes both min and max fail.
     */
    private static Double parseNumber(String value) {
        try {
            return Double.valueOf(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private abstract static class Rule {
        final String mMessage;

        Rule(String message) {
            mMessage = message;
        }

        abstract boolean isValid(String value);
    }

    public static class Builder {

        private final ValidatorPatterns mPatterns;
        private boolean mRequired;
        private String mRequiredMessage;
        private final List<Rule> mRules = new ArrayList<>();

        public Builder() {
            // Uses DefaultValidatorPatterns for the pattern-based rules.
            this(new DefaultValidatorPatterns());
        }

        public Builder(ValidatorPatterns patterns) {
            mPatterns = patterns;
        }

        public Builder withRequired(String message) {
            return withRequired(true, message);
        }

        /**
         * With required false, empty values pass, and the message is not used.
         */
        public Builder withRequired(boolean required, String message) {
            mRequired = required;
            mRequiredMessage = message;
            return this;
        }

        public Builder withMinLength(final int minLength, String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    // The minimum counts trimmed characters but the maximum counts raw ones. For "
                    // ab ", the minimum sees 2 and the maximum sees 4.
                    return value.trim().length() >= minLength;
                }
            });
            return this;
        }

        public Builder withMaxLength(final int maxLength, String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return value.length() <= maxLength;
                }
            });
            return this;
        }

        /**
         * The value must be a number not below min.
         */
        public Builder withMin(final int min, String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    Double number = parseNumber(value);
                    // Inclusive: with min 10, "10" passes, while "9,99" (9.99) and "abc" (null)
                    // fail.
                    return number != null && number >= min;
                }
            });
            return this;
        }

        /**
         * The value must be a number not above max.
         */
        public Builder withMax(final int max, String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    Double number = parseNumber(value);
                    return number != null && number <= max;
                }
            });
            return this;
        }

        /**
         * Digits only, with at most one decimal part.
         */
        public Builder withDigits(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    // "12", "12.5" and "12,5" pass, while "-3", "1.", ".5" and "1 000" fail.
                    return value.trim().matches("[0-9]+([.,][0-9]+)?");
                }
            });
            return this;
        }

        public Builder withDisallowEmail(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return !mPatterns.getEmailPattern().matcher(value).find();
                }
            });
            return this;
        }

        public Builder withDisallowWww(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return !mPatterns.getWwwPattern().matcher(value).find();
                }
            });
            return this;
        }

        public Builder withDisallowSeekingWords(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return !mPatterns.getSeekingWordsPattern().matcher(value).find();
                }
            });
            return this;
        }

        public Builder withEnforceEmail(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return mPatterns.getEmailPattern().matcher(value.trim()).matches();
                }
            });
            return this;
        }

        public Builder withEnforcePhone(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return mPatterns.getPhonePattern().matcher(value.trim()).matches();
                }
            });
            return this;
        }

        public Builder withEnforceEmailOrPhone(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    String trimmed = value.trim();
                    // Passes if the trimmed text is wholly an email or wholly a phone number.
                    return mPatterns.getEmailPattern().matcher(trimmed).matches()
                            || mPatterns.getPhonePattern().matcher(trimmed).matches();
                }
            });
            return this;
        }

        public Builder withEnforcePerson(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return mPatterns.getPersonPattern().matcher(value.trim()).matches();
                }
            });
            return this;
        }

        public Builder withEnforceSkype(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    return mPatterns.getSkypePattern().matcher(value.trim()).matches();
                }
            });
            return this;
        }

        /**
         * Rejects text written mostly in capitals: with at least five letters, more than half of
         * them upper case.
         */
        public Builder withUppercaseCheck(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    int letters = 0;
                    int upperCase = 0;
                    for (int i = 0; i < value.length(); i++) {
                        char c = value.charAt(i);
                        if (Character.isLetter(c)) {
                            letters++;
                            if (Character.isUpperCase(c)) {
                                upperCase++;
                            }
                        }
                    }
                    // Non-letters are ignored. "HELLO world" has 10 letters and 5 capitals, and 10
                    // <= 10 passes. "HELLO wor" has 8 letters and 5 capitals, and 10 > 8 fails.
                    // "ABCD" passes, with only 4 letters.
                    return letters < UPPERCASE_MIN_LETTERS || upperCase * 2 <= letters;
                }
            });
            return this;
        }

        /**
         * An ISO date (yyyy-MM-dd) after today.
         */
        public Builder withFutureDate(String message) {
            mRules.add(new Rule(message) {
                @Override
                boolean isValid(String value) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // Non-lenient parsing makes an impossible day, such as the 30th of February,
                    // fail instead of rolling over into the next month.
                    format.setLenient(false);
                    try {
                        Date date = format.parse(value.trim());
                        // Formatting the current time and parsing it back gives today's midnight
                        // in the default time zone. A value equal to today therefore fails, and
                        // only tomorrow or later passes.
                        Date today = format.parse(format.format(new Date()));
                        return date.after(today);
                    } catch (ParseException e) {
                        return false;
                    }
                }
            });
            return this;
        }

        /**
         * The builder stays usable afterwards: more rules can be added, and another build()
         * produces a separate validator.
         */
        public InputTextEditValidator build() {
            return new InputTextEditValidator(this);
        }
    }
}
