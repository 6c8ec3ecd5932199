/*
 * Shows a dropdown of the labels in a key-to-label map, listed in the order of a separate key
 * list, and reports the chosen entry's key as its value. Construction, setData and
 * setParameterField all end in prepareData, which rebuilds the adapter and the selection listener.
 * setValue turns a key into a label and then a position, clearing isChangedByUser so the callback
 * skips dependent fields and the change listener. Validation only updates the mark icon.
 */
package olx.presentation.widgets.inputs;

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

import olx.presentation.R;
import olx.presentation.adapters.SpinnerHintAdapter;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.views.SpinnerWithHint;

public class InputSpinner extends InputBaseImpl implements InputSpinnerBase {
    protected SpinnerWithHint mValue;
    protected List<String> objects;
    protected HashMap<String, String> data;
    /**
     * Keys in display order; prepareData adds data.get(key) for each one, so objects[i] is the
     * label of order[i].
     */
    protected ArrayList<String> order;
    protected SpinnerHintAdapter adapter;

    /**
     * Cleared just before a programmatic setSelection that changes the selection, so that the
     * selection callback skips dependent fields and the change listener. The callback sets it
     * back to true.
     */
    protected boolean isChangedByUser = true;

    public InputSpinner(final Context context) {
        super(context);
        buildView();
    }

    public InputSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        buildView();
    }

    public InputSpinner(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    private void buildView() {
        inflateView();
        bindViews();
    }

    private void bindViews() {
        mValue = (SpinnerWithHint) findViewById(R.id.spinner);

        fillViews();
    }

    @Override
    protected void fillViews() {
        super.fillViews();

        prepareData();
    }

    /**
     * Rebuilds the label list, adapter, hint and selection listener from the current data and
     * order. With null data the spinner is left empty, which is its state right after
     * construction.
     */
    protected void prepareData() {
        final ParameterField field = inputBaseHelper.field;

        objects = new ArrayList<String>();

        if (data != null) {
            for (final String t : order) {
                objects.add(data.get(t));
            }
        }

        // Detach the listener so that rebuilding the adapter doesn't report a change
        final OnChangeListener listener = onChangeListener;

        onChangeListener = null;

        adapter = new SpinnerHintAdapter(getContext(), objects,
                R.layout.input_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mValue.setAdapter(adapter);
        mValue.setHint(field != null && field.label != null
                       ? field.label : getResources().getString(R.string.choose));

        // The listener keeps the field captured when prepareData ran, so the title follows the
        // field as of the latest rebuild.
        mValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                validate();
                mValue.setIsGrayed(false);
                showTitle(field != null ? field.label : null);
                showClearBtnIfClearable();

                if (isChangedByUser) {
                    touchDependentFields();
                }

                if (onChangeListener != null && isChangedByUser) {
                    onChangeListener.onChange();
                }

                // Reset after every callback, so the next selection counts as the user's unless
                // setValue clears the flag again.
                isChangedByUser = true;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                validate();
            }
        });

        onChangeListener = listener;
    }

    @Override
    public void setData(final HashMap<String, String> data) {
        this.data = data;
        // Display order here comes from the map's own key iteration, which a HashMap does not tie
        // to insertion order.
        this.order = data != null ? new ArrayList<String>(data.keySet()) : null;

        prepareData();
    }

    @Override
    public boolean isDataSetted() {
        return data != null && data.size() > 0;
    }

    private void inflateView() {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.widget_input_spinner, null);
        setContents(layout);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                                                            R.styleable.CommonPostParams, 0, 0);

        if (a.hasValue(R.styleable.CommonPostParams_Clearable)) {
            isClearable = a.getBoolean(R.styleable.CommonPostParams_Clearable, false);
        }

        a.recycle();
    }

    @Override
    public void setReadOnly(final boolean isReadOnly) {
        super.setReadOnly(isReadOnly);

        if (isReadOnly) {
            mValue.setEnabled(false);
        } else {
            mValue.setEnabled(true);
        }
    }

    @Override
    public String getValue() {
        // Returns an empty string when nothing is loaded or selected; otherwise the selected label
        // is mapped back to its key.
        if (data == null || mValue.getSelectedItem() == null) {
            return "";
        }

        return getKeyByValue(data, mValue.getSelectedItem().toString());
    }

    @Override
    public void setValue(final List<String> keys) {
        if (keys.size() > 0) {
            // Keys are applied in turn, so for keys a and b that are both known, b ends selected,
            // and the mark icon always follows the last key.
            for (final String key : keys) {
                setValue(key);
            }
        }
    }

    @Override
    public void setValue(final String key) {
        // An unknown key, or missing data, leaves the current selection unchanged, but the mark
        // icon below still follows key.
        int index = -1;

        if (data != null && objects != null) {
            final String textValue = data.get(key);

            if (textValue != null) {
                index = objects.indexOf(textValue);
            }
        }

        if (index >= 0) {
            // If index is already selected the flag stays true; otherwise it is cleared, so the
            // callback for this change skips dependent fields and the listener.
            isChangedByUser = index == mValue.getSelectedItemPosition();
            mValue.setSelection(index);
        }

        // key must be non-null; an empty key marks EMPTY and any other key marks VALID, even one
        // that matched no entry.
        setMarkIcon(key.equals("") ? MarkState.EMPTY : MarkState.VALID);
    }

    /**
     * Метод, позволяющий получить ключ по значению в HashMap
     */
    @Override
    public <T, E> T getKeyByValue(final Map<T, E> map, final E value) {
        // Linear scan: when two keys share a label, the one met first in the map's iteration wins,
        // and null is returned when none match. value must be non-null.
        for (final Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }

        return null;
    }

    @Override
    public void setParameterField(final ParameterField field) {
        super.setParameterField(field);

        // Only a ValueParameterField with values loads data, and here order is the field's own key
        // list rather than the map's key set.
        if (field instanceof ValueParameterField) {
            if (((ValueParameterField)field).values != null) {
                this.data = ((ValueParameterField)field).values.vals;
                this.order = ((ValueParameterField)field).values.keys;

                prepareData();

                if (field.getValue() != null && !field.getValue().equals("")) {
                    // The stored value holds semicolon-separated keys, e.g. "a;b" becomes [a, b].
                    // They are applied after the adapter is rebuilt so their labels can be found.
                    setValue(Arrays.asList(field.getValue().split(";")));
                }
            }
        }
    }

    @Override
    public boolean validate() {
        final String value = getValue();

        if (value == null || value.equals("")) {
            setMarkIcon(MarkState.EMPTY);
        } else {
            hideError();
            setMarkIcon(MarkState.VALID);
        }

        // Always true: an empty value only sets the EMPTY mark and is never reported as invalid.
        return true;
    }

    @Override
    public void onClearBtnClick() {
        mValue.setIsGrayed(true);
        hideTitle();
        // Rebuilding through prepareData replaces the adapter that held the current selection;
        // dependent fields are then touched before the base class handles the click.
        prepareData();
        hideClearBtn();
        setMarkIcon(MarkState.EMPTY);
        touchDependentFields();

        super.onClearBtnClick();
    }
}
