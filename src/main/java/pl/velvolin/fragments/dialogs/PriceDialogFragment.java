/*
 * Shows an edit dialog for a price parameter. The caller passes a PriceParameterField to
 * newInstance; build reads it back, sets the title and buttons, and then getFormView inflates the
 * form and fillViews restores the stored value into it. The exchange, free and arranged options
 * and the price radio are kept mutually exclusive by onClick, checkTypePrice and clearPriceInput.
 * Focusing the amount or ticking the negotiable box switches the type to price. On the ready
 * button, getValue packs the form into a map with keys "0" (type), "1" (amount), "2" (negotiable
 * flag) and, when more than one currency exists, "currency". That map is stored in the field with
 * its display text and handed back through ParamReturnHelper.
 */
package pl.velvolin.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.util.ViewUtils;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.widgets.inputs.InputTextEdit;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.parameters.DisplayValues;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.widgets.inputs.PriceTextWatcher;

public class PriceDialogFragment extends SimpleDialogFragment implements View.OnClickListener {
    CheckedTextView priceTypeExchange;
    CheckedTextView priceTypeFree;
    CheckedTextView priceTypeArranged;
    RadioButton priceTypePrice;
    View priceInputContainer;
    InputTextEdit input;
    Spinner priceCurrency;
    CheckBox priceArranged;

    PriceParameterField field;
    HashMap<String, String> value = new HashMap<String, String>();
    PriceTextWatcher priceTextWatcher;

    /**
     * The field travels as a serializable fragment argument under "field", which is where build
     * reads it from, so it is not kept in a constructor.
     */
    public static PriceDialogFragment newInstance(PriceParameterField param) {
        PriceDialogFragment frag = new PriceDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("field", param);
        frag.setArguments(args);
        return frag;
    }

    protected InputTextEditValidator mValidator;

