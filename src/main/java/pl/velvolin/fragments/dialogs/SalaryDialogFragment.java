/*
 * Shows a dialog for editing a salary range, with two bound inputs, an "arranged" checkbox, and a
 * currency spinner that appears only when more than one currency is configured. newInstance stores
 * the field in the arguments, build reads it back, and getFormView inflates the layout while
 * fillViews copies the field's current map into the views. On Ready, getValue collects the views
 * into a fresh map and swaps reversed bounds, and the display text is derived. When several
 * currencies exist the currency is added to the label, then the field goes back through
 * ParamReturnHelper.
 */
package pl.velvolin.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.widgets.inputs.InputTextEdit;

import org.apache.commons.lang3.StringUtils;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.fields.SalaryParemeterField;
import pl.velvolin.data.parameters.DisplayValues;
import pl.velvolin.helpers.Helpers;

public class SalaryDialogFragment extends SimpleDialogFragment {
    public static final String FROM_KEY = "from";
    public static final String TO_KEY = "to";
    public static final String ARRANGED_KEY = "arranged";
    public static final String CURRENCY_KEY = "currency";

    InputTextEdit inputFrom;
    InputTextEdit inputTo;
    Spinner salaryCurrency;
    CheckBox salaryArranged;

    SalaryParemeterField field;

    HashMap<String, String> value = new HashMap<>();

    /**
     * The field travels in the arguments bundle, so it is available again when the fragment is
     * recreated. build casts it to SalaryParemeterField, so callers must pass that subtype.
     */
    public static SalaryDialogFragment newInstance(RangeParameterField field) {
        SalaryDialogFragment fragment = new SalaryDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("field", field);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Must run after build has set field, because fillViews reads it. The four views are assigned
     * here before fillViews touches them.
     */
    protected View getFormView() {
        View ret = getActivity().getLayoutInflater().inflate(R.layout.dialog_salary, null);

        inputFrom = (InputTextEdit) ret.findViewById(R.id.inputFrom);
        inputTo = (InputTextEdit) ret.findViewById(R.id.inputTo);
        salaryCurrency = (Spinner) ret.findViewById(R.id.salaryCurrency);
        salaryArranged = (CheckBox) ret.findViewById(R.id.salaryArranged);

        fillViews();

        return ret;
    }


    /**
     * Does nothing when field is null. Each bound gets its own ParameterField sharing the outer
     * field's validators, so both inputs validate the same way.
     */
    protected void fillViews() {
        if (field != null) {

            ParameterField pFromField = new ParameterField("", getString(R.string.from), "");
            pFromField.value = (field.value != null)? field.value.get("from") : null;
            pFromField.validators = field.validators;
            inputFrom.setParameterField(pFromField);

            ParameterField pToField = new ParameterField("", getString(R.string.to), "");
            pToField.value = (field.value != null)? field.value.get("to") : null;
            pToField.validators = field.validators;
            inputTo.setParameterField(pToField);

            // Checked only when the stored entry is exactly "1", which is what getValue writes.
            // Any other non-empty text leaves the box unchecked.
            boolean arranged = false;
            if (field.value != null && field.value.containsKey("arranged") && StringUtils.isNotEmpty(field.value.get("arranged"))) {
                String arrangedS = field.value.get("arranged");
                if (arrangedS.equals("1")) {
                    arranged = true;
                }
            }
            salaryArranged.setChecked(arranged);

            // With zero or one currency the spinner is hidden and gets no adapter, which is why
            // getValue and the Ready button read it only when there are more.
            if (TablicaApplication.getParametersController().getCurrencies().size() <= 1) {
                //hide spinner
                salaryCurrency.setVisibility(View.GONE);
            } else {
                //show spinner
                salaryCurrency.setVisibility(View.VISIBLE);
                ArrayList<String> currencies = TablicaApplication.getParametersController().getCurrenciesSymbolsAsArray();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencies);

                salaryCurrency.setAdapter(adapter);

                // The stored currency is a key. It is mapped through getCurrenciesAsHashMap to its
                // symbol, and that symbol's position in the adapter list is selected.
                if (field.value != null && field.value.containsKey("currency") && !TextUtils.isEmpty(field.value.get("currency"))) {
                    salaryCurrency.setSelection(currencies.indexOf(TablicaApplication.getParametersController().getCurrenciesAsHashMap().get(field.value.get("currency"))));
                }

            }
        }
    }

    @Override
    protected Builder build(Builder builder) {
        // Read before anything else in the chain, since setTitle and getFormView both depend on
        // it.
        field = (SalaryParemeterField) getArguments().getSerializable("field");

        // For example, label "Salary" with suffix "net" gives "Salary (net)". An empty suffix
        // leaves the label alone.
        builder
            .setTitle(field.label + (TextUtils.isEmpty(field.suffix)?"":" (" + field.suffix + ")"))
            .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            })
            .setPositiveButton(R.string.ready, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order matters: the display text is built from the new map, and
                    // attachCurrency reads the currency entry that getValue just stored.
                    field.value = getValue();
                    field.displayValue = getDisplayValue(field.value);

                    if (TablicaApplication.getParametersController().getCurrencies().size() > 1) {
                        attachCurrency(field);
                    }

                    ParamReturnHelper.returnParameterField(SalaryDialogFragment.this, field);

                    dismiss();
                }
            })
            .setView(getFormView());

        return builder;
    }

    /**
     * Builds a new map on each call, with arranged set to "1" or "". The currency entry stores the
     * map key whose value equals the selected symbol.
     */
    protected HashMap<String, String> getValue() {
        HashMap<String, String> value = new HashMap<>();
        value.put(FROM_KEY, inputFrom.getValue());
        value.put(TO_KEY, inputTo.getValue());
        value.put(ARRANGED_KEY, (salaryArranged.isChecked()?"1":""));

        if (TablicaApplication.getParametersController().getCurrencies().size() > 1) {
            value.put(CURRENCY_KEY, Helpers.getKeyByValue(TablicaApplication.getParametersController().getCurrenciesAsHashMap(), salaryCurrency.getSelectedItem().toString()));
        }

        // Swap bounds when the range was entered in reverse; non-numeric input is left as is
        try {
            // For example, from "5000" and to "3000" become from "3000" and to "5000". Equal
            // values stay in place, and text that parseDouble rejects makes it throw, so no swap
            // happens.
            double from = Double.parseDouble(value.get(FROM_KEY));
            double to = Double.parseDouble(value.get(TO_KEY));

            if (from > to) {
                String nFrom = value.get(FROM_KEY);
                value.put(FROM_KEY, value.get(TO_KEY));
                value.put(TO_KEY, nFrom);
            }
        } catch (Exception ignore) {}

        return value;
    }

    protected String getDisplayValue(HashMap<String, String> value) {
        return DisplayValues.decodeSalary(getActivity(), value);
    }

    /**
     * Strips everything from the first " (" so that repeated confirmations do not stack
     * currencies, then appends the stored currency key if present. For example, "X (A)" with
     * currency B becomes "X (B)".
     */
    protected void attachCurrency(RangeParameterField salaryField) {
        if (salaryField.label.contains(" (")) {
            salaryField.label = salaryField.label.substring(0, salaryField.label.indexOf(" ("));
        }

        if (salaryField.value.containsKey(CURRENCY_KEY) && !TextUtils.isEmpty(salaryField.value.get(CURRENCY_KEY))) {
            salaryField.label += " (" + salaryField.value.get(CURRENCY_KEY) + ")";
        }
    }
}
