/*
 * Turns parameter field values into display text. getDisplayValueFromValue returns a plain field's
 * string unchanged, while a range field's value map is routed by field type to decodePrice,
 * decodeSalary or decodeFirstValue. decodeSalary builds on decodeFromTo, and decodePriceFromTo
 * composes its prefixed parts through appendWithPrefix. Words such as free, exchange and arranged,
 * and the from and to templates, come from Android string resources, so every decoder that emits
 * such words needs a Context.
 */
package olx.presentation.data.parameters;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import olx.presentation.R;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.i18n.I18n;

import org.apache.commons.lang3.StringUtils;

public class DisplayValues {

  /**
   * For a range field, the cast reads the map held by the range subclass, not the base string
   * value. Range fields must have a non-null type, because equals is called on it.
   */
  public static String getDisplayValueFromValue(Context pContext, ParameterField pField) {
    String displayValue = pField.value;

    if (pField instanceof RangeParameterField) {
      if (pField.type.equals("price")) {
        displayValue = decodePrice(pContext, ((RangeParameterField) pField).value);
      } else if (pField.type.equals("salary")) {
        displayValue = decodeSalary(pContext, ((RangeParameterField) pField).value);
      } else {
        displayValue = decodeFirstValue(((RangeParameterField) pField).value);
      }
    }

    return displayValue;
  }

  public static String decodePrice(Context pContext, HashMap<String, String> pValue) {
    // The raw amount under key 1 is the fallback for a map with no key 0 or an unrecognised kind
    // under it.
    String displayValue = pValue.get("1");
    // Key 0 holds the kind of price and key 2 the negotiable marker. For
    // {"0":"price","1":"1500","2":"1"}, the result is the formatted 1500, then ", ", then the
    // localised arranged text. When key 1 is blank, the comma is dropped and only the arranged
    // text is appended. The price branch expects key 1 to be present, because its value is
    // trimmed.
    if (pValue.containsKey("0") && pValue.get("0").equals("price")) {
      displayValue = I18n.formatNumber(pValue.get("1")).trim();
      displayValue += (pValue.containsKey("2") && (pValue.get("2").equals("1") || pValue.get("2").equals("arranged"))) ? ((pValue.get("1").trim().length() == 0) ? "" : ", ") + pContext.getString(R.string.arranged) : "";
    } else if (pValue.containsKey("0") && pValue.get("0").equals("free")) {
      displayValue = pContext.getString(R.string.free);
    } else if (pValue.containsKey("0") && pValue.get("0").equals("exchange")) {
      displayValue = pContext.getString(R.string.exchange);
    } else if (pValue.containsKey("0") && pValue.get("0").equals("arranged")) {
      displayValue = pContext.getString(R.string.arranged);
    }

    return displayValue;
  }

  public static String decodeSalary(Context pContext, HashMap<String, String> pValue) {
    // The arranged suffix is applied on top of the range text. For {"from":"100","arranged":"1"},
    // the result is the from-and-over text followed by " (arranged)". An arranged value of "0" or
    // "" adds nothing.
    String displayValue = decodeFromTo(pContext, pValue);
    if (pValue.containsKey("arranged")) {
      String arrangedValue = pValue.get("arranged");
      if (StringUtils.isNotEmpty(arrangedValue) && !arrangedValue.equals("0")) {
        displayValue += " (" + pContext.getString(R.string.arranged) + ")";
      }
    }

    return displayValue;
  }

  public static String decodeFromTo(Context pContext, HashMap<String, String> pValue) {
    String fromValue = pValue.get("from");
    String toValue = pValue.get("to");

    String displayValue;

    // TextUtils.isEmpty treats null and "" alike, so missing keys and empty values choose the same
    // branch.
    if (!TextUtils.isEmpty(fromValue) && !TextUtils.isEmpty(toValue)) {
      displayValue = String.format(pContext.getString(R.string.from_to), fromValue, toValue);
    } else if (!TextUtils.isEmpty(fromValue)) {
      // Only a numeric lower bound is wrapped in the from-and-over template. Text such as
      // "negotiable" is shown as it stands.
      if (isNumeric(fromValue)) {
        displayValue = String.format(pContext.getString(R.string.from_and_over), fromValue);
      } else {
        displayValue = fromValue;
      }
    } else if (!TextUtils.isEmpty(toValue)) {
      displayValue = String.format(pContext.getString(R.string.under_to), toValue);
    } else {
      displayValue = "";
    }

    // Trimming removes spaces that a template or a raw value may bring at either end.
    displayValue = displayValue.trim();

    return displayValue;
  }

  protected static boolean isNumeric(String str) {
    // Needs at least one digit after an optional sign and decimal point. "12", "-3.5" and ".5"
    // match, while "12.", "1e3" and "" do not.
    return str != null && str.matches("[-+]?\\d*\\.?\\d+");
  }

  // Builds a "from ... to ..." description of a price range.
  public static String decodePriceFromTo(Context pContext, HashMap<String, String> pValue) {

    String fromValue = pValue.get("from");
    String toValue = pValue.get("to");

    // Only the lower bound is mapped from a keyword to localised text. An upper bound of "free"
    // would be shown literally.
    if (fromValue != null && fromValue.equals("free")) {
      fromValue = pContext.getString(R.string.free);
    } else if (fromValue != null && fromValue.equals("exchange")) {
      fromValue = pContext.getString(R.string.exchange);
    } else if (fromValue != null && fromValue.equals("arranged")) {
      fromValue = pContext.getString(R.string.arranged);
    }

    String fromString = "";
    // For from "free" and to "100", the two calls give " <from> <free text> <to> 100", and the
    // trim below removes the leading space.
    fromString = appendWithPrefix(fromString, fromValue, pContext.getString(R.string.from));
    fromString = appendWithPrefix(fromString, toValue, pContext.getString(R.string.to));

    fromString = fromString.trim();

    return fromString;
  }

  // Append source with prefix and value
  protected static String appendWithPrefix(String pSource, String pValue, String pPrefix) {
    // Null and whitespace-only values add nothing, because the value is trimmed before the empty
    // check.
    if (pValue == null) {
      pValue = "";
    } else {
      pValue = pValue.trim();
    }

    return pSource + (pValue.equals("") ? "" : " " + pPrefix + " " + pValue);
  }

  /**
   * Returns the value stored under the empty-string key, or "" when that key is absent.
   */
  protected static String decodeFirstValue(HashMap<String, String> pValue) {
    if (pValue.containsKey("")) {
      return pValue.get("");
    }

    return "";
  }
}
