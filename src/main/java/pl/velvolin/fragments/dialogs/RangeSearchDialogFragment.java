/*
 * Shows a dialog for picking a from/to range for a search parameter, either by typing or by
 * tapping entries in two lists. build reads the RangeParameterField from the arguments,
 * getFormView builds both inputs and list adapters from the field's range entry under "", and
 * fillViews restores the stored bounds and list checks. fromValue and toValue hold the current
 * bounds and are shared by list clicks, clear listeners and getValue. For price fields, a
 * from-value can be a dictionary label from values.vals; it is turned into a label on load and
 * back into its key on save. On ready, the bounds are swapped if reversed and returned with
 * display text through ParamReturnHelper.
 */
package pl.velvolin.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.adapters.SelectableAdapter;
import pl.velvolin.data.parameters.DisplayValues;
import pl.velvolin.helpers.Helpers;

public class RangeSearchDialogFragment extends SimpleDialogFragment implements AdapterView.OnItemClickListener {
    ListView fromListView;
    ListView toListView;
    InputTextEdit fromText;
    InputTextEdit toText;
    SelectableAdapter fromAdapter;
    SelectableAdapter toAdapter;
    String fromValue;
    String toValue;
    /**
     * fromResources holds every range entry, while toResources keeps only the entries that parse
     * as integers.
     */
    List<String> fromResources;
    List<String> toResources;

    public static final String FROM_VALUE = "from";
    public static final String TO_VALUE = "to";

    RangeParameterField field;

    HashMap<String, String> value = new HashMap<String, String>();

