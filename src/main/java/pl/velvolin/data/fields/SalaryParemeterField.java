/*
 * Salary field built on the olx.presentation RangeParameterField and carrying an extra ValueValues
 * member, values. Each constructor maps either definition type to a model and passes it to the
 * superclass, with an optional range map. setValue(map) is overridden to store the map directly
 * and recompute the display text.
 */
package pl.velvolin.data.fields;

import java.util.ArrayList;
import java.util.HashMap;

import olx.presentation.data.parameters.ValueValues;

import pl.velvolin.data.mappers.BaseParameterDefinitionModelMapper;
import pl.velvolin.data.mappers.ParameterDefinitionModelMapper;
import pl.velvolin.data.parameters.BaseParameterDefinition;
import pl.velvolin.data.parameters.ParameterDefinition;

public class SalaryParemeterField extends olx.presentation.data.fields.RangeParameterField {

    /**
     * Each instance starts with its own empty ValueValues; nothing in this class fills it.
     */
    public ValueValues values = new ValueValues();

    public SalaryParemeterField(BaseParameterDefinition definition) {
        super(BaseParameterDefinitionModelMapper.transform(definition));
    }

    public SalaryParemeterField(BaseParameterDefinition definition, HashMap<String, ArrayList<String>> range) {
        // The range map is handed to the superclass unchanged, next to the mapped model.
        super(BaseParameterDefinitionModelMapper.transform(definition), range);
    }

    public SalaryParemeterField(ParameterDefinition definition) {
        super(ParameterDefinitionModelMapper.transform(definition));
    }

    public SalaryParemeterField(ParameterDefinition definition, HashMap<String, ArrayList<String>> range) {
        super(ParameterDefinitionModelMapper.transform(definition), range);
    }

    @Override
    public void setValue(HashMap<String, String> values) {
        // Stores the map as given and recomputes the display value, without the from;to rebuild
        // done by the pl.velvolin RangeParameterField.
        this.value = values;
        displayValue = getDisplayValue();
    }
}
