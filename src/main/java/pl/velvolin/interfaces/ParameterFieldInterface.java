/*
 * Lets a component be bound to a single ParameterField.
 */
package pl.velvolin.interfaces;

import olx.presentation.data.fields.ParameterField;

public interface ParameterFieldInterface {
	public void setParameterField(ParameterField field);
}