    public static RangeSearchDialogFragment newInstance(RangeParameterField param) {
        RangeSearchDialogFragment frag = new RangeSearchDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("field", param);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        field = (RangeParameterField) getArguments().getSerializable("field");

        builder.setTitle(field.label);

        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        builder.setPositiveButton(R.string.ready, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                field.setValue(getValue());
                field.displayValue = getDisplayValue();
                ParamReturnHelper.returnParameterField(RangeSearchDialogFragment.this, field);
                dismiss();
            }
        });
        builder.setView(getFormView());
        return builder;
    }

    protected View getFormView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_range, null);
        fromListView = (ListView) view.findViewById(R.id.fromList);
        toListView = (ListView) view.findViewById(R.id.toList);

        fromText = (InputTextEdit) view.findViewById(R.id.fromText);
        toText = (InputTextEdit) view.findViewById(R.id.toText);

        // set validator for digits from validators in field
        // and remove required
        HashMap<String, String> validators = new HashMap<String, String>();
        // Every rule except "required" is copied, so either bound may be left empty. The same
        // copied map is given to both inputs.
        for (Map.Entry<String, String> entry : field.validators.entrySet()) {
            if (!entry.getKey().equals("required"))
                validators.put(entry.getKey(), entry.getValue());
        }
        ParameterField fieldfrom = new ParameterField(FROM_VALUE, getActivity().getString(R.string.from), null);
        fieldfrom.validators = validators;
        fromText.setParameterField(fieldfrom);

        ParameterField fieldto = new ParameterField(TO_VALUE, getActivity().getString(R.string.to), null);
        fieldto.validators = validators;
        toText.setParameterField(fieldto);


        fromText.setInputType(InputTextEditBase.InputMethod.DIGIT);
        toText.setInputType(InputTextEditBase.InputMethod.DIGIT);

        // fill resources for from rows
        // we use only from-to items

        fromResources = field.range.get("");
        fromAdapter = new SelectableAdapter(getActivity(), R.layout.selectable_adapter, fromResources);
        fromAdapter.setMinValue(Integer.MIN_VALUE);
        fromAdapter.setMaxValue(Integer.MAX_VALUE);
        // Price fields pass their dictionary to the from adapter; the to list is not given one.
        if (field instanceof PriceParameterField) {
            fromAdapter.setDictionaryVals(((PriceParameterField) field).values.vals);
        }

        //fill resources for to rows (only digits)
        toResources = new ArrayList<String>();
        toResources.addAll(fromResources);
        Iterator<String> iterator = toResources.iterator();
        // Drops entries that Integer.valueOf rejects; for example, ["100", "abc", "500"] becomes
        // ["100", "500"].
        while (iterator.hasNext()) {
            String item = iterator.next();
            try {
                Integer.valueOf(item);
            } catch (NumberFormatException e) {
                iterator.remove();
            }
        }
        toAdapter = new SelectableAdapter(getActivity(), R.layout.selectable_adapter, toResources);
        toAdapter.setMinValue(Integer.MIN_VALUE);
        toAdapter.setMaxValue(Integer.MAX_VALUE);

        fromListView.setAdapter(fromAdapter);
        toListView.setAdapter(toAdapter);

        bindClicks();
        fillViews();

        // Clearing an input empties its bound and removes the check from its list, so a stale list
        // pick is not saved by getValue.
        fromText.setOnClearListener(new InputBase.OnClearListener() {
            @Override
            public void onClear() {
                fromValue = "";
                fromAdapter.uncheckAll();
                fromAdapter.notifyDataSetChanged();
            }
        });

        toText.setOnClearListener(new InputBase.OnClearListener() {
            @Override
            public void onClear() {
                toValue = "";
                toAdapter.uncheckAll();
                toAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    protected void fillViews() {
        //turn on/off keyboard
        fromText.setEnabled(isFieldEdittable());
        toText.setEnabled(isFieldEdittable());
        if (field.value != null) {
            fromValue = field.value.get(FROM_VALUE);
            toValue = field.value.get(TO_VALUE);
            if (field instanceof PriceParameterField) {
                // A stored from key that appears in values.vals is shown as its label. Keys not in
                // the dictionary, such as plain numbers, stay as they are.
                fromValue = ((PriceParameterField) field).values.vals.containsKey(fromValue) ? ((PriceParameterField) field).values.vals.get(fromValue) : fromValue;

            }
            fromText.setValue(fromValue);
            toText.setValue(toValue);
            updateListPosition();
        }
    }

    /**
     * determine if from and to text could be edit
     */
    private boolean isFieldEdittable(){
        return "input".equals(field.type) || "price".equals(field.type);
    }

    /**
     * Reverses the label conversion so the from key can be found in the list; indexOf yields -1
     * when a bound matches no entry.
     */
    private void updateListPosition() {
        String fromTmp = fromValue;
        if (fromValue != null && !isNumeric(fromValue) && field instanceof PriceParameterField) {
            fromTmp = Helpers.getKeyByValue(((PriceParameterField) field).values.vals, fromValue);
        }
        int fromIndex = fromResources.indexOf(fromTmp);
        fromAdapter.checkPosition(fromIndex);

        int toIndex = toResources.indexOf(toValue);
        toAdapter.checkPosition(toIndex);

        fromAdapter.notifyDataSetChanged();
        toAdapter.notifyDataSetChanged();
    }

    protected void bindClicks() {
        fromListView.setOnItemClickListener(this);
        toListView.setOnItemClickListener(this);
    }

    protected HashMap<String, String> getValue() {
        HashMap<String, String> value = new HashMap<String, String>();
        // A numeric typed from value wins; otherwise the last list pick is kept, which may be a
        // dictionary label. The to bound is always taken from the text.
        fromValue = isNumeric(fromText.getValue()) ? fromText.getValue() : fromValue;
        toValue = toText.getValue();
        if (fromValue != null && !isNumeric(fromValue) && field instanceof PriceParameterField) {
            fromValue = Helpers.getKeyByValue(((PriceParameterField) field).values.vals, fromValue);
        }

        switchValueWhenAppropriate();

        value.put(FROM_VALUE, fromValue);
        value.put(TO_VALUE, toValue);
        return value;
    }

    private void switchValueWhenAppropriate() {
        // A bound that does not parse counts as MIN for from and MAX for to; Integer.parseInt also
        // throws NumberFormatException on null. So a swap happens only when both parse and from is
        // greater than to, e.g. from "500" and to "100" become from "100" and to "500". Decimals
        // such as "1.5" do not parse and never swap.
        int fromValueInt = Integer.MIN_VALUE;
        int toValueInt = Integer.MAX_VALUE;
        try {
            fromValueInt = Integer.parseInt(fromValue);
        } catch (NumberFormatException ignored) {
        }
        try {
            toValueInt = Integer.parseInt(toValue);
        } catch (NumberFormatException ignored) {
        }

        if (fromValueInt > toValueInt) {
            String temp = toValue;
            toValue = fromValue;
            fromValue = temp;
        }
    }

    /**
     * Price fields build the text from field.value, which is why build calls setValue before this.
     * Other fields use fromValue and toValue directly, and a non-numeric from bound alone is shown
     * as it is.
     */
    protected String getDisplayValue() {
        String displayValue = "";

        if (field instanceof PriceParameterField)
            displayValue = DisplayValues.decodePriceFromTo(getActivity(), field.value);
        else {
            if (!TextUtils.isEmpty(fromValue) && !TextUtils.isEmpty(toValue))
                displayValue = String.format(getString(R.string.from_to), fromValue, toValue);
            else if (!TextUtils.isEmpty(fromValue))
                displayValue = isNumeric(fromValue) ? String.format(getString(R.string.from_and_over), fromValue) : fromValue;
            else if (!TextUtils.isEmpty(toValue))
                displayValue = String.format(getString(R.string.under_to), toValue);
        }

        return displayValue;
    }

    protected boolean isNumeric(String str) {
        // Accepts an optional sign, optional digits and an optional point, followed by at least
        // one digit. So "12", "-3.5" and ".5" pass, while "5.", "" and null fail.
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // The value comes from the row view's tag under view_data, not from the adapter position.
        // Any list other than fromListView is treated as the to list.
        String value = (String) v.getTag(R.id.view_data);
        if (adapter == fromListView) {
            fromValue = value;
            fromAdapter.checkPosition(position);
            fromText.setValue(value);
            fromAdapter.notifyDataSetChanged();
        } else {
            toValue = value;
            toAdapter.checkPosition(position);
            toText.setValue(value);
            toAdapter.notifyDataSetChanged();
        }
    }

    private void updateSelectionWithValue(String newValue) {

    }

    private void updateMinimumToValue(int limit) {
        toAdapter.setMinValue(limit);
        toAdapter.notifyDataSetChanged();
    }

    private void updateMaximumFromValue(int limit) {
        fromAdapter.setMaxValue(limit);
        fromAdapter.notifyDataSetChanged();
    }
}
