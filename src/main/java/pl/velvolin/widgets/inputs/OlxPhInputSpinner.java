/*
 * A dropdown input backed by a key-to-label map: labels are listed in the order of a key list, and
 * the input's value is the key of the selected label. setData or setParameterField supplies the
 * map and key order, prepareData rebuilds the label list and adapter, and setValue turns a key
 * into a position and selects it. The isChangedByUser flag, shared between setValue and the
 * selection listener, keeps programmatic selections from touching dependent fields or firing the
 * change listener. Clearing greys the spinner, hides the title and rebuilds the adapter from the
 * same data.
 */
package pl.velvolin.widgets.inputs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olx.presentation.adapters.SpinnerHintAdapter;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.views.SpinnerWithHint;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputSpinnerBase;

import pl.velvolin.R;

/**
 * Extension of olx inputBase widget. Realize spinner control on.
 */
public class OlxPhInputSpinner extends OlxPhInputBaseImpl implements InputSpinnerBase {

    protected SpinnerWithHint mValue;
    protected HashMap<String, String> data;
    protected List<String> objects;
    protected ArrayList<String> order;
    protected SpinnerHintAdapter adapter;
    /**
     * True means the next onItemSelected is treated as user-driven; setValue can clear it for one
     * callback, and the listener sets it back to true at the end of each callback.
     */
    protected boolean isChangedByUser = true;

    /**
     * Instances creating methods.
     */
    public OlxPhInputSpinner(Context context) {
        super(context);
        buildView();
    }

