/*
 * Parameter field for a from/to range. The bounds are kept in a map under "from" and "to" and
 * exchanged with callers as a single "from;to" string. setValue(String) splits that string into
 * the map and derives displayValue through DisplayValues. getValue joins the map back into the
 * string. setValue(map) passes the given map through the string form, then replaces displayValue
 * with the map's values joined by spaces. The separate range map, set only by one constructor, is
 * what hasEqualsValues compares.
 */
package pl.velvolin.data.fields;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.ValueParameterField;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.mappers.BaseParameterDefinitionModelMapper;
import pl.velvolin.data.mappers.ParameterDefinitionModelMapper;
import pl.velvolin.data.parameters.BaseParameterDefinition;
import pl.velvolin.data.parameters.DisplayValues;
import pl.velvolin.data.parameters.ParameterDefinition;

public class RangeParameterField extends ParameterField implements Serializable {

    /**
     * Hides the inherited String value field; every reference to value in this class reaches this
     * map instead.
     */
    public HashMap<String, String> value = new HashMap<String, String>();
    /**
     * Stays null unless the (definition, range) constructor is used.
     */
    public HashMap<String, ArrayList<String>> range;

    public RangeParameterField(String key, String name, String value) {
        super(key, name, value);
    }

    public RangeParameterField(BaseParameterDefinition definition) {
        super(BaseParameterDefinitionModelMapper.transform(definition));
    }

    public RangeParameterField(BaseParameterDefinition definition, HashMap<String, ArrayList<String>> range) {
        super(BaseParameterDefinitionModelMapper.transform(definition));
        this.range = range;
    }

    public RangeParameterField(ParameterDefinition definition) {
        super(ParameterDefinitionModelMapper.transform(definition));
    }

    @Override
    public String getDisplayValue() {
        StringBuilder displayValues = new StringBuilder();
        // HashMap order is unspecified, so "from" and "to" may appear in either order, each
        // followed by a space, e.g. "10 20 ".
        for (Map.Entry<String, String> entry : value.entrySet()) {
            displayValues.append(entry.getValue()).append(" ");
        }
        return displayValues.toString();
    }

    @Override
    public String getValue() {
        // {from=10,to=20} gives "10;20", {from=10} gives "10", {to=20} gives ";20", and an empty
        // "to" is left out.
        String fromValue = "";
        if (value.containsKey("from")) {
            fromValue = value.get("from");
        }
        if (value.containsKey("to") && !TextUtils.isEmpty(value.get("to"))) {
            fromValue += ";" + value.get("to");
        }
        return fromValue;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);

        if (value != null) {
            // split drops trailing empty strings, so "10;" gives only from=10, ";20" gives from=""
            // and to=20, and "" gives from="".
            String[] params = value.split(";");
            // A new map is built here, so after setValue(HashMap) the field no longer holds the
            // caller's map.
            this.value = new HashMap<String, String>();
            if (params.length > 1)
                this.value.put("to", params[1]);
            if (params.length > 0)
                this.value.put("from", params[0]);
            displayValue = DisplayValues.decodeFromTo(TablicaApplication.getContext(), this.value);
        }
    }

    @Override
    public void setValue(HashMap<String, String> values) {
        this.value = values;
        // Round-trips through the string form, so only "from" and "to" survive and any other
        // entries of the given map are dropped.
        setValue(getValue());
        // Overwrites the DisplayValues text set inside setValue(String) with the plain
        // space-joined values.
        displayValue = getDisplayValue();
    }

    @Override
    public void clearValue() {
        // Only the map is reset; displayValue and range keep their contents.
        this.value = new HashMap<String, String>();
    }

    @Override
    public boolean hasEqualsValues(ParameterField value) {
        if(value instanceof RangeParameterField) {
            return hasEqualsValues((RangeParameterField)value);
        } else if(value instanceof ValueParameterField) {
            return hasEqualsValues((ValueParameterField)value);
        } else {
            return false;
        }
    }

    public boolean hasEqualsValues(RangeParameterField value) {
        // Compares the range maps rather than the selected values; two fields with no range count
        // as equal.
        if (range == null) {
            return value.range == null;
        }
        else {
            return range.equals(value.range);
        }
    }

    public boolean hasEqualsValues(ValueParameterField value) {
        // A value field never counts as equal to a range field.
        return false;
    }
}
