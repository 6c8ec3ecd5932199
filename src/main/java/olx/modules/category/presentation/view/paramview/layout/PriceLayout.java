/*
 * Edits one price parameter with an optional negotiable checkbox and stores both in the shared
 * request model. renderLayout attaches a CurrencyTextWatcher, built from the format and locale
 * given to the constructor, to the price field. restoreValue sets the hint, hides the checkbox
 * unless the parameter has an "arranged" option, and refills the field from the saved entry. save
 * checks a compulsory field, then onSaveState parses the shown text with the locale's currency
 * format and writes both a numeric key and a display name.
 */
package olx.modules.category.presentation.view.paramview.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import olx.modules.category.R;
import olx.modules.category.data.models.request.ParamCodeTypeRequestModel;
import olx.modules.category.data.models.request.ParamKeyValueRequestModel;
import olx.modules.category.data.models.response.OptionModel;
import olx.modules.category.dependency.components.CategoryParamViewComponent;
import olx.presentation.util.CurrencyTextWatcher;

public class PriceLayout extends BaseLayout implements View.OnClickListener {

    private TextInputLayout priceLayout;
    private LinearLayout negotiableContainer;
    private CheckBox cbNegotiable;
    private ImageButton btnClearPrice;
    /**
     * Set to true by restoreValue when an option keyed "arranged" exists; nothing sets it back to
     * false.
     */
    private boolean isPriceNegotiable;
    private final String mFormat;
    /**
     * mFormat and mLocale are handed to every CurrencyTextWatcher; mLocale also selects the
     * currency NumberFormat that onSaveState uses to parse the field.
     */
    private final Locale mLocale;
    public static final String PARAMETER_TYPE = "price";

    public PriceLayout(Context context, String format, Locale locale) {
        super(context);
        mFormat = format;
        mLocale = locale;
    }

    @Override
    public View renderLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.category_param_price, this);

        btnClearPrice = (ImageButton) view.findViewById(R.id.btnClearPrice);
        btnClearPrice.setOnClickListener(this);

        priceLayout = (TextInputLayout) view.findViewById(R.id.priceLayout);
        priceLayout.setTypeface(Typeface.DEFAULT_BOLD);
        priceLayout.getEditText().addTextChangedListener(getTextWatcher(priceLayout.getEditText(), btnClearPrice));

        negotiableContainer = (LinearLayout) view.findViewById(R.id.negotiableContainer);
        cbNegotiable = (CheckBox) view.findViewById(R.id.cbNegotiable);
        return view;
    }

    @Override
    public void setComponent(CategoryParamViewComponent component) {
    }

    @CheckResult
    @Override
    public boolean onSaveState() {
        if (parameterModel != null) {
            NumberFormat format = NumberFormat.getCurrencyInstance(mLocale);
            ParamKeyValueRequestModel keyValueRequestModel = new ParamKeyValueRequestModel();
            String key;
            String name;

            try {
                // The parse result goes through BigDecimal to get a plain digit string: a field
                // parsed to the Double 10000000.5 would print as 1.00000005E7, while toPlainString
                // gives 10000000.5. An empty field gives an empty number part.
                key = TextUtils.isEmpty(priceLayout.getEditText().getText().toString()) ? "" : new BigDecimal(format.parse(priceLayout.getEditText().getText().toString()).toString()).toPlainString();
                key += ";" + cbNegotiable.isChecked();
                // The key and the name both end with ";" and the checkbox state, while the name
                // keeps the field text as typed; for example, an empty field with the box unticked
                // gives ";false" for both.
                name = priceLayout.getEditText().getText().toString() + ";" + cbNegotiable.isChecked();
                ParamCodeTypeRequestModel requestModel = new ParamCodeTypeRequestModel(
                        parameterModel.code, parameterModel.type);

                keyValueRequestModel.key = key;
                keyValueRequestModel.name = name;
                this.requestModel.categoryParams.put(requestModel, keyValueRequestModel);

                return true;
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }

        // Without parameterModel nothing is stored and false is returned.
        return false;
    }

    @Override
    public void restoreValue() {
        if (parameterModel != null) {
            for (OptionModel option : parameterModel.options) {
                // Only an option whose key is "arranged" makes the negotiable checkbox available.
                if (option.key.equals("arranged")) {
                    isPriceNegotiable = true;
                    break;
                }
            }

            if (isCompulsoryField) {
                priceLayout.setHint(String.format(getContext().getString(R.string.title_with_compulsory_mark),
                        parameterModel.getLocalizedLabel(), compulsorySymbol));
            } else {
                priceLayout.setHint(parameterModel.getLocalizedLabel());
            }
        }

        if (!isPriceNegotiable) {
            negotiableContainer.setVisibility(View.GONE);
        }

        ParamKeyValueRequestModel paramValue = getParamValue();
        if (paramValue != null) {
            // The saved name is the field text and the checkbox state joined by ";". Fewer than
            // two parts leaves both widgets untouched, while ";false" splits into "" and "false"
            // and restores an empty, unticked field.
            String[] price = paramValue.name.split(";");
            if (price.length > 1) {
                priceLayout.getEditText().setText(price[0]);
                cbNegotiable.setChecked(Boolean.valueOf(price[1]));
            }
        }
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        priceLayout.setError(errorMessage);
    }

    @CheckResult
    @Override
    public boolean save() {
        boolean isValid = false;
        // The compulsory check counts characters only; a value that is present but cannot be
        // parsed passes here and then fails in onSaveState.
        if (isCompulsoryField && priceLayout.getEditText().getText().length() < 1) {
            priceLayout.setError(String.format(getContext().getString(R.string.is_required), parameterModel.getLocalizedLabel()));
        } else {
            priceLayout.setError(null);
            isValid = onSaveState();
        }

        return isValid;
    }

    @Override
    public void onClick(View v) {
        // The clear button empties the price field.
        priceLayout.getEditText().setText("");
    }

    @Override
    public void onDestroy() {
        btnClearPrice = null;
        priceLayout = null;
        cbNegotiable = null;
        super.onDestroy();
    }

    /**
     * Builds a new CurrencyTextWatcher for the given field and clear button with this layout's
     * format and locale.
     */
    public TextWatcher getTextWatcher(EditText editText, ImageButton clearButton) {
        return new CurrencyTextWatcher(
                editText, clearButton, mFormat, mLocale);
    }
}
