package olx.presentation.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.Locale;

/**
 * A {@link TextWatcher} for {@link android.widget.EditText}s that automatically adds the correct currency
 * amount formatting, and shows a clear button when the field successfully converts to a number.
 */
public class CurrencyTextWatcher implements TextWatcher {

    /** The maximum length for the input field */
    protected int maxLength = Integer.MAX_VALUE;

    /** The reference to the field to watch */
    private final EditText mEditText;

    /** The reference to the accompanying clear button */
    private final ImageButton mClearButton;

    /** The format string with which to format the text in the edit field */
    private final String mFormatType;

    /** The current locale */
    private final Locale mLocale;

    /** The current {@link EditText} text */
    private String mCurrent = "";

    /** Whether text has been inserted at the start of the field */
    private boolean mIsInsertingSelected;

    /** Whether the field held text not produced by this watcher before the current edit */
    private boolean mIsStrippingSelected;

    /**
     * Constructs a new CurrencyTextWatcher for the specified {@link EditText} and clear button. The {@code formatType}
     * controls how the text is formatted: for valid types, please refer to
     * {@link java.util.Formatter#format(String, Object...)}.
     */
    public CurrencyTextWatcher(EditText editText, ImageButton clearButton, String formatType, Locale locale) {
        mEditText = editText;
        mClearButton = clearButton;
        mFormatType = formatType;
        mLocale = locale;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Mark text not produced by this watcher so afterTextChanged strips everything but digits
        // for a safe calculation of the price number.
        mIsStrippingSelected = !s.toString().equals(mCurrent);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change at the very start that replaces nothing counts as an insert, including the
        // first character typed into an empty field.
        if (start == 0 && before == 0) {
            mIsInsertingSelected = true;
        }
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (!s.toString().equals(mCurrent)) {
            // Detached while the text is rewritten so that this watcher's own setText does not
            // call back into itself.
            mEditText.removeTextChangedListener(this);

            String replaceable = s.toString();
            if (mIsStrippingSelected) {
                replaceable = replaceable.replaceAll("[^\\d]", "");
                mIsStrippingSelected = false;
            }
            double parsedValue;
            String price;

            // When inserting, normalise the digits to a currency amount first
            if (mIsInsertingSelected) {
                // Treats the digits as cents, so "1234" becomes "12.34" before parsing.
                replaceable = String.valueOf(toDouble(replaceable));
            }

            // Try to parse the contents as if it was a double
            try {
                parsedValue = Double.parseDouble(replaceable);
            } catch (NumberFormatException e) {
                // The field was not a double, so handle the case that things were probably entered incorrectly
                parsedValue = toDouble(replaceable);
            }

            // A zero amount clears the field and hides the clear button rather than showing a
            // formatted zero.
            if (parsedValue == 0) {
                price = "";
                mClearButton.setVisibility(View.GONE);
            } else {
                price = String.format(mLocale, mFormatType, parsedValue);
                mClearButton.setVisibility(View.VISIBLE);
            }

            // Update the field
            mCurrent = price;
            // mCurrent is set first, so the equality checks skip this same text when it comes back
            // around.
            mEditText.setText(price);

            // Update the position of the cursor (after deleting or updating, the cursor often gets lost)
            mEditText.setSelection(price.length());

            mEditText.addTextChangedListener(this);
        }
    }

    /** Used to remove the last edited char */
    private String deleteLastChar(String string) {
        // Returns "0" for an empty string, so the caller's parse still succeeds.
        return (string.length() > 0) ? string.substring(0, string.length() - 1) : "0";
    }

    /**
     * Converts the given {@code string} to a currency double. It is assumed that the last 2 digits in this string are
     * the cents, the rest are dollars.
     *
     * @param string The string to convert to a double
     *
     * @return The corresponding double
     */
    public double toDouble(String string) {
        double parsed;
        string = string.replaceAll("[^\\d]", "");
        if (string == null || string.length() <= 0) {
            parsed = 0;
        } else {
            parsed = Double.parseDouble(string);

            // Remove last digit if maximum ammount was reached
            if (Double.toString(Math.abs(parsed / 100)).indexOf('.') > maxLength) {
                parsed = Double.parseDouble(deleteLastChar(string));
            }

            // Normalise the amount
            parsed /= 100;
        }
        return parsed;
    }
}
