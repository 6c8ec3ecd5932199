/*
 * Value parameter field for currency. It is built either from a definition mapped to a model or
 * from an explicit key, name, value and display value. It adds one flag, setByUser, which starts
 * false and changes only through its setter or the public field.
 */
package pl.velvolin.data.fields;

import java.io.Serializable;

import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.data.parameters.ValueValues;

import pl.velvolin.data.mappers.BaseParameterDefinitionModelMapper;
import pl.velvolin.data.mappers.ParameterDefinitionModelMapper;
import pl.velvolin.data.parameters.BaseParameterDefinition;
import pl.velvolin.data.parameters.ParameterDefinition;

public class CurrencyParameterField extends ValueParameterField implements Serializable {

    /**
     * No constructor sets this, so every new instance starts at false until a caller sets it.
     */
    public boolean setByUser = false;

    public CurrencyParameterField(String key, String name, String value, String displayValue) {
        super(key, name, value, displayValue);
    }

    public CurrencyParameterField(BaseParameterDefinition definition) {
        // Each definition type goes through its own mapper before reaching the superclass
        // constructor.
        super(BaseParameterDefinitionModelMapper.transform(definition));
    }

    public CurrencyParameterField(ParameterDefinition definition) {
        super(ParameterDefinitionModelMapper.transform(definition));
    }

    public CurrencyParameterField(ParameterDefinition definition, ValueValues values) {
        super(ParameterDefinitionModelMapper.transform(definition), values);
    }

    public boolean isSetByUser() {
        return setByUser;
    }

    public void setSetByUser(boolean setByUser) {
        this.setByUser = setByUser;
    }
}
