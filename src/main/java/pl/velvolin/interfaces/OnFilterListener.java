/*
 * Callback handing back saved filter values, keyed by string, as ParameterField objects.
 */
package pl.velvolin.interfaces;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;

public interface OnFilterListener {
	public void onFilterSave(HashMap<String, ParameterField> data);
}
