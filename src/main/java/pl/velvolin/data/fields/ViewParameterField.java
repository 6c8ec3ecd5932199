/*
 * Value parameter field built from a mapped ParameterDefinition, optionally with a ValueValues, or
 * from an explicit key, name, value and display value.
 */
package pl.velvolin.data.fields;

import java.io.Serializable;

import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.data.parameters.ValueValues;

import pl.velvolin.data.mappers.ParameterDefinitionModelMapper;
import pl.velvolin.data.parameters.ParameterDefinition;

public class ViewParameterField extends ValueParameterField implements Serializable {

    public ViewParameterField(ParameterDefinition definition) {
        super(ParameterDefinitionModelMapper.transform(definition));
    }

    public ViewParameterField(ParameterDefinition definition, ValueValues values) {
        super(ParameterDefinitionModelMapper.transform(definition));
        // The given ValueValues is assigned after the superclass constructor has run, so it takes
        // the place of any values set there.
        this.values = values;
    }

    public ViewParameterField(String key, String name, String value, String displayValue) {
        super(key, name, value, displayValue);
    }
}
