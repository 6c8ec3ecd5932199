/*
 * Range field whose selection is a map with from and to entries, hiding the inherited string
 * value. The raw string form is "from;to", and the string and map setters convert between the two
 * so both stay in step, while range holds the available choices and is what equality compares.
 */
package olx.presentation.data.fields;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import olx.presentation.data.parameters.BaseParameterDefinitionModel;
import olx.presentation.data.parameters.ParameterDefinitionModel;

import org.apache.commons.lang3.StringUtils;

public class RangeParameterField extends ParameterField implements Serializable {

    /**
     * a range provider for setting the available ranges
     */
    public HashMap<String, ArrayList<String>> range;

    /**
     * value containing the keys and values for the parameter field
     * e.g key: from ; value: 1500 and key: to : value: 1800
     */
    public HashMap<String, String> value;

    public RangeParameterField(String key, String label, String iconName) {
        super(key, label, iconName);
        value = new HashMap<>();
    }

    public RangeParameterField(BaseParameterDefinitionModel parameterModel) {
        super(parameterModel);
        value = new HashMap<>();
    }

    public RangeParameterField(BaseParameterDefinitionModel parameterModel, HashMap<String, ArrayList<String>> valueRange) {
        super(parameterModel);
        range = valueRange;
        value = new HashMap<>();
    }

    public RangeParameterField(ParameterDefinitionModel parameterModel) {
        super(parameterModel);
        value = new HashMap<>();
    }

    public String getDisplayValue() {
        StringBuilder displayValue = new StringBuilder();
        // Values are joined in HashMap order, each followed by a space, so {from=1500, to=1800}
        // gives both numbers with a trailing space and an empty map gives an empty string.
        for (Map.Entry<String, String> entry : value.entrySet()) {
            displayValue.append(entry.getValue());
            displayValue.append(" ");
        }
        return displayValue.toString();
    }

    public String getValue() {
        String rawValue = "";
        // Empty parts are skipped: from 1500 and to 1800 give "1500;1800", only to 1800 gives
        // ";1800", only from 1500 gives "1500".
        if (value.containsKey("from") && !TextUtils.isEmpty(value.get("from"))) {
            rawValue = value.get("from");
        }
        if (value.containsKey("to") && !TextUtils.isEmpty(value.get("to"))) {
            rawValue += ";" + value.get("to");
        }
        return rawValue;
    }

    public void setValue(String value) {
        super.setValue(value);
        if (value != null) {
            // String.split drops trailing empty parts, so "1500;" yields only from, while ";1800"
            // yields an empty first part that is skipped and sets only to.
            String[] values = value.split(";");
            this.value = new HashMap<>();
            if (values.length > 1) {
                this.value.put("to", values[1]);
            }
            if (values.length > 0 && StringUtils.isNotBlank(values[0]))
                this.value.put("from", values[0]);
        }
    }

    public void setValue(HashMap<String, String> fieldValues) {
        value = fieldValues;
        // Round-tripping through the string form keeps only non-empty from and to entries:
        // {from=1500, to=""} becomes {from=1500} and the string value becomes "1500".
        setValue(getValue());
        displayValue = getDisplayValue();
    }

    public void clearValue() {
        this.value = new HashMap<>();
    }

    public boolean hasEqualsValues(ParameterField otherField) {
        if (otherField instanceof RangeParameterField) {
            return hasEqualsValues((RangeParameterField) otherField);
        } else if (otherField instanceof ValueParameterField) {
            return hasEqualsValues((ValueParameterField) otherField);
        } else
            return false;
    }

    public boolean hasEqualsValues(RangeParameterField otherField) {
        // Compares the available ranges, not the selected values, and counts two null ranges as
        // equal.
        return range == null ? otherField.range == null : range.equals(otherField.range);
    }

    public boolean hasEqualsValues(ValueParameterField otherField) {
        return false;
    }

}
