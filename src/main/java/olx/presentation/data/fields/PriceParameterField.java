/*
 * Price field on top of the range field whose map may hold a currency entry, which attachCurrency
 * shows in the label and getCurrency returns, or null when absent.
 */
package olx.presentation.data.fields;

import java.util.ArrayList;
import java.util.HashMap;

import olx.presentation.data.parameters.BaseParameterDefinitionModel;
import olx.presentation.data.parameters.ParameterDefinitionModel;
import olx.presentation.data.parameters.ValueValues;

import org.apache.commons.lang3.StringUtils;

public class PriceParameterField extends RangeParameterField {

    private static final String KEY_CURRENCY = "currency";
    public ValueValues values;

    public PriceParameterField(BaseParameterDefinitionModel parameterModel) {
        super(parameterModel);
        values = new ValueValues();
    }

    public PriceParameterField(BaseParameterDefinitionModel parameterModel, HashMap<String, ArrayList<String>> valueRange) {
        super(parameterModel, valueRange);
        values = new ValueValues();
    }

    public PriceParameterField(ParameterDefinitionModel parameterModel) {
        super(parameterModel);
        values = new ValueValues();
    }

    public PriceParameterField(ParameterDefinitionModel parameterModel, HashMap<String, ArrayList<String>> valueRange) {
        super(parameterModel, valueRange);
        values = new ValueValues();
    }

    public void attachCurrency() {
        // Strips any earlier suffix from the first " (" on, so repeat calls don't stack: label
        // "Price (USD)" with currency EUR becomes "Price (EUR)", and a blank or absent currency
        // leaves just "Price".
        if (label.contains(" (")) {
            label = label.substring(0, label.indexOf(" ("));
        }
        if (value.containsKey(KEY_CURRENCY)) {
            String currency = value.get(KEY_CURRENCY);
            if (StringUtils.isNotBlank(currency)) {
                label = label + " (" + currency + ")";
            }
        }
    }

    @Override
    public void setValue(HashMap<String, String> fieldValues) {
        // Unlike the range parent, the map is stored as given and the inherited string value is
        // not updated; displayValue joins the map values.
        value = fieldValues;
        displayValue = getDisplayValue();
    }

    @Override
    public void setValue(String value) {
        if (value != null) {
            // A non-null string is stored under keys 0, 1 and 2, not from and to; null goes to the
            // parent, which sets the string and display values to null and keeps the map.
            HashMap<String, String> valMap = new HashMap<>();
            valMap.put("0", "price");
            valMap.put("1", value);
            valMap.put("2", "");
            setValue(valMap);
        } else {
            super.setValue(value);
        }
    }

    public String getCurrency() {
        if (value.containsKey(KEY_CURRENCY)) {
            return value.get(KEY_CURRENCY);
        }
        return null;
    }
}
