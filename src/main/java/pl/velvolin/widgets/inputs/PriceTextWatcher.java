/*
 * Reformats an EditText's text as a number with grouping separators while the user types, keeping
 * the decimal separator and trailing fractional zeros. onTextChanged records whether a decimal
 * separator is present and how many zeros end the fraction; afterTextChanged parses the text
 * without grouping separators, rewrites it with one of two DecimalFormat patterns and shifts the
 * cursor by the change in length. The constructor widens any length filter to make room for
 * separators and registers the watcher itself.
 */
package pl.velvolin.widgets.inputs;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;

public class PriceTextWatcher implements TextWatcher {

    private static final String TAG = "NumberTextWatcher";

    /**
     * Up to twelve fraction digits with the decimal separator always shown, used when the text has
     * a separator; dfnd formats whole numbers only.
     */
    private DecimalFormat df;
    private DecimalFormat dfnd;
    private boolean hasFractionalPart;

    private EditText editText;
    /**
     * Both separators come from df's symbols for the default locale, so parsing and formatting
     * follow that locale.
     */
    private String decimalSeparator;
    private String groupingSeparator;
    private StringBuilder trailingZeroBuilder;
    private int trailingZeroCount;

    public PriceTextWatcher(final EditText editText) {
        df = new DecimalFormat("#,###.############");
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###");
        this.editText = editText;
        hasFractionalPart = false;
        decimalSeparator = String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        groupingSeparator = String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator());

        trailingZeroBuilder = new StringBuilder();

        // leave room for the grouping separators inserted by the formatter
        int maxLength = getMaxLengthForTextView(editText);
        if (maxLength > 0) {
            // Example: a limit of 9 becomes 9 + floor(9 / 3) = 12.
            maxLength += (int) Math.floor(maxLength / 3d);
            setMaxLengthForTextView(editText, maxLength);
        }
        editText.addTextChangedListener(this);
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Removed while setText rewrites the text so the rewrite does not re-enter this method; it
        // is added back after the try block even when parsing fails.
        editText.removeTextChangedListener(this);

        try {
            int charCount = editText.getText().length();
            String endlen;

            String v = s.toString().replace(groupingSeparator, "");
            // Text that cannot be parsed, such as an empty field, throws ParseException and stays
            // as typed.
            Number n = df.parse(v);
            int cp = editText.getSelectionStart();
            if (hasFractionalPart) {
                trailingZeroBuilder.delete(0, trailingZeroBuilder.length());

                while (trailingZeroCount-- > 0)
                    trailingZeroBuilder.append('0');

                // format drops trailing fractional zeros, so they are appended again: with "." and
                // "," as separators, "1234.50" parses to 1234.5, formats as "1,234.5" and gets "0"
                // back, giving "1,234.50".
                editText.setText(df.format(n) + trailingZeroBuilder.toString());
            } else {
                editText.setText(dfnd.format(n));
            }
            endlen = editText.getText().toString();
            // shift the cursor by the number of characters the formatting added or removed
            int sel = (cp + (endlen.length() - charCount));
            // Example: typing the fourth digit of "1234" with the cursor at 4 gives "1,234", one
            // character longer, so the cursor moves to 5.
            if (sel >= 0 && sel <= editText.getText().length()) {
                editText.setSelection(sel);
            } else {
                // A result past the text lands here, putting the cursor before the last
                // character; a negative result puts it at the start.
                editText.setSelection(sel < 0 ? 0 : editText.getText().length() - 1);
            }
        } catch (NumberFormatException nfe) {
        } catch (ParseException e) {
        }
        editText.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        int index = s.toString().indexOf(decimalSeparator);
        trailingZeroCount = 0;
        if (index > -1) {
            // Each non-zero digit resets the count, so only zeros at the very end count: "1.500"
            // gives 2, "1.05" gives 0, and "1." gives 0 with hasFractionalPart still true.
            for (index++; index < s.length(); index++) {
                if (s.charAt(index) == '0')
                    trailingZeroCount++;
                else {
                    trailingZeroCount = 0;
                }
            }
            hasFractionalPart = true;
        } else {
            hasFractionalPart = false;
        }
    }

    /**
     * Returns a LengthFilter's limit, or -1 when there is none; before Lollipop the limit is read
     * from the private mMax field by reflection, and any failure there keeps -1.
     */
    private static int getMaxLengthForTextView(final EditText edit) {
        InputFilter[] filters = edit.getFilters();
        int maxLength = -1;
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (filter instanceof InputFilter.LengthFilter) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return ((InputFilter.LengthFilter) filter).getMax();
                    }
                    try {
                        final Field mMaxField = filter.getClass().getDeclaredField("mMax");
                        mMaxField.setAccessible(true);
                        maxLength = mMaxField.isAccessible() ? mMaxField.getInt(filter) : maxLength;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return maxLength;
    }

    /**
     * Replaces the first LengthFilter in the current array, or appends one when none exists, then
     * sets the array back on the EditText.
     */
    private static void setMaxLengthForTextView(final EditText edit, final int maxLength) {
        InputFilter[] filters = edit.getFilters();
        if (filters != null) {
            final int len = filters.length;
            int index = -1;
            for (int i = 0; i < len; i++) {
                if (filters[i] instanceof InputFilter.LengthFilter) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                filters[index] = new InputFilter.LengthFilter(maxLength);
                edit.setFilters(filters);
            } else {
                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[newFilters.length - 1] = new InputFilter.LengthFilter(maxLength);
                edit.setFilters(newFilters);
            }
        } else {
            final InputFilter[] inputFilters = new InputFilter[1];
            inputFilters[0] = new InputFilter.LengthFilter(maxLength);
            edit.setFilters(inputFilters);
        }
    }
}
