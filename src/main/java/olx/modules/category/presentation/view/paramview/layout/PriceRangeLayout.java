/*
 * Edits a minimum and maximum price for one parameter and stores both as a single entry in the
 * shared request model. renderLayout attaches a CurrencyTextWatcher to each field, tags each clear
 * button so one click handler can tell them apart, and sets the hints. save checks a compulsory
 * range, then onSaveState parses both fields with the locale's currency format and joins them with
 * ";". restoreValue splits the saved display name on ";" and refills one or both fields.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import olx.modules.category.R;
import olx.modules.category.data.models.request.ParamCodeTypeRequestModel;
import olx.modules.category.data.models.request.ParamKeyValueRequestModel;
import olx.modules.category.dependency.components.CategoryParamViewComponent;
import olx.presentation.util.CurrencyTextWatcher;

public class PriceRangeLayout extends BaseLayout implements View.OnClickListener {

    private TextInputLayout minPriceLayout;
    private TextInputLayout maxPriceLayout;
    private TextView tvErrorMessage;
    private ImageButton btnClearMinPrice;
    private ImageButton btnClearMaxPrice;
    private final Locale mLocale;
    private final String mFormat;
    /**
     * onClick compares these tags by reference; each button holds one of these same Integer
     * objects, so == matches each button to its own constant.
     */
    private static final Integer TAG_BUTTON_CLEAR_MIN_PRICE = 1;
    private static final Integer TAG_BUTTON_CLEAR_MAX_PRICE = 2;
    public static final String PARAMETER_TYPE = "price";

    public PriceRangeLayout(Context context, String format, Locale locale) {
        super(context);
        mFormat = format;
        mLocale = locale;
    }

    @Override
    public void setComponent(CategoryParamViewComponent component) {
    }

    @Override
    public View renderLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.category_param_price_range, this);

        btnClearMinPrice = (ImageButton) view.findViewById(R.id.btnClearMinPrice);
        btnClearMinPrice.setTag(TAG_BUTTON_CLEAR_MIN_PRICE);
        btnClearMinPrice.setOnClickListener(this);

        minPriceLayout = (TextInputLayout) view.findViewById(R.id.minPriceLayout);
        minPriceLayout.setTypeface(Typeface.DEFAULT_BOLD);
        minPriceLayout.getEditText().addTextChangedListener(getTextWatcher(minPriceLayout.getEditText(), btnClearMinPrice));

        btnClearMaxPrice = (ImageButton) view.findViewById(R.id.btnClearMaxPrice);
        btnClearMaxPrice.setTag(TAG_BUTTON_CLEAR_MAX_PRICE);
        btnClearMaxPrice.setOnClickListener(this);

        maxPriceLayout = (TextInputLayout) view.findViewById(R.id.maxPriceLayout);
        maxPriceLayout.setTypeface(Typeface.DEFAULT_BOLD);
        maxPriceLayout.getEditText().addTextChangedListener(getTextWatcher(maxPriceLayout.getEditText(), btnClearMaxPrice));

        // The hints read isCompulsoryField only at render time, so that flag must be set before
        // renderLayout; changing it later leaves the hints as they are.
        if (isCompulsoryField) {
            minPriceLayout.setHint(String.format(getContext().getString(R.string.title_with_compulsory_mark),
                    getContext().getString(R.string.min_price), compulsorySymbol));
            maxPriceLayout.setHint(String.format(getContext().getString(R.string.title_with_compulsory_mark),
                    getContext().getString(R.string.max_price), compulsorySymbol));
        } else {
            minPriceLayout.setHint(getContext().getString(R.string.min_price));
            maxPriceLayout.setHint(getContext().getString(R.string.max_price));
        }

        tvErrorMessage = (TextView) view.findViewById(R.id.tvErrorMessage);
        return view;
    }



    @Override
    public void onClick(View v) {
        if (v.getTag() == TAG_BUTTON_CLEAR_MIN_PRICE) {
            minPriceLayout.getEditText().setText("");
        } else if (v.getTag() == TAG_BUTTON_CLEAR_MAX_PRICE) {
            maxPriceLayout.getEditText().setText("");
        }
    }

    @Override
    public void onDestroy() {
        minPriceLayout = null;
        maxPriceLayout = null;
        btnClearMinPrice = null;
        btnClearMaxPrice = null;
        super.onDestroy();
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
                // Each side is parsed separately: an empty field gives an empty part, and a parse
                // failure on either side stores nothing and returns false.
                String minPrice = TextUtils.isEmpty(minPriceLayout.getEditText().getText().toString()) ? "" : new BigDecimal(format.parse(minPriceLayout.getEditText().getText().toString()).toString()).toPlainString();
                String maxPrice = TextUtils.isEmpty(maxPriceLayout.getEditText().getText().toString()) ? "" : new BigDecimal(format.parse(maxPriceLayout.getEditText().getText().toString()).toString()).toPlainString();
                // Key and name keep the min-then-max order with one ";" between them, even when a
                // side is empty.
                key = minPrice + ";" + maxPrice;
                name = minPriceLayout.getEditText().getText().toString() + ";" + maxPriceLayout.getEditText().getText().toString();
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
    public void showError(@NonNull String errorMessage) {
        tvErrorMessage.setText(String.format(getContext().getString(R.string.is_required), parameterModel.getLocalizedLabel()));
        tvErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void restoreValue() {
        ParamKeyValueRequestModel paramValue = getParamValue();
        if (paramValue != null) {
            // String.split drops trailing empty parts. A saved name "$100;" becomes one part, so
            // only the minimum is refilled; ";$500" becomes "" and "$500"; and ";" becomes no
            // parts at all, so neither field changes.
            String[] price = paramValue.name.split(";");
            if (price.length == 1) {
                minPriceLayout.getEditText().setText(price[0]);
            } else if (price.length == 2) {
                minPriceLayout.getEditText().setText(price[0]);
                maxPriceLayout.getEditText().setText(price[1]);
            }
        }
    }

    @Override
    public boolean save() {
        boolean isValid = false;
        // A compulsory range needs both fields filled; if either side is empty, the error is shown
        // and false is returned.
        if (isCompulsoryField && parameterModel != null && (minPriceLayout.getEditText().getText().length() < 1 || maxPriceLayout.getEditText().getText().length() < 1)) {
            showError(String.format(getContext().getString(R.string.is_required), parameterModel.getLocalizedLabel()));
        } else {
            tvErrorMessage.setVisibility(View.GONE);
            isValid = onSaveState();
        }

        return isValid;
    }
    /**
     * Called once per field in renderLayout, so each field gets its own watcher tied to its own
     * clear button.
     */
    public TextWatcher getTextWatcher(EditText editText, ImageButton clearButton) {
        return new CurrencyTextWatcher(
                editText, clearButton, mFormat, mLocale);
    }
}
