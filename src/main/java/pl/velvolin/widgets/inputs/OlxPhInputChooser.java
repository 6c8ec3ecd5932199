/*
 * Shows a parameter field's value in a text box that rejects all typing, so the widget acts as a
 * clickable chooser whose value is picked elsewhere through the listener passed to
 * setClickListener. Construction inflates the layout, binds the edit text and then fills it from
 * the bound field. setValue and setStateBaseOnField switch between an empty state (label or
 * "choose" text in hint colour, title, clear button and error hidden) and a filled state (normal
 * colour, title, clear button if clearable). Clearing empties both the raw and display values of
 * the field and then touches dependent fields.
 */
package pl.velvolin.widgets.inputs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.parameters.DisplayValues;
import olx.presentation.views.TintEditText;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputChooserBase;

import pl.velvolin.R;

/**
 * Extension of input base that provides interface for chooser part.
 */
public class OlxPhInputChooser extends OlxPhInputBaseImpl implements InputChooserBase {

    protected TintEditText mValue;

    /**
     * Instances creating methods.
     */
    public OlxPhInputChooser(Context context) {
        super(context);
        buildView();
    }

    public OlxPhInputChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        buildView();
    }

    public OlxPhInputChooser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    /**
     * Initialize view. Bind and fill views.
     */
    private void buildView() {
        // Order matters: bindViews looks up R.id.chooserBtn in the inflated contents, and
        // fillViews calls setValue, which writes to mValue.
        inflateView();
        bindViews();
        fillViews();
    }

    @Override
    protected void fillViews() {
        super.fillViews();
        // With no field bound yet, getValue returns "", so a fresh widget shows the "choose" text
        // greyed out.
        setValue(getValue());
    }

    /**
     * Find views.
     */
    private void bindViews() {
        mValue = (TintEditText) findViewById(R.id.chooserBtn);
        mCounter.setVisibility(GONE);
    }

    @Override
    public Button getInternalButton() {
        // No Button is exposed; clicks are delivered through mValue via setClickListener.
        return null;
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView view = (TextView) inflater.inflate(R.layout.widget_input_chooser_textedit, null);
        // Key listener that accepts no characters, so the field can't be typed into
        view.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{};
            }

            @Override
            public int getInputType() {
                // TYPE_NULL marks the view as having no editable input type, so no soft keyboard
                // is requested for it.
                return android.text.InputType.TYPE_NULL;
            }

        });
        setContents(view);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * Returns the raw value of the bound field.
     *
     * @return Field value, or empty string when no field is set.
     */
    @Override
    public String getValue() {
        // Reads the raw value of the field, not its displayValue, which is what
        // setStateBaseOnField shows.
        return inputBaseHelper.field != null ?
                ((ParameterField) inputBaseHelper.field).value : "";
    }

    /**
     * Set data to view.
     *
     * @param value Text for view.
     */
    @Override
    public void setValue(String value) {
        // null and "" are both treated as empty.
        boolean empty = value == null || value.equals("");
        // Empty with a labelled field shows the label, for example "Brand" in grey; empty with no
        // field or no label shows the "choose" string; otherwise the value itself is shown.
        mValue.setText(empty ? inputBaseHelper.field != null 
                && inputBaseHelper.field.label != null ? getLabel() 
                : getContext().getString(R.string.choose) : value);
        if (!empty) {
            showTitle(getLabel());
            showClearBtnIfClearable();
            setTextColorToNormal();
        } else {
            setTextColorToHint();
            hideClearBtn();
            hideTitle();
            hideError();
        }
        setMarkIcon(empty ? InputBase.MarkState.EMPTY : InputBase.MarkState.VALID);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void setTextColorToHint() {
        setTextColorResource(R.color.input_empty_text);
        // The text colour and the grayed flag are always changed together; setTextColorToNormal
        // undoes both.
        mValue.setIsGrayed(true); 
    }
    
    @Override
    @SuppressLint("ResourceAsColor")
    public void setTextColorToNormal() {
        setTextColorResource(R.color.input_filed_text);
        mValue.setIsGrayed(false);
    }

    @Override
    public void setTextColorResource(int colorId) {
        mValue.setTextColor(getResources().getColor(colorId));
    }
    
    @Override
    public void setClickListener(View.OnClickListener listener) {
        mValue.setOnClickListener(listener);
    }

    @Override
    public void setParameterField(ParameterField field) {
        super.setParameterField(field);
        // field must be non-null, because setStateBaseOnField reads its members directly.
        setStateBaseOnField(field);
    }

    @Override
    public void setStateBaseOnField(ParameterField field) {
        // Precedence: a non-null displayValue wins, then a range field's decoded value, then the
        // emptiness of the raw value.
        if (field.displayValue != null) {
            setValue(field.displayValue);
            hideError();
        } else if (field instanceof RangeParameterField) {
            String tmp = DisplayValues.decodeFromTo(getContext(), ((RangeParameterField) field).value);
            // An empty decoded range leaves the text untouched and only hides the title, which
            // also greys the text.
            if (tmp.length() > 0) {
                mValue.setText(tmp);
                setTextColorToNormal();
                setMarkIcon(InputBase.MarkState.VALID);
                showClearBtnIfClearable();
                showTitle(getLabel());
            } else {
                hideTitle();
            }
        } else if (TextUtils.isEmpty(field.getValue())) {
            hideTitle();
            setTextColorToHint();
        } else {
            setTextColorToNormal();
        }
        // Checked after every branch, so a non-empty displayValue shows the clear button whenever
        // the input is clearable and not read-only.
        if (isClearable && !isReadOnly && field.displayValue != null && !field.displayValue.equals("")) {
            showClearBtn();
        }
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        mValue.setEnabled(!readOnly);
    }

    @Override
    public void hideTitle() {
        super.hideTitle();
        // Every path that hides the title also switches to hint colour, including onClearBtnClick
        // and the empty-range case.
        setTextColorToHint();
    }

    @Override
    public void onClearBtnClick() {
        // on clear default value of editText is label
        inputBaseHelper.field.setValue("");
        // Both values are emptied, so a later setStateBaseOnField does not bring back the old text
        // through displayValue.
        inputBaseHelper.field.displayValue = "";
        setValue("");
        hideClearBtn();
        hideTitle();
        // Runs after the field is emptied, so dependent fields observe the cleared value.
        touchDependentFields();
        super.onClearBtnClick();
    }
}
