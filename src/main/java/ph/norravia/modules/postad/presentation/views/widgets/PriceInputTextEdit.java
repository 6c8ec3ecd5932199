/*
 * A price-entry form widget: it inflates a layout holding an edit field and a currency label, then
 * reports input state through mark icons, error text, a tip line, a character counter and a tinted
 * background. Construction runs applyAttributes (when attributes are given) and then buildView,
 * which inflates, binds and sets up editor actions in that order. PriceInputTextWatcher callbacks
 * toggle the currency label and padding, update the counter and run silent validation, then
 * forward to at most one external watcher. setParameterField loads the price from key "1" and
 * builds a validator from the field's validator map; getHashMapValue writes the price back in the
 * same slot.
 */
package ph.norravia.modules.postad.presentation.views.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.util.DrawableUtils;
import olx.presentation.util.ViewUtils;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.validator.ValidationException;
import olx.presentation.validator.Validator;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEditBase;

import ph.com.ralbevo.app.R;

import pl.velvolin.widgets.inputs.OlxPhInputBaseImpl;
import pl.velvolin.widgets.inputs.PriceTextWatcher;

public class PriceInputTextEdit extends OlxPhInputBaseImpl implements InputTextEditBase {

    /**
     * Shown only while the edit field holds text; onTextChanged in the watcher switches it between
     * VISIBLE and INVISIBLE.
     */
    protected TextView mCurrencyLabel;

    /**
     * Instance initializers run after the superclass constructor returns, so this is set by the
     * time buildView reaches inflateView.
     */
    protected String DEFAULT_CURRENCY_SIGN = "₱";
    /**
     * Together these decide mShowCounter: the counter is on when the minimum is above 0 or the
     * maximum is below 20000.
     */
    protected int mMinCharacters, mMaxCharacters;
    protected int mMinLines;
    protected boolean mSingleLine;
    protected boolean mShowCounter = false;
    /**
     * Loaded in inflateView; updateCounter paints the counter in the error colour while the length
     * is below mMinCharacters.
     */
    protected int mFieldTextErrorColor, mFieldTextNormalColor;
    protected InputTextEditBase.OnInputFocus mInputFocusListener;
    /**
     * An empty tip means no tip: the tip line stays hidden and a focused field tints black instead
     * of the focus colour.
     */
    protected String mTipText = "";

    protected AppCompatEditText mValue;
    protected PriceInputTextWatcher mPriceTextWatcher;

    /**
     * Skips applyAttributes, so the limits stay 0 and mShowCounter stays false; with a maximum of
     * 0, fillViews adds no length filter.
     */
    public PriceInputTextEdit(Context context) {
        super(context);
        buildView();
    }

