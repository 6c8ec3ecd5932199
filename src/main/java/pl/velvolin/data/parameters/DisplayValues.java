/*
 * Turns a parameter field's stored value into the text shown to the user. getDisplayValueFromValue
 * dispatches on the field: plain fields return their value, range fields of type price or salary
 * go to decodePrice or decodeSalary, and other range fields take the entry under the empty key.
 * Localised words come from Android string resources through the given Context, and from/to pieces
 * are joined by appendWithPrefix.
 */
package pl.velvolin.data.parameters;

import android.content.Context;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;

import org.apache.commons.lang3.StringUtils;

import pl.velvolin.R;
import pl.velvolin.i18n.I18nbase;

public class DisplayValues {
    /**
     * pf.type must be non-null for range fields, since equals is called on it; for non-range
     * fields the result is pf.value unchanged, null included.
     */
    public static String getDisplayValueFromValue(Context context, ParameterField pf) {
        String displayValue = "";
        if (pf instanceof RangeParameterField) {
            if (pf.type.equals("price")) {
                displayValue = decodePrice(context, ((RangeParameterField) pf).value);

            } else if (pf.type.equals("salary")) {
                displayValue = decodeSalary(context, ((RangeParameterField) pf).value);
            } else {
                displayValue = decodeFirstValue(((RangeParameterField) pf).value);
            }
        } else {
            displayValue = pf.value;
        }

        return displayValue;
    }

    /**
     * Returns the entry under the empty-string key, or "" when the map has no such key.
     */
    protected static String decodeFirstValue(HashMap<String, String> values) {
        String returned = "";
        if (values.containsKey("")) {
            returned = values.get("");
        }
        return returned;
    }

    /**
     * Reads slot "0" as the price kind and "1" as the amount. Kind price formats the amount and
     * appends the arranged word when slot "2" is "1" or "arranged", adding ", " before it only if
     * the amount is not blank; e.g. {0:price, 1:100, 2:1} gives the formatted 100, ", " and the
     * arranged text. Kinds free, exchange and arranged give their resource strings; any other or
     * missing kind returns slot "1" as stored.
     */
    public static String decodePrice(Context context, HashMap<String, String> values) {
        String valuePrice = values.get("1");
        if (values.containsKey("0") && values.get("0").equals("price")) {
            valuePrice = I18nbase.formatNumber(values.get("1")).trim();
            valuePrice = valuePrice + (values.containsKey("2") && (values.get("2").equals("1") || values.get("2").equals("arranged")) ? ((values.get("1").trim().length() == 0 ? "" : ", ") + context.getString(R.string.arranged)) : "");
        } else if (values.containsKey("0") && values.get("0").equals("free")) {
            valuePrice = context.getString(R.string.free);
        } else if (values.containsKey("0") && values.get("0").equals("exchange")) {
            valuePrice = context.getString(R.string.exchange);
        } else if (values.containsKey("0") && values.get("0").equals("arranged")) {
            valuePrice = context.getString(R.string.arranged);
        }

        return valuePrice;
    }

    /**
     * Builds the from/to text, then adds the arranged word in parentheses when the arranged entry
     * is present, non-empty and not "0"; e.g. {from:3000, arranged:1} gives the from word, 3000,
     * then " (" arranged ")".
     */
    public static String decodeSalary(Context context, HashMap<String, String> values) {
        String valueDates = decodeFromTo(context, values);
        if (values.containsKey("arranged")) {
            String valArranged = values.get("arranged");
            if (StringUtils.isNotEmpty(valArranged) && !valArranged.equals("0")) {
                valueDates += " (" + context.getString(R.string.arranged) + ")";
            }
        }
        return valueDates;
    }

    /**
     * Each bound is added with its localised prefix only when present and non-blank, so a map with
     * neither key yields ""; the final trim drops the leading space appendWithPrefix puts before
     * the first prefix.
     */
    public static String decodeFromTo(Context context, HashMap<String, String> values) {
        String valueFrom = "";
        valueFrom = appendWithPrefix(valueFrom, values.get("from"), context.getString(R.string.from));
        valueFrom = appendWithPrefix(valueFrom, values.get("to"), context.getString(R.string.to));

        return valueFrom.trim();
    }

    /**
     * Like decodeFromTo, except a from value of free, exchange or arranged is replaced by its
     * localised word before being prefixed; the to value is used as given.
     */
    public static String decodePriceFromTo(Context context, HashMap<String, String> values) {
        String valueFrom = "";
        String fromValue = values.get("from");
        if (fromValue != null && fromValue.equals("free")) {
            fromValue = context.getString(R.string.free);
        } else if (fromValue != null && fromValue.equals("exchange")) {
            fromValue = context.getString(R.string.exchange);
        } else if (fromValue != null && fromValue.equals("arranged")) {
            fromValue = context.getString(R.string.arranged);
        }
        valueFrom = appendWithPrefix(valueFrom, fromValue, context.getString(R.string.from));
        valueFrom = appendWithPrefix(valueFrom, values.get("to"), context.getString(R.string.to));

        return valueFrom.trim();
    }

    /**
     * Appends " prefix s2" when s2 is non-blank after trimming, and a null s2 counts as blank. A
     * non-empty s1 also gets a separating space, so starting from "" with from 5 then to 9 gives "
     * From 5" and then " From 5  to 9", with two spaces before the second prefix.
     */
    protected static String appendWithPrefix(String s1, String s2, String prefix) {
        s2 = s2 == null ? "" : s2.trim();
        return s1 + (s1.equals("") ? "" : " ") + (s2.equals("") ? "" : " " + prefix + " " + s2);
    }

}
