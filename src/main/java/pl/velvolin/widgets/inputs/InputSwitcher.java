/*
 * Builds a yes/no input around a SwitchCompat. The checked state maps to the string "1" and
 * unchecked maps to the empty string. Any non-empty string given to setValue checks the switch.
 * Toggling recolours the switch text and sets the mark icon to VALID or EMPTY. Constructors that
 * receive attributes read them before inflating and binding the switch. The switch text starts as
 * the helper's field title and is replaced by the field label once a parameter field is set.
 */
package pl.velvolin.widgets.inputs;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputBaseImpl;

import pl.velvolin.R;

public class InputSwitcher extends InputBaseImpl{

    protected int mMinCharacters;

    protected int  mMaxCharacters;

    protected boolean mShowCounter=false;

    protected int mMinLines;

    protected boolean mSingleLine;

    protected InputTextEditValidator mValidator;

    protected SwitchCompat mSwitcher;


    public InputSwitcher(Context context) {
        super(context);
        buildSwitcherView();
    }

    public InputSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySwitcherAttributes(context,attrs);
        buildSwitcherView();
    }

    public InputSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applySwitcherAttributes(context,attrs);
        buildSwitcherView();
    }

    private void buildSwitcherView(){
        inflateView();
        bindSwitcherViews();
    }

    private void bindSwitcherViews() {
        // The switch is found by id, so the layout must already be inflated; buildSwitcherView
        // calls inflateView before this method.
        mSwitcher = (SwitchCompat) findViewById(R.id.switcher);
        mSwitcher.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The text colour follows the state: the filled colour when checked, the empty
                // colour when not.
                mSwitcher.setTextColor(getResources().getColor(isChecked ? R.color.input_filed_text : R.color.input_empty_text));
                setMarkIcon(isChecked ? InputBase.MarkState.VALID : InputBase.MarkState.EMPTY);
            }
        });
        // Fills the views after the listener is attached. It runs the inherited fillViews, then
        // uses the helper's field title as the switch text.
        fillSwitcherViews();

    }

    protected void fillSwitcherViews(){
        super.fillViews();
        mSwitcher.setText(inputBaseHelper.mFieldTitle);
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_input_switcher, null);
        setContents(view);
    }

    private void applySwitcherAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PostEditText, 0, 0);

        mMinCharacters = a.getInteger(R.styleable.PostEditText_MinCharacters, 0);
        mMaxCharacters = a.getInteger(R.styleable.PostEditText_MaxCharacters, 20000);
        // The counter is on only when a limit differs from its default. For example, MinCharacters
        // 5 with the default maximum gives true, while 0 and 20000 give false.
        mShowCounter = mMinCharacters > 0 || mMaxCharacters < 20000;

        mMinLines = a.getInteger(R.styleable.PostEditText_MinLines, 1);
        mSingleLine = a.getBoolean(R.styleable.PostEditText_SingleLine, false);
        a.recycle();
    }

    public void setValidator(InputTextEditValidator validator) {
        mValidator = validator;
    }

    public String getValue() {
        // Checked yields "1" and unchecked yields "". setValue treats any non-empty string, even
        // "0", as checked, so only null or "" unchecks the switch.
        return mSwitcher.isChecked()?"1":"";
    }

    public boolean getBooleanValue() {
        return mSwitcher.isChecked();
    }

    @Override
    public void setValue(String value) {
        mSwitcher.setChecked(value != null && !value.equals(""));
    }

    @Override
    public void setParameterField(ParameterField field) {
        super.setParameterField(field);
        // Reads the label from the helper's field, so it relies on the inherited call having
        // stored that field. It replaces the title text set at construction.
        mSwitcher.setText(inputBaseHelper.field.label);
    }

    public void setTitle(String title){
        mSwitcher.setText(title);
    }
    @Override
    public void showTitle(String title) {
        // Unlike an animated fade-in, this just makes the title visible and sets its text, and
        // only on the first call while the flag is clear.
        if(!isTitleVisible){
            isTitleVisible = true;
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(title);
        }
    }

    public SwitchCompat getView() {
        return mSwitcher;
    }

    @Override
    protected void refreshOptionalLabels(){
        // Every auxiliary label is suppressed for the switch. The title is made INVISIBLE rather
        // than GONE, so it keeps its layout space.
        mOptionalLbl.setVisibility(GONE);
        mOptionalLabelInTitle.setVisibility(GONE);
        mTitle.setVisibility(INVISIBLE);
        mCounter.setVisibility(GONE);
        mErrorMsg.setVisibility(GONE);
        mMessage.setVisibility(GONE);
    }
}
