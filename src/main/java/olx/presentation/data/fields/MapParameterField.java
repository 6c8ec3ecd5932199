/*
 * Parameter field whose value is a string-to-string map, such as brand id to model id, kept in a
 * map field that hides the inherited string value; each constructor delegates to ParameterField
 * and starts with an empty map.
 */
package olx.presentation.data.fields;

import java.io.Serializable;
import java.util.HashMap;

import olx.presentation.data.parameters.BaseParameterDefinitionModel;
import olx.presentation.data.parameters.ParameterDefinitionModel;

public class MapParameterField extends ParameterField implements Serializable {
    /**
     * value containing the keys and values for the parameter field
     * e.g key: 5532 (brand id) ; value: 8955 (is car model)
     */
    public HashMap<String, String> value;

    public MapParameterField(String name, String key, String label, String icon) {
        super(name, key, label, icon);
        value = new HashMap<>();
    }

    public MapParameterField(String name, String key, String label, String icon, boolean isVisible) {
        super(name, key, label, icon, isVisible);
        value = new HashMap<>();
    }

    public MapParameterField(String key, String label, String iconName) {
        super(key, label, iconName);
        value = new HashMap<>();
    }

    public MapParameterField(BaseParameterDefinitionModel parameterModel) {
        super(parameterModel);
        value = new HashMap<>();
    }

    public MapParameterField(ParameterDefinitionModel parameterModel) {
        super(parameterModel);
        value = new HashMap<>();
    }

    public void setValue(HashMap<String, String> fieldValues) {
        value = fieldValues;
        // getValue is not overridden here, so this passes the inherited string value to the string
        // setter, which copies it into displayValue; the string value stays as it was, and the
        // next line assigns displayValue the same string again.
        setValue(getValue());
        displayValue = getDisplayValue();
    }

    public HashMap<String, String> getValues() {
        // Returns the stored map itself, so changes a caller makes to it change this field.
        return value;
    }
}
