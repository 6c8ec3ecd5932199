/*
 * Choice field whose selection is a list of option keys, hiding the inherited string value, with
 * values holding the option labels. The string setter splits a "key;key" string into the list and
 * builds display text from the labels, getValue joins the list back, and the map setter takes the
 * map's values as keys.
 */
package olx.presentation.data.fields;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olx.presentation.data.parameters.BaseParameterDefinitionModel;
import olx.presentation.data.parameters.ParameterDefinitionModel;
import olx.presentation.data.parameters.ValueValues;

public class ValueParameterField extends ParameterField implements Serializable {

    /**
     * the selected value keys of the parameter field
     */
    public List<String> value;
    public ValueValues values;
    public boolean isMultiSelect = true;

    public ValueParameterField(String name, String key, String label, String iconName) {
        super(name, key, label, iconName);
        value = new ArrayList<>();
        values = new ValueValues();
    }

    public ValueParameterField(BaseParameterDefinitionModel parameterModel) {
        super(parameterModel);
        value = new ArrayList<>();
        values = new ValueValues();
    }

    public ValueParameterField(ParameterDefinitionModel parameterModel) {
        super(parameterModel);
        value = new ArrayList<>();
        values = new ValueValues();
    }

    public ValueParameterField(ParameterDefinitionModel parameterModel, ValueValues valueValues) {
        super(parameterModel);
        value = new ArrayList<>();
        values = valueValues;
    }

    public String getDisplayValue() {
        StringBuilder result = new StringBuilder();
        // Labels of the selected keys are joined with ", " in list order.
        for (String entry : value) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(values.vals.get(entry));
        }
        return result.toString();
    }

    public void setValue(String value) {
        //set the (API) raw value
        if (value != null) {
            super.value = value;

            //set the display value
            String[] values = value.split(";");
            this.value = new ArrayList<>();
            for(int i =0; i < values.length; i++) {
                this.value.add(values[i]);
            }
            displayValue = "";
            // With options known, only keys found in vals add a label: "12;15" with only 12 known
            // gives the list [12, 15] and the label of 12 alone; with no options the raw string is
            // shown.
            if (this.values.vals.size() > 0) {

                for (String val : values) {
                    if (this.values.vals.containsKey(val)) {
                        if (!TextUtils.isEmpty(displayValue)) {
                            displayValue += ", ";
                        }
                        displayValue += this.values.vals.get(val);
                    }
                }
            } else {
                displayValue = super.value;
            }
        }
    }

    public String getValue() {
        // Joins with ";", the same separator setValue(String) splits on.
        return TextUtils.join(";", value);
    }

    public void setValue(HashMap<String, String> fieldValues) {
        value = new ArrayList<>();
        // Only the map's values are kept, in HashMap order; the keys and the inherited string
        // value are ignored.
        for (Map.Entry<String, String> entry : fieldValues.entrySet()) {
            value.add(entry.getValue());
        }
        displayValue = getDisplayValue();
    }

    public void clearValue() {
        // The raw string and displayValue stay as they were.
        this.value = new ArrayList<>();
    }

    public boolean hasEqualsValues(ParameterField otherField) {
        if (otherField instanceof RangeParameterField) {
            return hasEqualsValues((RangeParameterField) otherField);
        } else if (otherField instanceof ValueParameterField) {
            return hasEqualsValues((ValueParameterField) otherField);
        } else
            return false;
    }

    public boolean hasEqualsValues(ValueParameterField otherField) {
        // Compares the option sets of both fields, not which options are selected.
        return values.vals.equals(otherField.values.vals);
    }

    public boolean hasEqualsValues(RangeParameterField otherField) {
        return false;
    }


}
