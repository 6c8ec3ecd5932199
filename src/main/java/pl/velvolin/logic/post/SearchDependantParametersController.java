/*
 * Builds the views of a search-filter form from the parameter fields in postadFields, and manages
 * the currency spinner that goes with a price or salary field. buildFormFields first moves the
 * currency field's order to just after the price or salary field. It then sorts all fields and
 * picks a view per field type. Chooser views open a dialog that reports back to mFragment as its
 * target. The currency methods look up the spinner among the views in mFormFields, so they depend
 * on the form having been built. A currency the user picks is flagged, and later category changes
 * then leave it alone.
 */
package pl.velvolin.logic.post;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.data.fields.ValueParameterField;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputSpinner;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.fields.CurrencyParameterField;
import pl.velvolin.data.fields.ParameterFieldSortComparator;
import pl.velvolin.data.parameters.Currency;
import pl.velvolin.data.parameters.DisplayValues;
import pl.velvolin.fragments.dialogs.DateDialogFragment;
import pl.velvolin.fragments.dialogs.MultichooseDialogFragment;
import pl.velvolin.fragments.dialogs.RangeSearchDialogFragment;
import pl.velvolin.fragments.dialogs.SalaryDialogFragment;
import pl.velvolin.widgets.inputs.OlxPhInputChooser;
import pl.velvolin.widgets.inputs.OlxPhInputSpinner;
import pl.velvolin.widgets.inputs.OlxPhInputTextEdit;

/**
 * Simplification of DependantParametersController with respect to using it with the search filters form
 * For example - most of the fields are optional
 */
