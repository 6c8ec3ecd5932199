/*
 * Checkbox input built on the base frame. The checked state is the value, exposed as "1" or an
 * empty string, and toggling it updates the mark icon and clears any error. The field label
 * becomes the checkbox text, rendered as HTML with tappable links. validate runs an optional
 * Validator supplied through setValidator and shows its message on failure.
 */
package olx.presentation.widgets.inputs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import olx.presentation.R;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.validator.ValidationException;
import olx.presentation.validator.Validator;

public class InputCheckbox extends InputBaseImpl {

    protected int mMinCharacters;
    protected int mMaxCharacters;
    protected boolean mShowCounter = false;
    protected int mMinLines;
    protected Validator mValidator;
    protected boolean mSingleLine;

    protected CheckBox mCheckbox;

    public InputCheckbox(Context context) {
        super(context);
        buildView();
    }

    /**
     * The base constructor has already built the frame; this class's attributes are read and the
     * checkbox layout is then inserted into it.
     */
    public InputCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        buildView();
    }

    public InputCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    private void buildView() {
        inflateView();
        bindViews();
    }

    private void bindViews() {
        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking marks the input VALID and unchecking returns it to EMPTY; either way a
                // pending error is dropped.
                setMarkIcon(isChecked ? MarkState.VALID : MarkState.EMPTY);
                hideError();
            }
        });

        fillViews();
    }

    @Override
    protected void fillViews() {
        super.fillViews();
        // Uses the helper's stored field title; setParameterField later replaces it with the field
        // label.
        mCheckbox.setText(inputBaseHelper.mFieldTitle);
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contents = inflater.inflate(R.layout.widget_input_checkbox, null);
        setContents(contents);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PostEditText, 0, 0);
        // Missing attributes default to 0 and 20000. The counter flag is set when either limit is
        // narrowed, so min 0 with max 500 gives true, while the defaults give false.
        mMinCharacters = a.getInteger(R.styleable.PostEditText_MinCharacters, 0);
        mMaxCharacters = a.getInteger(R.styleable.PostEditText_MaxCharacters, 20000);
        mShowCounter = mMinCharacters > 0 || mMaxCharacters < 20000;
        mMinLines = a.getInteger(R.styleable.PostEditText_MinLines, 1);
        mSingleLine = a.getBoolean(R.styleable.PostEditText_SingleLine, false);

        a.recycle();
    }

    public void setValidator(Validator validator) {
        this.mValidator = validator;
    }

    @Override
    public String getValue() {
        // Unchecked yields an empty string rather than "0".
        return mCheckbox.isChecked() ? "1" : "";
    }

    public boolean getBooleanValue() {
        return mCheckbox.isChecked();
    }


    @Override
    public void setValue(String value) {
        // Only null, "" and "0" uncheck the box; any other text, such as "1" or "false", checks
        // it. A change of state runs the listener that updates the mark.
        mCheckbox.setChecked(!(value == null || value.equals("") || value.equals("0")));
    }

    public void setBooleanValue(boolean value) {
        mCheckbox.setChecked(value);
    }

    @Override
    public void setParameterField(ParameterField field) {
        super.setParameterField(field);
        // The field must be non-null, since its label is read after the base call.
        setTextToCheckbox(field.label);
    }

    public void setTitle(String title) {
        setTextToCheckbox(title);
    }

    private void setTextToCheckbox(String htmlString) {
        // Null becomes empty text; otherwise the string is parsed as HTML and its links are made
        // tappable.
        Spanned textAsHtml = new SpannedString(htmlString != null ? htmlString : "");
        if (htmlString != null) {
            textAsHtml = Html.fromHtml(htmlString);
        }
        mCheckbox.setText(textAsHtml);
        mCheckbox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Unlike the base, the title appears without animation and the optional labels are not
     * refreshed.
     */
    @Override
    public void showTitle(String title) {
        if (!isTitleVisible) {
            isTitleVisible = true;
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(title);
        }
    }

    @Override
    public boolean validate() {
        // Uses the validator given to setValidator; with none set, the input always passes. On
        // success the error is cleared and a redraw is posted. On failure the exception message is
        // shown and false is returned.
        if (mValidator != null) {
            try {
                mValidator.validate(getValue());
                hideError();
                postInvalidate();
            } catch (ValidationException ex) {
                showError(ex.getMessage());
                return false;
            }
        }
        return true;
    }

    public CheckBox getView() {
        return mCheckbox;
    }

}
