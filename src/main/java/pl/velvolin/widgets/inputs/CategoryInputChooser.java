/*
 * Shows a category field as "parent > child" text and offers a clear button for it. Clearing also
 * drops the field's parent categories and resets its value. Any other field type is handled by the
 * parent chooser.
 */
package pl.velvolin.widgets.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.data.fields.CategoryParameterField;

public class CategoryInputChooser extends OlxPhInputChooser {

	protected Button mValue;


	public CategoryInputChooser(Context context) {
		super(context);
	}

	public CategoryInputChooser(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public CategoryInputChooser(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}	

	@Override
	public void setStateBaseOnField(ParameterField field) {
		if(field instanceof CategoryParameterField){
			CategoryParameterField cField=(CategoryParameterField)field;
			String displayValue=field.getDisplayValue();
			String parentCategoryName=cField.getParentCategoryName();
			// For parent "Cars" and display value "Sedan" the text becomes "Cars > Sedan". A
			// parent equal to the display value is not repeated.
			if(parentCategoryName!=null && !parentCategoryName.equals(displayValue)) {
				displayValue=parentCategoryName+" > "+displayValue;
			}
			setValue(displayValue);
			// The clear button only appears for a clearable, editable input whose field has a
			// non-empty display value.
			if(isClearable && !isReadOnly){
				if(field.displayValue!=null && !"".equals(field.displayValue)) {
					showClearBtn();
				}
			}					
		}  else {
			super.setStateBaseOnField(field);
		}
	}

	@Override
	public void onClearBtnClick() {
		if(inputBaseHelper.field instanceof CategoryParameterField){
			((CategoryParameterField)inputBaseHelper.field).clearParentCategories();
		}
		// The inherited clear handling runs between the two category steps. Because value is set
		// to "0" after it, "0" is what the field holds once this method returns.
		super.onClearBtnClick();
		if(inputBaseHelper.field instanceof CategoryParameterField){
			((ParameterField)inputBaseHelper.field).value = "0";
		}
	}


}