public class SearchDependantParametersController extends DependantParametersController
        implements CurrencyInterface {

    /**
     * Given to every view that buildFormFields creates, so clearing any filter reaches the host.
     */
    InputBase.OnClearListener onClearListener;
    /**
     * Only the single-select spinner views get this listener.
     */
    InputBase.OnChangeListener onChangeListener;

    public SearchDependantParametersController(Fragment fragment
            , InputBase.OnClearListener onClearListener
            , InputBase.OnChangeListener onChangeListener) {
        super(fragment);
        this.onClearListener = onClearListener;
        this.onChangeListener = onChangeListener;
        // Search filters show optional fields as well as required ones.
        setShowOptionalFields(true);
    }

    @Override
    protected void buildFormFields() {
        // Emptying the views first lets the form be rebuilt without keeping views from an earlier
        // build.
        mFormFields.clear();
        // This must run before the sort, because it changes the currency field's order, which the
        // comparator uses.
        reorderCurrencyView();
        List<ParameterField> v = new ArrayList<ParameterField>(postadFields.values());
        Collections.sort(v, new ParameterFieldSortComparator());
        for (final ParameterField field : v) {
            // The checks run in order and the first match wins. A "price" field that is also a
            // RangeParameterField takes this branch, not the generic range branch at the end. A
            // field that matches no branch gets no view.
            if (field.type.equals("price")) {
                OlxPhInputChooser view = new OlxPhInputChooser(mContext);
                if (field instanceof PriceParameterField) {
                    // Only a PriceParameterField has its value decoded into a from-to display
                    // text; other price fields keep their displayValue.
                    field.displayValue = DisplayValues.decodePriceFromTo(mContext, (((PriceParameterField) field).value));
                }
                view.setParameterField(field);
                view.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RangeSearchDialogFragment dialog = RangeSearchDialogFragment
                                .newInstance((RangeParameterField) field);
                        // Making mFragment the target with request code 0 sends the dialog's
                        // result back to the hosting fragment.
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "PriceDialogFragment");
                    }
                });
                view.setOnClearListener(onClearListener);
                addField(field, view);
            } else if (field.type.equals("input")) {
                OlxPhInputTextEdit view = new OlxPhInputTextEdit(mContext);
                view.setParameterField(field);
                view.setOnClearListener(onClearListener);
                addField(field, view);
            } else if (field.type.equals("salary")) {
                OlxPhInputChooser view = new OlxPhInputChooser(mContext);
                view.setParameterField(field);
                view.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SalaryDialogFragment dialog = SalaryDialogFragment.newInstance((RangeParameterField)field);
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "SalaryDialogFragment");
                    }
                });
                view.setOnClearListener(onClearListener);
                addField(field, view);
            } else if (field.type.equals("date")) {
                OlxPhInputChooser view = new OlxPhInputChooser(mContext);
                view.setParameterField(field);
                view.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateDialogFragment dialog = DateDialogFragment.newInstance(field);
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "DateDialogFragment");
                    }
                });
                view.setOnClearListener(onClearListener);
                addField(field, view);
            } else if (field.type.equals("year")) {
                // YEAR is treated as a chooser field without a dialog
                OlxPhInputChooser view = new OlxPhInputChooser(mContext);
                view.setParameterField(field);
                // The listener is empty, so tapping a year field opens nothing.
                view.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                view.setOnClearListener(onClearListener);
                addField(field, view);
            } else if (field instanceof ValueParameterField && !((ValueParameterField) field).isMultiselect) {
                OlxPhInputSpinner view = new OlxPhInputSpinner(mContext);
                view.setParameterField(field);
                view.setOnClearListener(onClearListener);
                view.setOnChangeListener(onChangeListener);
                addField(field, view);
            } else if (field.type.equals("checkboxes")
                    || field.type.equals("select")) {
                final OlxPhInputChooser view = new OlxPhInputChooser(mContext);
                view.setParameterField(field);
                view.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MultichooseDialogFragment dialog = MultichooseDialogFragment.
                                newInstance((ValueParameterField) field, true);
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "MultichooseDialogFragment");

                    }
                });
                view.setOnClearListener(onClearListener);
                addField(field, view);
            } else if (field instanceof RangeParameterField) {
                OlxPhInputChooser view = new OlxPhInputChooser(mContext);
                view.setParameterField(field);
                view.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RangeSearchDialogFragment dialog = RangeSearchDialogFragment
                                .newInstance((RangeParameterField) field);
                        dialog.setTargetFragment(mFragment, 0);
                        dialog.show(mFragment.getFragmentManager(), "RangeDialogFragment");
                    }
                });
                view.setOnClearListener(onClearListener);
                addField(field, view);
            }
        }
        // Dependent fields are attached only after every view has been added.
        attachDependentFields();
    }

    // currency view will be placed after price field
    protected void reorderCurrencyView() {
        // Example: if the price field has order 5, currency gets 5.4 and sorts right after price,
        // unless another field's order lies between them.
        ParameterField field = postadFields.get("currency");
        if (field != null) {
            field.order = getPriceFieldOrder() + 0.4f;
        }
    }

    protected float getPriceFieldOrder() {
        // Returns the order of the first price or salary field found in the map's iteration order.
        // It falls back to 100 when the form has neither.
        for (ParameterField field : postadFields.values()) {
            if (field.type.equals("price") || field.type.equals("salary")) {
                return field.order;
            }
        }
        return 100f;
    }
    
    @Override
    public void prepareCurrencyField(String category) {
        boolean visible;
        InputSpinner currencyView = getCurrencyView();
        if (currencyView != null) {
            // Any change listener, such as the one from setListenerForCurrency, is detached before
            // the field changes below. It is not reattached here.
            currencyView.setOnChangeListener(null);
            // The currency is shown only when more than one currency exists and the form has a
            // price or salary field.
            visible = TablicaApplication.getParametersController().getCurrencies().size() > 1
                    && formHasPrice();
            if (visible) {
                currencyView.setVisibility(View.VISIBLE);
                postadFields.get("currency").isVisible = true;
                // An empty currency field is replaced with the default one. The new object must be
                // flagged visible again, since the flag above was set on the old one.
                if (((ValueParameterField) postadFields.get("currency")).values.vals.size() == 0) {
                    postadFields.put("currency", TablicaApplication
                            .getCurrentParametersController().prepareDefaultCurrencyField(mContext));
                    postadFields.get("currency").isVisible = true;
                }
                // The spinner keeps data it already holds rather than being rebound.
                if (!currencyView.isDataSetted()) {
                    currencyView.setParameterField(postadFields.get("currency"));
                }
                // A null or empty category skips the category-based choice, and so does a currency
                // already picked by the user.
                if (!TextUtils.isEmpty(category)) {
                    if (shouldOverrideCurrency()) {
                        setCurrencyForCategory(category);
                    }
                }
            } else {
                currencyView.setVisibility(View.GONE);
                postadFields.get("currency").isVisible = false;
            }
            // The currency spinner is made non-clearable whether it is shown or hidden.
            currencyView.setIsClearable(false);
        }
    }

    @Override
    public void clearListenerForCurrency() {
        // Detaching the listener stops spinner changes from marking the currency as user-chosen
        // until setListenerForCurrency is called again.
        InputSpinner currencyView = getCurrencyView();
        if (currencyView != null) {
            currencyView.setOnChangeListener(null);
        }
    }

    public void setListenerForCurrency() {
        InputSpinner currencyView = getCurrencyView();
        if (currencyView != null) {
            // Any change from the spinner marks the field as set by the user. After that,
            // prepareCurrencyField and setCurrencyForCategory no longer replace its value.
            currencyView.setOnChangeListener(new InputBase.OnChangeListener() {
                @Override
                public void onChange() {
                    ParameterField currencyField = postadFields.get("currency");
                    if (currencyField instanceof CurrencyParameterField) {
                        ((CurrencyParameterField) currencyField).setSetByUser(true);
                    }
                }
            });
        }
    }

    private boolean shouldOverrideCurrency() {
        // If the field is missing or is not a CurrencyParameterField, the result stays true and
        // the currency may be overridden.
        boolean result = true;
        ParameterField field = postadFields.get("currency");
        if (field instanceof CurrencyParameterField) {
            result = !((CurrencyParameterField) field).isSetByUser();
        }
        return result;
    }

    /**
     * @return true if form contains price field or salary field
     */
    protected boolean formHasPrice() {
        // The price check uses the same type names as getPriceFieldOrder.
        boolean result = false;
        for (final ParameterField field : postadFields.values()) {
            if (field.type.equals("price")
                    || field.type.equals("salary")) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void setCurrencyForCategory(String id) {
        ArrayList<Currency> currencies = TablicaApplication
                .getParametersController().getCurrencies();
        // With zero or one currency there is nothing to choose, so the field and view are left
        // unchanged.
        if (currencies.size() <= 1) {
            return;
        }
        ParameterField field = postadFields.get("currency");
        boolean currencyNotSetByUser = true;
        if (field instanceof CurrencyParameterField) {
            currencyNotSetByUser = !((CurrencyParameterField) field).isSetByUser();
        }
        if (currencyNotSetByUser) {
            // The default currency's code is applied when the loop reaches it. A currency that
            // lists the category id then overrides it and ends the loop. Example: with [A
            // (default), B (categories "5")], id "5" ends with B and id "7" ends with A. If B came
            // before A, the loop would stop at B and never apply A.
            for (Currency currency : currencies) {
                if (currency.isDefault) field.setValue(currency.code);
                if (currency.categories != null && currency.categories.contains(id)) {
                    field.setValue(currency.code);
                    break;
                }
            }
        }
        // The view is rebound in both cases so it shows the field's current value.
        getCurrencyView().setParameterField(field);
    }

    protected InputSpinner getCurrencyView() {
        InputSpinner currencyView = null;
        // Returns the first spinner whose field key is "currency", or null when there is none, for
        // instance before buildFormFields has run.
        for (InputBase view : mFormFields.values()) {
            if (view instanceof InputSpinner &&
                    view.getParameterField().getKey(false).equals("currency")) {
                currencyView = (InputSpinner) view;
                break;
            }
        }
        return currencyView;
    }
}
