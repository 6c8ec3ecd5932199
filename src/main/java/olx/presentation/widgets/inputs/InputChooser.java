/*
 * Chooser input: a button shows the field's chosen value, or else the field label or a generic
 * prompt, while the choosing itself is left to the listener set through setClickListener. The
 * value lives in the helper's ParameterField, and setValue only redraws the button, title, clear
 * button and mark to match it. setStateBaseOnField prefers a field's display text, then a decoded
 * range, then the raw value. Clearing blanks both value and display text before notifying
 * dependent fields and the clear listener.
 */
package olx.presentation.widgets.inputs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import olx.presentation.R;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.parameters.DisplayValues;
import olx.presentation.views.ButtonWithPadding;

public class InputChooser extends InputBaseImpl implements InputChooserBase {

	protected ButtonWithPadding mValue;

	public InputChooser(Context context) {
		super(context);
		buildView();
	}

	public InputChooser(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
		buildView();
	}

	public InputChooser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
		buildView();
	}

	private void buildView() {
		inflateView();
		bindViews();
		// fillViews runs after binding because it redraws through mValue.
		fillViews();
	}

	@Override
	protected void fillViews() {
		super.fillViews();
		// Redraws from the field's current value; with no field attached, this is the empty state.
		setValue(getValue());
	}

	private void bindViews() {
		mValue = (ButtonWithPadding) findViewById(R.id.chooserBtn);
	}

	public Button getInternalButton() {
		return mValue;
	}

	private void inflateView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contents = inflater.inflate(R.layout.widget_input_chooser, null);
		setContents(contents);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
	}

	public String getValue() {
		return (inputBaseHelper.field != null) ? inputBaseHelper.field.value : "";
	}

	public void setValue(String value) {
		boolean isEmptyValue = value == null || value.equals("");
		// Empty means null or "": the button then shows the label when the field has one, else the
		// choose string; otherwise it shows the value text itself.
		mValue.setText(isEmptyValue ? (inputBaseHelper.field != null && inputBaseHelper.field.label != null) ? getLabel() : getContext().getString(R.string.choose) : value);
		if (!isEmptyValue) {
			showTitle(getLabel());
			showClearBtnIfClearable();
			setTextColorToNormal();
		} else {
			setTextColorToHint();
			hideClearBtn();
			hideTitle();
			hideError();
		}
		setMarkIcon(isEmptyValue ? MarkState.EMPTY : MarkState.VALID);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void setTextColorToHint() {
		setTextColorResource(R.color.input_empty_text);
		mValue.setIsGrayed(true);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void setTextColorToNormal() {
		setTextColorResource(R.color.input_filed_text);
		mValue.setIsGrayed(false);
	}

	@Override
	public void setTextColorResource(int resID) {
		mValue.setTextColor(getResources().getColor(resID));
	}

	@Override
	public void setClickListener(OnClickListener listener) {
		mValue.setOnClickListener(listener);
	}

	@Override
	public void setParameterField(ParameterField field) {
		super.setParameterField(field);
		setStateBaseOnField(field);
	}

	@Override
	public void setStateBaseOnField(ParameterField field) {
		// A non-null display text wins, even an empty one, which setValue renders as the empty
		// state. The field must not be null.
		if (field.displayValue != null) {
			setValue(field.displayValue);
			hideError();
		} else if (field instanceof RangeParameterField) {
			// Range fields show their from-to text; when that decodes to nothing, only the title
			// is hidden.
			String displayValue = DisplayValues.decodeFromTo(getContext(), ((RangeParameterField) field).value);
			if (displayValue.length() > 0) {
				mValue.setText(displayValue);
				setTextColorToNormal();
				setMarkIcon(MarkState.VALID);
				showClearBtnIfClearable();
				showTitle(getLabel());
			} else
				hideTitle();
		} else if (TextUtils.isEmpty(field.getValue())) {
			hideTitle();
			setTextColorToHint();
		} else {
			setTextColorToNormal();
		}
		// Runs after every branch, so a non-empty display text shows the clear button when the
		// input is clearable and editable.
		if (isClearable && !isReadOnly && field.displayValue != null && !field.displayValue.equals(""))
			showClearBtn();
	}

	@Override
	public void setReadOnly(boolean value) {
		super.setReadOnly(value);
		// Read-only also disables the button so it can't be pressed.
		mValue.setEnabled(!value);
	}

	@Override
	public void hideTitle() {
		super.hideTitle();
		// Hiding the title also greys the button text.
		setTextColorToHint();
	}

	@Override
	public void onClearBtnClick() {
		// Needs an attached field. The display text is blanked as well because setStateBaseOnField
		// prefers it over the value, and dependents are touched before the clear listener runs.
		inputBaseHelper.field.setValue("");
		inputBaseHelper.field.displayValue = "";
		setValue("");
		hideClearBtn();
		hideTitle();
		touchDependentFields();
		super.onClearBtnClick();
	}
}
