/*
 * Shows a parameter field's allowed values as a segmented row of radio buttons and keeps the
 * selected option's key as the input's value. setParameterField turns the field's ordered keys and
 * key-to-label map into key/label pairs, picks the starting key and calls prepareData. prepareData
 * rebuilds one button per pair, with the key as its tag and a fresh view id. When the user checks
 * a button, onCheckedChanged copies that button's tag into the value and tells the registered
 * listener. Dependent-field and title calls go to the shared helper.
 */
package pl.velvolin.widgets.inputs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputBaseHelper;

import pl.velvolin.R;

public class SplitButtonChooser extends FrameLayout implements RadioGroup.OnCheckedChangeListener, InputBase {

    protected SegmentedGroup mSegmentedGroup;
    /**
     * Options in display order as (key, label). After prepareData, button i in the group belongs
     * to entry i, and setValue relies on this when it checks a child by index. Null until a
     * ValueParameterField with values arrives.
     */
    protected ArrayList<Pair<String, String>> data;

    /**
     * Key of the selected option, or null while none is known. getValue returns it, and it decides
     * which button prepareData checks.
     */
    protected String mValue;

    protected InputBaseHelper mInputBaseHelper;

    protected ValueChangedListener mValueChangedListener = null;


    public SplitButtonChooser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildView();
    }

    public SplitButtonChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildView();
    }

    public SplitButtonChooser(Context context) {
        super(context);
        buildView();
    }

    protected void buildView() {
        mInputBaseHelper = new InputBaseHelper(this);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (!isInEditMode()) {
            inflater.inflate(R.layout.widget_input_splitbutton, this, true);
            mSegmentedGroup = (SegmentedGroup) findViewById(R.id.segmented_group);

            mSegmentedGroup.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public View getBaseView() {
        return this;
    }

    /**
     * Error reporting has no effect here: showError does nothing, isError is false and getError is
     * null.
     */
    @Override
    public void showError(String errStr) {

    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void showTip(String tipStr) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void hideTitle() {

    }

    @Override
    public void setOptionalVisibilityEnabled(boolean isVisible) {

    }

    /**
     * A field that is not a ValueParameterField, or one with null values, only reaches the helper
     * and leaves the options and buttons unchanged.
     */
    @Override
    public void setParameterField(ParameterField pField) {
        mInputBaseHelper.setParameterField(pField);
        if (pField instanceof ValueParameterField) {
            if (((ValueParameterField)pField).values != null) {

                HashMap<String, String> valsMap = ((ValueParameterField)pField).values.vals;
                ArrayList<String> vals = ((ValueParameterField)pField).values.keys;

                // Keys come from the ordered list and labels from the map, so a key the map lacks
                // gets a null label. A null map or list gives no options.
                data = new ArrayList<>();
                if (valsMap != null && vals != null) {
                    for (String key : vals) {
                        data.add(new Pair<>(key, valsMap.get(key)));
                    }
                }

                // An empty stored value selects the first key, and with no options the old value
                // stays. Otherwise only the text before the first semicolon is kept, so "a;b"
                // selects "a".
                if (pField.getValue() == null || pField.getValue().equals("")) {
                    if (!data.isEmpty()) {
                        mValue = data.get(0).first;
                    }
                } else {
                    mValue = pField.getValue().split(";")[0];
                }

                prepareData();
            }
        }
    }

    @Override
    public ParameterField getParameterField() {
        return mInputBaseHelper.getParameterField();
    }

    @Override
    public void setReadOnly(boolean val) {
        // The read-only state is stored as this view's clickable flag, and isReadOnly reads
        // it back. The group and its buttons are enabled or disabled to match.
        setClickable(!val);
        if (mSegmentedGroup != null) {
            mSegmentedGroup.setEnabled(!val);
            for (int i = 0; i < mSegmentedGroup.getChildCount(); i++) {
                mSegmentedGroup.getChildAt(i).setEnabled(!val);
            }
        }
    }

    @Override
    public boolean isReadOnly() {
        return !isClickable();
    }

    @Override
    public void setOnClearListener(OnClearListener listener) {

    }

    @Override
    public void setIsClearable(boolean clearable) {

    }

    @Override
    public void setMarkIcon(MarkState mState) {

    }

    @Override
    public void setIconImage(int drawableId) {

    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public void setValue(String v) {
        Log.d("Split", "set value: " + v);
        // Nothing happens while no value is set yet, and a key that is not among the options is
        // ignored.
        if (!TextUtils.isEmpty(this.mValue)) {
            int count = data.size();
            for (int i = 0; i < count; i ++) {
                if (data.get(i).first.equals(v)) {
                    this.mValue = v;
                    // Checking a child fires onCheckedChanged, which stores its tag and notifies
                    // the listener. If the group holds fewer buttons than options, it is rebuilt
                    // instead, and that rebuild checks the key without any callback.
                    if (i < mSegmentedGroup.getChildCount()) {
                        ((Checkable)mSegmentedGroup.getChildAt(i)).setChecked(true);
                    } else {
                        prepareData();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean validate() {
        return false;
    }

    @Override
    public void showMessage(String mesStr) {

    }

    @Override
    public void showMessage(String mesStr, int display_duration) {

    }

    @Override
    public void setFieldTitle(String title) {
        mInputBaseHelper.setFieldTitle(title);
    }

    @Override
    public void setFieldIcon(int resourceId) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void onClearBtnClick() {

    }

    @Override
    public void touchDependentFields() {
        mInputBaseHelper.touchDependentFields();
    }

    @Override
    public void addDependentField(String name) {
        mInputBaseHelper.addDependentField(name);
    }

    @Override
    public void setDependentFieldsInterface(DependentFieldsInterface i) {
        mInputBaseHelper.setDependentFieldsInterface(i);
    }

    @Override
    public ArrayList<String> getDependentFields() {
        return mInputBaseHelper.getDependentFields();
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        mValueChangedListener = listener;
    }

    /**
     * Rebuilds every button from data. The group's listener is removed while buttons are added, so
     * checking the selected one doesn't run onCheckedChanged or notify the listener. Each button
     * copies the group's enabled state, so a rebuild keeps read-only mode. updateBackground runs
     * even with no data, restyling the emptied group.
     */
    protected void prepareData() {
        mSegmentedGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (data != null) {
            mSegmentedGroup.setOnCheckedChangeListener(null);
            for (Pair<String, String> item : data) {
                RadioButton btn = (RadioButton) inflater.inflate(getCompoundButtonRes(), this, false);
                btn.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
                // RadioGroup tracks the checked button by id, so every rebuilt button needs an id
                // distinct from its siblings.
                btn.setId(generateViewId());
                btn.setText(item.second);
                btn.setTag(item.first);
                btn.setEnabled(mSegmentedGroup.isEnabled());
                if (item.first.equals(mValue)) {
                    btn.setChecked(true);
                }
                mSegmentedGroup.addView(btn);
            }
            mSegmentedGroup.setOnCheckedChangeListener(this);
        }
        mSegmentedGroup.updateBackground();
    }

    protected int getCompoundButtonRes() {
        return R.layout.widget_input_splitbutton_radio;
    }

    /*
     * Generate a value suitable for use in {@link #setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    /**
     * Hands out ids from a shared counter that starts at 1. The compare-and-set retries if another
     * thread moved the counter first, so two callers never get the same id before wraparound.
     * After 0x00FFFFFF is returned, the counter goes back to 1.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Reads the tag of whichever button the group now reports as checked, not the id argument. A
     * null tag keeps the previous value, and the listener is told the current value either way.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String tag = (String) group.findViewById(group.getCheckedRadioButtonId()).getTag();
        if (tag != null) {
            mValue = tag;
        }
        if (mValueChangedListener != null) {
            mValueChangedListener.onSplitButtonValueChanged(mValue);
        }
    }

    public interface ValueChangedListener {

        public void onSplitButtonValueChanged(String newValue);
    }

}