    /**
     * Must run after build has set field, because the input setup and fillViews both read it.
     */
    protected View getFormView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_price, null);

        priceTypeExchange = (CheckedTextView) view.findViewById(R.id.priceTypeExchange);
        priceTypeFree = (CheckedTextView) view.findViewById(R.id.priceTypeFree);
        priceTypeArranged = (CheckedTextView) view.findViewById(R.id.priceTypeArranged);
        priceTypePrice = (RadioButton) view.findViewById(R.id.priceTypePrice);
        priceInputContainer = view.findViewById(R.id.priceInputContainer);
        input = (InputTextEdit) view.findViewById(R.id.priceInput);

        //set current value
        ParameterField priceValue = new ParameterField("", "", "");
        priceValue.value = field.getValue();
        priceValue.validators = field.validators;
        // The copy shares the field's validator map instead of copying it, so the "number" rule is
        // also written into field.validators. When the field has no validators, no rule is added.
        if (priceValue.validators != null)
            priceValue.validators.put("number", "1");

        input.setParameterField(priceValue);
        input.setInputType(InputTextEditBase.InputMethod.FLOAT);

        priceCurrency = (Spinner) view.findViewById(R.id.priceCurrency);
        priceArranged = (CheckBox) view.findViewById(R.id.priceArranged);

        // Ticking the box selects the price type, and unticking it changes nothing. Choosing
        // another type unticks it through clearPriceInput, so the flag never stays set next to
        // exchange, free or arranged.
        priceArranged.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked)
                            checkTypePrice();
                    }
                }
        );

        // Listeners are bound before fillViews because fillViews restores the type with
        // performClick, which only checks anything once onClick is registered.
        bindClicks();
        priceTextWatcher = new PriceTextWatcher(input.getView());

        fillViews();
        return view;
    }

    protected void fillViews() {
        // value Type: price/free/exchange/arranged

        if (field.value != null) {

            String val0 = field.value.get("0");
            // If key "0" holds an unrecognised string, no type is clicked; if the key is missing,
            // price is chosen. When field.value itself is null, none of this runs and no type is
            // selected.
            if (val0 != null) {
                if (val0.equals("price"))
                    priceTypePrice.performClick();
                else if (val0.equals("exchange"))
                    priceTypeExchange.performClick();
                else if (val0.equals("free"))
                    priceTypeFree.performClick();
                else if (val0.equals("arranged"))
                    priceTypeArranged.performClick();
            } else {
                priceTypePrice.performClick();
            }

            String val1 = field.value.get("1");
            if (val1 != null)
                input.setValue(val1);

            String val2 = field.value.get("2");
            if (val2 != null) {
                // A value of "" or "0" unticks the box and anything else ticks it; for example,
                // "arranged" ticks it. Ticking fires the listener above, so a restored flag also
                // switches the type to price.
                priceArranged.setChecked(!val2.equals("") && !val2.equals("0"));
            }

            if (field.values.vals != null) {
                // Each control is shown only when values.vals offers the matching key. The price
                // radio is hidden when neither exchange nor free is offered.
                priceInputContainer.setVisibility(field.values.vals.containsKey("price") ? View.VISIBLE : View.GONE);
                priceArranged.setVisibility(field.values.vals.containsKey("arranged") ? View.VISIBLE : View.GONE);
                priceTypeExchange.setVisibility(field.values.vals.containsKey("exchange") ? View.VISIBLE : View.GONE);
                priceTypeFree.setVisibility(field.values.vals.containsKey("free") ? View.VISIBLE : View.GONE);
                if (!field.values.vals.containsKey("exchange") && !field.values.vals.containsKey("free")) {
                    priceTypePrice.setVisibility(View.GONE);
                }
            }
        }

        // The currency spinner is shown and filled only when there are two or more currencies,
        // matching the checks in the ready handler and getValue.
        if (TablicaApplication.getParametersController().getCurrencies().size() <= 1) {
            priceCurrency.setVisibility(View.GONE);
        } else {
            priceCurrency.setVisibility(View.VISIBLE);

            // fill currencies
            ArrayList<String> currencySymbols = TablicaApplication.getParametersController().getCurrenciesSymbolsAsArray();
            ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencySymbols);
            priceCurrency.setAdapter(currencyAdapter);

            if (field.value != null && field.value.containsKey("currency") && !TextUtils.isEmpty(field.value.get("currency"))) {
                HashMap<String, String> currencies = TablicaApplication.getParametersController().getCurrenciesAsHashMap();
                // The stored currency is a key of the currencies map. It is mapped to its symbol,
                // and the symbol's index in the spinner list selects the row; indexOf gives -1
                // when the symbol is not in the list.
                String currencyName = currencies.get(field.value.get("currency"));
                int res = currencySymbols.indexOf(currencyName);
                priceCurrency.setSelection(res);
            }
        }
    }

    protected void bindClicks() {
        // Focusing the amount field selects the price type, so typing an amount after choosing
        // free or exchange switches back to price.
        input.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus)
                    checkTypePrice();
            }
        });
        priceTypeExchange.setOnClickListener(this);
        priceTypeFree.setOnClickListener(this);
        priceTypePrice.setOnClickListener(this);
        priceTypeArranged.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Opens the keyboard on the amount field as soon as the activity exists.
        ViewUtils.showKeyboardDelayed(input.getView(), 0);
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        // field must be read before anything else here, since the title, both buttons and
        // getFormView use it. For example, label "Price" with suffix "EUR" gives the title "Price
        // (EUR)".
        field = (PriceParameterField) getArguments().getSerializable("field");

        builder.setTitle(field.label + (TextUtils.isEmpty(field.suffix) ? "" : " (" + field.suffix + ")"));

        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        builder.setPositiveButton(R.string.ready, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters. setValue comes first because both the display text and
                // attachCurrency read field.value, not the local map.
                field.setValue(getValue());
                field.displayValue = getDisplayValue(field.value);
                if (TablicaApplication.getParametersController().getCurrencies().size() > 1)
                    attachCurrency(field);

                ParamReturnHelper.returnParameterField(PriceDialogFragment.this, field);
                dismiss();
            }
        });

        builder.setView(getFormView());

        return builder;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.priceTypeExchange) {
            priceTypeExchange.setChecked(true);
            priceTypeFree.setChecked(false);
            priceTypeArranged.setChecked(false);
            clearPriceInput();
            input.hideError();
        } else if (id == R.id.priceTypeFree) {
            priceTypeFree.setChecked(true);
            priceTypeExchange.setChecked(false);
            priceTypeArranged.setChecked(false);
            clearPriceInput();
            input.hideError();
        } else if (id == R.id.priceTypeArranged) {
            priceTypeArranged.setChecked(true);
            priceTypeExchange.setChecked(false);
            priceTypeFree.setChecked(false);
            clearPriceInput();
            input.hideError();
        } else if (id == R.id.priceTypePrice) {
            checkTypePrice();
        }
    }

    /**
     * Only switches the checks; the typed amount and the negotiable flag are left as they are.
     */
    protected void checkTypePrice() {
        priceTypeFree.setChecked(false);
        priceTypeExchange.setChecked(false);
        priceTypeArranged.setChecked(false);
        priceTypePrice.setChecked(true);
    }

    protected void clearPriceInput() {
        priceTypePrice.setChecked(false);
        input.setValue("");
        input.clearFocus();
        // Unticking here does not call back into checkTypePrice, because the listener acts only on
        // a checked state.
        priceArranged.setChecked(false);
    }

    protected HashMap<String, String> getValue() {
        String priceStr = input.getValue();
        // For example, "1,250.50" becomes "1250.50"; when no type is checked, the non-empty string
        // makes the type "price".
        priceStr = priceStr.replace(",", "");  // strip commas from the formatted price
        // Exchange takes precedence over free, then arranged. Otherwise, a non-empty amount gives
        // "price" and an empty one gives "".
        String type = priceTypeExchange.isChecked() ? "exchange" : (priceTypeFree.isChecked() ? "free" : (priceTypeArranged.isChecked() ? "arranged" : (priceStr.length() > 0 ? "price" : "")));

        HashMap<String, String> value = new HashMap<String, String>();
        value.put("0", type);
        value.put("1", priceStr);
        value.put("2", priceArranged.isChecked() ? "arranged" : "");
        // The selected spinner symbol is turned back into its currency key by a reverse lookup in
        // the currencies map, the inverse of the mapping in fillViews.
        if (TablicaApplication.getParametersController().getCurrencies().size() > 1)
            value.put("currency", Helpers.getKeyByValue(TablicaApplication.getParametersController().getCurrenciesAsHashMap(), priceCurrency.getSelectedItem().toString()));
        return value;
    }

    protected String getDisplayValue(HashMap<String, String> value) {
        return DisplayValues.decodePrice(getActivity(), value);
    }

    /**
     * Any earlier " (...)" tail is removed before the current currency key is added, so repeated
     * calls do not stack. For example, "Price (EUR)" with currency "USD" becomes "Price (USD)",
     * and with no currency it becomes just "Price".
     */
    protected void attachCurrency(PriceParameterField field) {
        if (field.label.contains(" ("))
            field.label = field.label.substring(0, field.label.indexOf(" ("));
        if (field.value.containsKey("currency") && !TextUtils.isEmpty(field.value.get("currency")))
            field.label = field.label + " (" + field.value.get("currency") + ")";
    }
}