    public PriceInputTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before buildView, because bindViews reads mMinLines and mSingleLine and
        // fillViews reads the character limits.
        applyAttributes(context, attrs);
        buildView();
    }

    public PriceInputTextEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
        buildView();
    }

    /**
     * inflateView creates mValue, so it has to run before bindViews and setupIME, which both use
     * it.
     */
    private void buildView() {
        inflateView();
        bindViews();
        setupIME();
    }

    protected void inflateView() {
        // Inflated without attaching; setContents then hands the layout to the base class.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.widget_input_price_textedit, this, false);
        mValue = (AppCompatEditText) parent.findViewById(olx.modules.R.id.value);
        mPriceTextWatcher = new PriceInputTextWatcher(mValue);

        mCurrencyLabel = (TextView) parent.findViewById(R.id.currencyLabel);
        mCurrencyLabel.setText(DEFAULT_CURRENCY_SIGN);

        mFieldTextErrorColor = ContextCompat.getColor(getContext(), olx.modules.R.color.field_error);
        mFieldTextNormalColor = ContextCompat.getColor(getContext(), olx.modules.R.color.black);

        setContents(parent);
    }

    private void bindViews() {

        // Attaching the focus listener before fillViews means later calls to fillViews do not
        // attach it again.
        appendFocusChangeListener();
        mValue.setMinLines(mMinLines);
        mValue.setSingleLine(mSingleLine);
        fillViews();
    }

    protected void appendFocusChangeListener() {
        mValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus runs the full validate, which shows the error message, unlike the
                // silent check done while typing.
                if (!hasFocus) {
                    validate();
                }
                if (mInputFocusListener != null) {
                    mInputFocusListener.onFocus(hasFocus);
                }
                // refreshTip only shows the tip when the error text is empty, so the error is
                // cleared first when there is a tip to show.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mTipText)) {
                        hideError();
                    }
                }
                refreshTip();
                refreshTint();
            }
        });

    }

    /**
     * refresh tip
     */
    protected void refreshTip() {
        // The tip appears only if all three hold: no error text, a non-empty tip and a focused
        // field; otherwise it is GONE.
        if (mErrorMsg.getText().length() == 0 && (!TextUtils.isEmpty(mTipText)) && mValue.isFocused()) {
            mTipMsg.setText(mTipText);
            mTipMsg.setVisibility(VISIBLE);
        } else {
            mTipMsg.setVisibility(GONE);
        }
    }

    @Override
    protected void fillViews() {
        // Can run more than once (from refreshView and setParameterField), so every step here is
        // written to be repeatable.
        super.fillViews();
        mValue.setHint(inputBaseHelper.mFieldTitle);

        refreshTint();
        // setFilters replaces the whole filter list, so this drops any AllCaps or maxlength filter
        // set earlier.
        if (this.mMaxCharacters > 0) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(this.mMaxCharacters);
            mValue.setFilters(FilterArray);
        }
        // The counter is only refreshed here when a minimum exists; otherwise it waits for the
        // next text change.
        if (mMinCharacters > 0) {
            updateCounter(getValue().length());
        }
    }

    public void refreshView() {
        fillViews();
    }

    @Override
    public void showTip(String tipText) {
        this.mTipText = tipText;
        // Gaining a tip while focused hides the current error so the tip can take its place.
        if (mValue.isFocused() && (!TextUtils.isEmpty(mTipText))) {
            this.hideError();
        }
        this.refreshTip();
        this.refreshTint();
    }

    @Override
    public void hideError() {
        mErrorMsg.setText("");
        mErrorMsg.setVisibility(GONE);
    }

    public void refreshTint() {
        int res;
        // Three cases: focused and enabled with a tip uses the focus colour, focused and enabled
        // without a tip uses black, anything else uses the empty-text colour.
        if (mValue.isFocused() && mValue.isEnabled()) {
            if (!TextUtils.isEmpty(mTipText)) {
                res = ContextCompat.getColor(getContext(), pl.velvolin.R.color.blue_input_focus);
            } else {
                res = Color.BLACK;
            }
        } else {
            res = ContextCompat.getColor(getContext(), olx.data.R.color.input_empty_text);
        }
        // The background drawable is recoloured and set back, so the underline tint always follows
        // the last refreshTint call.
        Drawable d = mValue.getBackground();
        d = DrawableUtils.colorDrawable(d, res);
        mValue.setBackground(d);
    }

    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
        // Only one external watcher is kept; a second call replaces the first rather than adding
        // to it.
        mPriceTextWatcher.setCallbackWatcher(textWatcher);
    }

    @Override
    public void setGrayIfPossible(boolean gray) {
        // The flag is not read; the tint is rebuilt from focus, enabled state and tip alone.
        this.refreshTint();
    }

    protected void updateCounter(int count) {
        // Example with minimum 3 and maximum 10: count 2 shows "2 / 10" in the error colour, count
        // 5 in the normal colour; at count 0 the visibility is left as it was.
        if (mShowCounter) {
            if (count > 0) {
                mCounter.setVisibility(View.VISIBLE);
                mCounter.setText(count + " / " + mMaxCharacters);
                mCounter.setTextColor((count > 0) && (count < mMinCharacters) ? mFieldTextErrorColor : mFieldTextNormalColor);
            }
        } else {
            mCounter.setVisibility(View.GONE);
        }
    }

    protected void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonPostParams, 0, 0);
        if (a.hasValue(R.styleable.CommonPostParams_FieldTitle)) {
            inputBaseHelper.mFieldTitle = a.getString(R.styleable.CommonPostParams_FieldTitle);

        }
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.PostEditText, 0, 0);
        // The minimum is read from the MaxCharacters entry and the maximum from the
        // MinCharacters entry.
        setMinCharacters(a.getInteger(R.styleable.PostEditText_MaxCharacters, 0));
        // The default of 20000 matches the counter threshold, so the counter stays off unless a
        // limit is given; setMinCharacters runs first, and mShowCounter is recomputed here with
        // the real maximum.
        setMaxCharacters(a.getInteger(R.styleable.PostEditText_MinCharacters, 20000));
        mMinLines = a.getInteger(R.styleable.PostEditText_MinLines, 1);
        mSingleLine = a.getBoolean(R.styleable.PostEditText_SingleLine, false);
        a.recycle();
    }

    @Override
    public void setMinCharacters(int minCharacters) {
        this.mMinCharacters = minCharacters;
        setShowCounterBaseOnCharacterLimits();
    }

    @Override
    public void setMaxCharacters(int maxCharacters) {
        this.mMaxCharacters = maxCharacters;
        setShowCounterBaseOnCharacterLimits();
    }

    private void setShowCounterBaseOnCharacterLimits() {
        // Example: a minimum of 0 with a maximum of 20000 gives false, while a minimum of 0 with a
        // maximum of 500 gives true.
        this.mShowCounter = mMinCharacters > 0 || mMaxCharacters < 20000;
    }

    @Override
    public void setValidator(Validator validator) {
        this.mValidator = validator;
    }

    @Override
    public String getValue() {
        return mValue.getText().toString();
    }

    public HashMap<String, String> getHashMapValue() {
        // Thousands separators are stripped, so "1,250" is stored as "1250" under key "1", next to
        // the "price" tag under "0" and an empty "2".
        String data = this.mValue.getText().toString().replace(",", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("0", "price");
        map.put("1", data);
        map.put("2", "");

        return map;
    }

    @Override
    public void setValue(String value) {
        mValue.setText(value);

        // A null value counts as empty, the same as "".
        boolean isEmpty = value == null || value.equals("");

        if (isEmpty) {
            setMarkIcon(InputBase.MarkState.EMPTY);
        } else {
            setMarkIcon(InputBase.MarkState.VALID);
            // Puts the caret after the last character so further typing appends.
            mValue.setSelection(mValue.getText().length());
        }
        refreshTint();
    }

    @Override
    public void setInputType(InputTextEditBase.InputMethod method) {
        // Each InputMethod maps to one set of InputType flags; CONFIRMATION_CODE only replaces the
        // filters with AllCaps, and any other value leaves the field unchanged.
        if (method == InputTextEditBase.InputMethod.NORMAL) {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        } else if (method == InputTextEditBase.InputMethod.PASSWORD) {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (method == InputTextEditBase.InputMethod.PHONE) {
            mValue.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (method == InputTextEditBase.InputMethod.NORMAL_MULTILINE) {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else if (method == InputTextEditBase.InputMethod.DATE) {
            mValue.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        } else if (method == InputTextEditBase.InputMethod.DIGIT) {
            mValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (method == InputTextEditBase.InputMethod.EMAIL) {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (method == InputTextEditBase.InputMethod.FLOAT) {
            mValue.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        } else if (method == InputTextEditBase.InputMethod.CAPS_SENTENCES) {
            mValue.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        } else if (method == InputTextEditBase.InputMethod.MULTILINE_CAPS_SENTENCES) {
            mValue.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        } else if (method == InputTextEditBase.InputMethod.CONFIRMATION_CODE) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.AllCaps();
            mValue.setFilters(filterArray);
        }
    }

    @Override
    public void validateWithoutShowingErrorMessage(int count) {
        // Runs while typing: nothing happens at length 0 or without a validator, and a failure
        // only resets the mark icon, with no message shown.
        if (count > 0 && mValidator != null) {

            try {
                mValidator.validate(getValue());
                setMarkIcon(InputBase.MarkState.VALID);
                hideError();

            } catch (ValidationException ve) {
                setMarkIcon(InputBase.MarkState.EMPTY);
            }
        }
    }

    @Override
    public boolean validate() {
        // With no validator set, the input is always accepted.
        boolean isOk = true;
        if (mValidator != null) {
            try {
                mValidator.validate(getValue());
                hideError();
                setMarkIcon(InputBase.MarkState.VALID);
                this.postInvalidate();
            } catch (ValidationException ve) {
                isOk = false;
                showError(ve.getMessage());
            }
        }
        return isOk;
    }

    @Override
    protected void buildValidator(HashMap<String, String> validatorsData) {
        // A new validator is built from scratch from the map's entries; entries are visited in
        // HashMap order, so the code avoids depending on which key comes first.
        super.buildValidator(validatorsData);

        InputTextEditValidator.Builder builder = new InputTextEditValidator.Builder();
        Resources r = getContext().getResources();

        for (Map.Entry<String, String> entry : validatorsData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (key.equals("min")) {
                // A missing or unparseable value falls back to 0 for the minimum and to
                // Integer.MAX_VALUE for the maximum.
                int min = parseWithDefault(value, 0);
                builder.withMin(min, String.format(r.getString(olx.modules.R.string.validation_min_value), min));

            } else if (key.equals("max")) {
                int max = parseWithDefault(value, Integer.MAX_VALUE);
                builder.withMax(max, String.format(r.getString(olx.modules.R.string.validation_max_value), max));
            } else if (key.equals("maxlength")) {
                int maxLength = parseWithDefault(value, Integer.MAX_VALUE);
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(maxLength);
                // This length filter replaces any filter on the field, including the one fillViews
                // set from mMaxCharacters.
                mValue.setFilters(FilterArray);
                builder.withMaxLength(maxLength, String.format(r.getString(olx.modules.R.string.validation_max_length), maxLength));
            } else if (key.equals("digits")) {
                builder.withDigits(r.getString(olx.modules.R.string.validation_field_digits));
                setInputType(InputTextEditBase.InputMethod.DIGIT);
            } else if (key.equals("number")) {
                builder.withDigits(r.getString(olx.modules.R.string.validation_field_digits));
                // Checking the map directly makes "digits" win over the decimal keyboard whichever
                // of the two keys is visited last.
                if (validatorsData.containsKey("digits")) {
                    setInputType(InputTextEditBase.InputMethod.DIGIT);
                } else {
                    setInputType(InputTextEditBase.InputMethod.FLOAT);
                }
            } else if (key.equals("required")) {
                builder.withRequired(r.getString(olx.modules.R.string.validation_field_required));
            } else if (key.equals("dateISO")) {
                setInputType(InputTextEditBase.InputMethod.DATE);
            } else if (key.equals("dateFuture")) {
                builder.withFutureDate(r.getString(olx.modules.R.string.validation_future_date));
            }
        }

        // The old validator is discarded entirely, not merged.
        mValidator = builder.build();
    }


    /**
     * Any failure, including a null or non-numeric string, returns the default: "15" gives 15,
     * "abc" gives defaultVal.
     */
    protected static int parseWithDefault(String numberToParse, int defaultVal) {
        try {
            defaultVal = Integer.parseInt(numberToParse);
        } catch (Exception e) {

        }
        return defaultVal;
    }

    protected void setupIME() {
        mValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // DONE validates, hides the keyboard and consumes the action; NEXT validates but
                // returns false so the default move to the next field still happens.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    validate();
                    ViewUtils.hideKeyboard(mValue);
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    validate();
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void setParameterField(ParameterField field) {
        // fillViews runs again so the title and hint of the new field are applied before the value
        // is loaded.
        super.inputBaseHelper.setParameterField(field);

        fillViews();

        if (field instanceof PriceParameterField) {
            PriceParameterField textParameterField = (PriceParameterField) field;
            // Reads slot "1", the same slot getHashMapValue writes the price to.
            String data = textParameterField.value.get("1");
            if (data != null)
                setValue(data);
        }

        // An empty validator map leaves the previous validator in place; the required label
        // depends only on whether a "required" key exists.
        if (field != null) {
            if (field.validators != null)
                if (field.validators.size() > 0)
                    buildValidator(field.validators);

            if (field.validators != null)
                if (field.validators.containsKey("required"))
                    showRequiredLabel();
                else
                    showOptionalLabel();
            else
                showOptionalLabel();
        }
    }

    @Override
    public void setTitle(String title) {
        // The title is used both as the hint and as the visible title text.
        mValue.setHint(title);
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(title);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The base state and the edit field's own state are saved together in one ViewState.
        Parcelable parentState = super.onSaveInstanceState();

        ViewState vs = new ViewState();
        vs.base = parentState;

        vs.custom = mValue.onSaveInstanceState();

        return vs;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object produced by onSaveInstanceState above.
        ViewState vs = (ViewState) state;
        super.onRestoreInstanceState(vs.base);

        mValue.onRestoreInstanceState(vs.custom);
    }

    @Override
    public EditText getEditText() {
        return mValue;
    }

    @Override
    public void onClearBtnClick() {
        // Clearing the text first means the text-change callbacks have already run before the base
        // class handles the click.
        this.setValue("");
        hideClearBtn();
        super.onClearBtnClick();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        // Disabling the field also changes the tint, because refreshTint requires an enabled field
        // for the focus colours.
        mValue.setEnabled(!readOnly);
        if (readOnly) {
            setIsClearable(false);
        }
        refreshTint();
    }

    @Override
    public void clearFocus() {
        // The edit field keeps its own focus, so it is cleared separately after the container.
        super.clearFocus();
        mValue.clearFocus();
    }

    @Override
    public void clearField() {
        // Clearing focus after emptying the text triggers the focus listener's validate; hideError
        // comes last so that error does not stay visible.
        setValue("");
        clearFocus();
        hideError();
    }

    @Override
    public String getTrimmedTextValue() {
        return getValue().trim();
    }

    @Override
    public void setOnFocusListener(OnInputFocus onFocusListener) {
        this.mInputFocusListener = onFocusListener;
    }

    @Override
    public boolean childHasFocus() {
        return mValue.hasFocus();
    }

    @Override
    public void requestFocusToChild() {
        mValue.requestFocus();
    }

    /**
     * Inner class so it can reach the outer widget's views and helpers; its resources and padding
     * values are read when inflateView creates it.
     */
    protected class PriceInputTextWatcher extends PriceTextWatcher {

        /**
         * Starts as null so the first onTextChanged always sets the label and padding, whatever
         * the text is.
         */
        protected Boolean previousNotEmpty;
        protected Resources mResources = getContext().getResources();
        protected int notEmptyPadding = mResources.getDimensionPixelSize(R.dimen.input_price_left_padding_not_empty);
        protected int emptyPadding = mResources.getDimensionPixelSize(R.dimen.input_price_left_padding_empty);
        protected TextWatcher mCallbackWatcher;

        public PriceInputTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            if (mCallbackWatcher != null) {
                mCallbackWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            int count = editable.length();
            hideError();
            // An empty field hides the title, the clear button and the valid mark; a non-empty one
            // shows the title, and the clear button too if clearable and not read-only.
            if (count == 0) {
                hideTitle();
                hideClearBtn();
                setMarkIcon(InputBase.MarkState.EMPTY);
            } else {
                showTitle(inputBaseHelper.mFieldTitle);
                if (isClearable && !isReadOnly) {
                    showClearBtn();
                }
            }
            updateCounter(count);
            // Silent validation here means errors only become visible on focus loss or editor
            // actions.
            validateWithoutShowingErrorMessage(count);

            if (mCallbackWatcher != null) {
                mCallbackWatcher.afterTextChanged(editable);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            boolean notEmpty = s.length() > 0;
            // Layout work only happens when the text switches between empty and non-empty; typing
            // "1" then "12" changes the padding once.
            if (previousNotEmpty == null || previousNotEmpty != notEmpty) {
                mCurrencyLabel.setVisibility(notEmpty ? View.VISIBLE : View.INVISIBLE);
                int padding = notEmpty ? notEmptyPadding : emptyPadding;
                mValue.setPadding(
                        padding,
                        mValue.getPaddingTop(),
                        mValue.getPaddingRight(),
                        mValue.getPaddingBottom()
                );
                previousNotEmpty = notEmpty;
            }

            if (mCallbackWatcher != null) {
                mCallbackWatcher.onTextChanged(s, start, before, count);
            }
        }

        public void setCallbackWatcher(TextWatcher callbackWatcher) {
            this.mCallbackWatcher = callbackWatcher;
        }
    }

    /**
     * Keeps two nested states: base for the container's superclass and custom for the edit field.
     */
    public static class ViewState implements Parcelable {
        public Parcelable base;
        public Parcelable custom;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor: base first, then
            // custom.
            dest.writeParcelable(base, 0);
            dest.writeParcelable(custom, 0);
        }

        public ViewState() {
        }

        private ViewState(Parcel in) {
            base = in.readParcelable(Parcelable.class.getClassLoader());
            custom = in.readParcelable(Parcelable.class.getClassLoader());
        }

        public static final Creator<ViewState> CREATOR = new Creator<ViewState>() {
            public ViewState createFromParcel(Parcel in) {
                return new ViewState(in);
            }

            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        };
    }
}