    public OlxPhInputSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        buildView();
    }

    public OlxPhInputSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    /**
     * Calls from constructors for build view.
     */
    private void buildView() {
        // inflateView must run first: bindViews finds the spinner and calls fillViews, whose
        // prepareData uses mValue.
        inflateView();
        bindViews();
    }

    /**
     * Find views in layout.
     */
    private void bindViews() {
        mValue = (SpinnerWithHint) findViewById(R.id.spinner);
        fillViews();
    }

    @Override
    protected void fillViews() {
        super.fillViews();
        prepareData();
    }

    protected void prepareData() {
        // field can be null, for example during construction, in which case the hint falls back to
        // the "choose" string.
        ParameterField field = inputBaseHelper.field;
        objects = new ArrayList<String>();
        if (data != null) {
            // order decides the list order; each key is looked up in data, so a key that is
            // missing from data adds a null entry. order must be non-null whenever data is.
            for (String key : order) {
                objects.add(data.get(key));
            }
        }
        // Detach the change listener while the adapter is rebuilt
        InputBase.OnChangeListener listener = onChangeListener;
        onChangeListener = null;
        adapter = new SpinnerHintAdapter(
                getContext(), objects, R.layout.input_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mValue.setAdapter(adapter);
        // The hint is the field's label when there is one, otherwise the "choose" text.
        mValue.setHint(field != null && field.label != null ? field.label : getResources().getString(R.string.choose));
        mValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                validate();
                mValue.setIsGrayed(false);
                showTitle(field != null ? field.label : null);
                showClearBtnIfClearable();
                // Dependent fields and the change listener are notified only for user-driven
                // selections; a selection made by setValue skips both.
                if (isChangedByUser) {
                    touchDependentFields();
                }
                if (onChangeListener != null && isChangedByUser) {
                    onChangeListener.onChange();
                }
                mValue.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.spinner_background_car_cat_nodropdown));
                isChangedByUser = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                validate();
            }
        });
        onChangeListener = listener;
        // The dropdown-style background is set on every rebuild; the first selection switches it
        // to the no-dropdown drawable.
        mValue.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_background_car_cat));
    }

    public void setSelection(int position) {
        mValue.setSelection(position);
    }

    @Override
    public void setData(HashMap<String, String> data) {
        this.data = data;
        // Key order comes from HashMap iteration, so it is unspecified, unlike the explicit key
        // list taken from a ValueParameterField.
        this.order = data != null ? new ArrayList<String>(data.keySet()) : null;
        prepareData();
    }

    @Override
    public boolean isDataSetted() {
        // An empty map counts as no data.
        return data != null && data.size() > 0;
    }

    /**
     * Inflate view and join them to parent (set contents).
     */
    private void inflateView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContents(inflater.inflate(R.layout.widget_input_spinner, null));
    }

    /**
     * Applying styleable attributes.
     *
     * @param context Context used to read the attributes.
     * @param attrs   Attributes object.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CommonPostParams, 0, 0);
        // isClearable is changed only when the attribute is present; otherwise the inherited value
        // is kept.
        if (a.hasValue(R.styleable.CommonPostParams_Clearable)) {
            isClearable = a.getBoolean(R.styleable.CommonPostParams_Clearable,
                    false);
        }
        a.recycle();
    }

    @Override
    public void setReadOnly(boolean isReadOnly) {
        super.setReadOnly(isReadOnly);
        if (isReadOnly) {
            mValue.setEnabled(false);
        } else {
            mValue.setEnabled(true);
        }
    }

    @Override
    public String getValue() {
        // Reverse lookup from the selected label to its key; with data {"a": "Red"} and "Red"
        // selected the result is "a". It can be null when no entry has that label.
        return data != null && mValue.getSelectedItem() != null ?
                getKeyByValue(data, mValue.getSelectedItem().toString()) : "";
    }

    @Override
    public void setValue(List<String> value) {
        // Each value is selected in turn, so for "a;b" the position for "b" ends up selected and
        // the mark icon reflects "b".
        if (value.size() > 0) {
            for (String val : value) {
                setValue(val);
            }
        }
    }

    @Override
    public void setValue(String value) {
        // idx stays -1 when there is no data or the key is unknown, and the selection is then left
        // as it was.
        int idx = -1;
        if (data != null && objects != null) {
            String tmp = data.get(value);
            if (tmp != null) {
                idx = objects.indexOf(tmp);
            }
        }
        if (idx >= 0) {
            // Marks the resulting onItemSelected as programmatic; an unchanged selection gets none.
            isChangedByUser = idx == mValue.getSelectedItemPosition();
            mValue.setSelection(idx);
        }
        // value must be non-null; the mark icon depends only on whether it is empty, not on
        // whether a position matched.
        setMarkIcon(value.equals("") ? InputBase.MarkState.EMPTY : InputBase.MarkState.VALID);
    }

    @Override
    public <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            // Returns the first matching key in map iteration order, so with duplicate labels the
            // key returned is not fixed.
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void setParameterField(ParameterField field) {
        super.setParameterField(field);
        if (field instanceof ValueParameterField) {
            if (((ValueParameterField) field).values != null) {
                // The field's own map and key list are used as data and order (the references are
                // assigned, not copies), then the adapter is rebuilt before the value is applied.
                data = ((ValueParameterField) field).values.vals;
                order = ((ValueParameterField) field).values.keys;
                prepareData();
                if (field.getValue() != null && !field.getValue().equals("")) {
                    // A field value such as "a;b" is split on semicolons into keys.
                    setValue(Arrays.asList(field.getValue().split(";")));
                }
            }
        }
    }

    @Override
    public boolean validate() {
        String tmp = getValue();
        if (tmp == null || tmp.equals("")) {
            setMarkIcon(InputBase.MarkState.EMPTY);
        } else {
            hideError();
            setMarkIcon(InputBase.MarkState.VALID);
        }
        // Always returns true; only the mark icon and error display change.
        return true;
    }

    @Override
    public void onClearBtnClick() {
        mValue.setIsGrayed(true);
        hideTitle();
        // prepareData builds a new adapter from the same data and attaches the selection listener
        // again.
        prepareData();
        hideClearBtn();
        setMarkIcon(InputBase.MarkState.EMPTY);
        touchDependentFields();
        super.onClearBtnClick();
    }
}
