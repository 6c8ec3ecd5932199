/*
 * Hands an edited ParameterField back to the dialog's activity, parent fragment and target
 * fragment, in that order; each one that implements ParameterFieldInterface receives it.
 */
package pl.velvolin.fragments.dialogs;

import android.support.v4.app.Fragment;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.interfaces.ParameterFieldInterface;

public class ParamReturnHelper {
	public static void returnParameterField(Fragment dialog, ParameterField field) {
		setFieldToTarget(dialog.getActivity(), field);
		setFieldToTarget(dialog.getParentFragment(), field);
		setFieldToTarget(dialog.getTargetFragment(), field);
	}

	public static void setFieldToTarget(Object target, ParameterField field) {
		// A null target fails instanceof and is skipped, so a dialog without a parent or target
		// fragment needs no special handling.
		if(target instanceof ParameterFieldInterface){
			((ParameterFieldInterface)target).setParameterField(field);
		}
	}
}
