/*
 * Builds a labelled text input around one inflated EditText and keeps its hint, floating title,
 * clear button, validity mark, error text and optional character counter in step with what the
 * user types. Constructors read styled attributes, then inflate the EditText, attach focus and
 * editor-action handlers and fill the views through fillViews, which registers one internal
 * TextWatcher. Each edit runs that watcher: it updates the decorations and counter, validates
 * silently, then forwards to the single external watcher set by addTextChangedListener. Validation
 * with a visible error runs on focus loss, on the Done and Next keyboard actions and when a
 * non-empty parameter value is loaded, while buildValidator turns a rule map into the validator
 * and input type.
 */
package pl.velvolin.widgets.inputs;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import olx.presentation.data.fields.RangeParameterField;
import olx.presentation.util.ViewUtils;
import olx.presentation.validator.InputTextEditValidator;
import olx.presentation.validator.ValidationException;
import olx.presentation.validator.Validator;
import olx.presentation.views.GrayChangeListener;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEditBase;

import pl.velvolin.R;

public class OlxPhInputTextEditAdDetails extends OlxPhInputBaseImpl implements InputTextEditBase
{

    /**
     * The inflated EditText; it is assigned in inflateView, so every method that reads it relies
     * on buildView having run in the constructor.
     */
    protected EditText mValue;
    /**
     * Upper limit shown by the counter and, when positive, applied as a length filter in
     * fillViews; 20000 is both the attribute default and the value at which no counter is shown.
     */
    protected int mMaxCharacters;
    protected int mMinCharacters;
    /**
     * Single external watcher fed by the internal watcher; a later addTextChangedListener call
     * replaces it rather than adding a second one.
     */
    protected TextWatcher mCallbackWatcher;
    protected int mMinLines;
    protected boolean mSingleLine;
    protected OnInputFocus mInputFocusListener;

    protected boolean mShowCounter = false;

    /**
     * Created during field initialisation, before any constructor body runs, so the same instance
     * exists for fillViews to remove and re-add.
     */
    TextWatcher textWatcher = getTextWatcher();

    public OlxPhInputTextEditAdDetails(final Context context)
    {
        // Skips applyAttributes, so both character limits stay 0: no counter is shown and
        // fillViews adds no length filter.
        super(context);
        buildView();
    }

    public OlxPhInputTextEditAdDetails(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        // Attributes must be read before buildView, because bindViews and fillViews use the
        // limits, line settings and title set here.
        applyAttributes(context, attrs);
        buildView();
    }

    public OlxPhInputTextEditAdDetails(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    private void buildView()
    {
        // Order matters: inflateView assigns mValue, which bindViews and setupIME dereference.
        inflateView();
        bindViews();
        setupIME();
    }

    protected void inflateView()
    {
        // Inflated with attachToRoot false so the result is the EditText itself and can be cast;
        // setContents then receives it.
        final EditText inputView = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.widget_input_textedit_ad_details, this, false);
        // Only the left padding is replaced with the input_left_padding dimension; the other three
        // sides keep the layout's values.
        inputView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.input_left_padding), inputView.getPaddingTop(), inputView.getPaddingRight(), inputView.getPaddingBottom());
        mValue = inputView;
        setContents(inputView);
    }

    private void bindViews()
    {
        appendFocusChangeListener();
        mValue.setMinLines(mMinLines);
        mValue.setSingleLine(mSingleLine);

        fillViews();
    }

    protected void appendFocusChangeListener()
    {
        // On focus loss the full validate runs and can show an error message; the external focus
        // listener hears about both gaining and losing focus, after that validation.
        mValue.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus)
            {
                if (!hasFocus)
                {
                    validate();
                }

                if (mInputFocusListener != null)
                {
                    mInputFocusListener.onFocus(hasFocus);
                }
            }
        });
    }

    @Override
    protected void fillViews()
    {
        super.fillViews();
        // The hint comes from the title kept in inputBaseHelper, which applyAttributes may have
        // filled from the FieldTitle attribute.
        mValue.setHint(inputBaseHelper.mFieldTitle);

        setGrayIfPossible(true);
        // setFilters replaces every filter already on the EditText, such as an AllCaps filter from
        // setInputType or a length filter from buildValidator; with a maximum of 0 or less the
        // filters are left alone.
        if (mMaxCharacters > 0)
        {
            final InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(mMaxCharacters);
            mValue.setFilters(filters);
        }
        // Removing before adding keeps exactly one registration of the watcher when fillViews runs
        // again through refreshView.
        mValue.removeTextChangedListener(textWatcher);
        mValue.addTextChangedListener(textWatcher);
        // Refreshed here only when a minimum exists; with only a maximum set, the counter is next
        // updated by the text watcher.
        if (mMinCharacters > 0)
        {
            updateCounter(getValue().length());
        }
    }

    public void refreshView()
    {
        fillViews();
    }


    protected TextWatcher getTextWatcher()
    {
        return new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                if (mCallbackWatcher != null)
                {
                    mCallbackWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (mCallbackWatcher != null)
                {
                    mCallbackWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                final int length = editable.length();

                // Empty text returns the field to its placeholder look: grey, no floating title,
                // no clear button, an EMPTY mark and no error.
                if (length == 0)
                {
                    setGrayIfPossible(true);
                    hideTitle();
                    hideClearBtn();
                    setMarkIcon(InputBase.MarkState.EMPTY);
                    hideError();
                }
                else
                {
                    setGrayIfPossible(false);
                    showTitle(inputBaseHelper.mFieldTitle);
                    // The clear button is offered only when the field is clearable and editable;
                    // otherwise it is not touched here, only hidden once the text becomes empty.
                    if (isClearable && !isReadOnly)
                    {
                        showClearBtn();
                    }
                }

                // Counter and silent validation run before the external watcher, so a forwarded
                // afterTextChanged already sees the updated mark.
                updateCounter(length);
                validateWithoutShowingErrorMessage(length);

                if (mCallbackWatcher != null)
                {
                    mCallbackWatcher.afterTextChanged(editable);
                }
            }
        };
    }

    @Override
    public void setGrayIfPossible(final boolean grayed)
    {
        if (mValue instanceof GrayChangeListener)
        {
            ((GrayChangeListener) mValue).setIsGrayed(grayed);
        }
    }

    @Override
    public void addTextChangedListener(final TextWatcher textWatcher)
    {
        // Stores the watcher for forwarding instead of registering it on the EditText, so it gets
        // events only through the internal watcher, after the widget's own updates in
        // afterTextChanged.
        mCallbackWatcher = textWatcher;
    }

    protected void updateCounter(final int length)
    {
        // The counter reads "length / max", in the field_error colour while length is below the
        // minimum; with min 10 and max 20000, 4 characters show "4 / 20000" in red and 12
        // characters in black.
        if (mShowCounter)
        {
            // At length zero the counter keeps whatever visibility and text it already had.
            if (length > 0)
            {
                mCounter.setVisibility(VISIBLE);
                mCounter.setText(length + " / " + mMaxCharacters);
                mCounter.setTextColor(length > 0 && length < mMinCharacters ? getContext().getResources().getColor(R.color.field_error) : getContext().getResources().getColor(R.color.black));
            }
        }
        else
        {
            mCounter.setVisibility(GONE);
        }
    }

    protected void applyAttributes(final Context context, final AttributeSet attrs)
    {
        // Each TypedArray is recycled as soon as its values are read.
        final TypedArray cpa = context.obtainStyledAttributes(attrs, R.styleable.CommonPostParams, 0, 0);

        if (cpa.hasValue(R.styleable.CommonPostParams_FieldTitle))
        {
            inputBaseHelper.mFieldTitle = cpa.getString(R.styleable.CommonPostParams_FieldTitle);
        }

        cpa.recycle();

        final TypedArray pea = context.obtainStyledAttributes(attrs, R.styleable.PostEditText, 0, 0);

        setMinCharacters(pea.getInteger(R.styleable.PostEditText_MinCharacters, 0));
        // The 20000 default equals the threshold in setShowCounterBaseOnCharacterLimits, so a
        // layout setting neither MaxCharacters nor MinCharacters gets no counter.
        setMaxCharacters(pea.getInteger(R.styleable.PostEditText_MaxCharacters, 20000));
        mMinLines = pea.getInteger(R.styleable.PostEditText_MinLines, 1);
        mSingleLine = pea.getBoolean(R.styleable.PostEditText_SingleLine, false);

        pea.recycle();

    }

    @Override
    public void setMinCharacters(final int mMinCharacters)
    {
        // Only records the limit and the counter flag; the length filter and counter text change
        // on the next fillViews, for example through refreshView.
        this.mMinCharacters = mMinCharacters;
        this.setShowCounterBaseOnCharacterLimits();
    }

    @Override
    public void setMaxCharacters(final int mMaxCharacters)
    {
        this.mMaxCharacters = mMaxCharacters;
        this.setShowCounterBaseOnCharacterLimits();
    }

    private void setShowCounterBaseOnCharacterLimits()
    {
        // Example: min 0 with max 20000 hides the counter; min 0 with max 500, or min 30 with max
        // 20000, shows it.
        mShowCounter = mMinCharacters > 0 || mMaxCharacters < 20000;
    }


    @Override
    public void setValidator(final Validator validator)
    {
        mValidator = validator;
    }

    @Override
    public String getValue()
    {
        return mValue.getText().toString();
    }

    @Override
    public void setValue(final String val)
    {
        // setText fires the internal watcher, so title, clear button, counter and silent
        // validation are already updated before the mark below is set.
        mValue.setText(val);

        // Null and empty take the same branch; any non-empty value is marked VALID here without
        // running the validator, and the cursor moves to its end.
        final boolean isEmpty = val == null || val.equals("");
        if (isEmpty)
        {
            setMarkIcon(InputBase.MarkState.EMPTY);
        }
        else
        {
            setGrayIfPossible(false);
            setMarkIcon(InputBase.MarkState.VALID);
            mValue.setSelection(mValue.getText().length());
        }
    }

    @Override
    public void setInputType(final InputMethod method)
    {
        // Each branch replaces the whole input type with its flag set; CONFIRMATION_CODE instead
        // swaps all filters for a single AllCaps filter, dropping any length filter, and leaves
        // the input type as it was.
        if (method == InputMethod.NORMAL)
        {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        }
        else if (method == InputMethod.PASSWORD)
        {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        else if (method == InputMethod.PHONE)
        {
            mValue.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else if (method == InputMethod.NORMAL_MULTILINE)
        {
            mValue.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        else if (method == InputMethod.DATE)
        {
            mValue.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        }
        else if (method == InputMethod.DIGIT)
        {
            mValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if (method == InputMethod.EMAIL)
        {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        else if (method == InputMethod.FLOAT)
        {
            mValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if (method == InputMethod.CAPS_SENTENCES)
        {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
        else if (method == InputMethod.MULTILINE_CAPS_SENTENCES)
        {
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        else if (method == InputMethod.CONFIRMATION_CODE)
        {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.AllCaps();
            mValue.setFilters(filterArray);
        }
    }

    @Override
    public void validateWithoutShowingErrorMessage(final int length)
    {
        // Runs on each edit: empty text or no validator leaves the mark alone, and a failure only
        // resets the mark to EMPTY without touching the error text, so a message shown earlier
        // stays until the text validates or becomes empty.
        if (length > 0 && mValidator != null)
        {
            try
            {
                mValidator.validate(getValue());
                setMarkIcon(InputBase.MarkState.VALID);
                hideError();
            }
            catch (ValidationException e)
            {
                setMarkIcon(InputBase.MarkState.EMPTY);
            }
        }
    }

    @Override
    public boolean validate()
    {
        // With no validator the field always counts as valid; otherwise the validator's exception
        // message becomes the visible error and the result is false.
        if (mValidator != null)
        {
            try
            {
                mValidator.validate(getValue());
                hideError();
                setMarkIcon(InputBase.MarkState.VALID);
                this.postInvalidate();
                return true;
            }
            catch (ValidationException e)
            {
                showError(e.getMessage());
            }
        }
        else
        {
            return true;
        }
        return false;
    }

    @Override
    protected void buildValidator(final HashMap<String, String> rules)
    {
        // The superclass call runs first; whatever it left in mValidator is then replaced by the
        // builder's result.
        super.buildValidator(rules);
        final InputTextEditValidator.Builder builder = new InputTextEditValidator.Builder();
        final Resources resources = getContext().getResources();
        // HashMap iteration order is unspecified, so a rule that depends on another checks the map
        // directly instead of relying on the order of visits.
        for (final Map.Entry<String, String> rule : rules.entrySet())
        {
            final String key = rule.getKey();
            final String value = rule.getValue();

            if (key.equals("min"))
            {
                // Unparseable limits fall back to 0 for min and Integer.MAX_VALUE for max and
                // maxlength; the resulting number is also formatted into the error message.
                final int min = parseWithDefault(value, 0);
                builder.withMin(min, String.format(resources.getString(R.string.validation_min_value), min));
            }
            else if (key.equals("max"))
            {
                final int max = parseWithDefault(value, Integer.MAX_VALUE);
                builder.withMax(max, String.format(resources.getString(R.string.validation_max_value), max));
            }
            else if (key.equals("maxlength"))
            {
                final int maxLength = parseWithDefault(value, Integer.MAX_VALUE);
                final InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(maxLength);
                // Replaces all filters with a single length filter; a later fillViews with a
                // positive mMaxCharacters replaces it again.
                mValue.setFilters(filters);
                builder.withMaxLength(maxLength, String.format(resources.getString(R.string.validation_max_length), maxLength));
            }
            else if (key.equals("digits"))
            {
                builder.withDigits(resources.getString(R.string.validation_field_digits));
                setInputType(InputMethod.DIGIT);
            }
            else if (key.equals("number"))
            {
                builder.withDigits(resources.getString(R.string.validation_field_digits));
                // A number rule yields integer-only input when a digits rule is also present and
                // decimal input otherwise; if digits is visited after number its own branch sets
                // DIGIT too, so either order gives the same input type.
                if (rules.containsKey("digits"))
                {
                    setInputType(InputMethod.DIGIT);
                }
                else
                {
                    setInputType(InputMethod.FLOAT);
                }
            }
            else if (key.equals("required"))
            {
                builder.withRequired(resources.getString(R.string.validation_field_required));
            }
            else if (key.equals("dateISO"))
            {
                // dateISO only switches the keyboard to date entry and adds no validation rule.
                setInputType(InputMethod.DATE);
            }
            else if (key.equals("dateFuture"))
            {
                builder.withFutureDate(resources.getString(R.string.validation_future_date));
            }
        }

        mValidator = builder.build();
    }

    protected static int parseWithDefault(final String value, final int defaultValue)
    {
        // Any failure, including a null or non-numeric string such as "abc", returns the default;
        // "12" returns 12.
        int parsed = defaultValue;
        try
        {
            parsed = Integer.parseInt(value);
        }
        catch (Exception ignored)
        {
        }
        return parsed;
    }


    protected void setupIME()
    {
        mValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
            {
                // Done validates, hides the keyboard and consumes the action; Next validates but
                // returns false so the default handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    validate();
                    ViewUtils.hideKeyboard(mValue);
                    return true;
                }
                else if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    validate();
                }
                return false;
            }
        });
    }

    @Override
    public void setParameterField(final ParameterField parameter)
    {

        if (parameter instanceof RangeParameterField)
        {
            // A range field holds a map; the single text shows its "from" entry, or the entry
            // under the empty key when there is no "from", written into parameter.value before the
            // superclass sees the field.
            parameter.value = ((RangeParameterField) parameter).value.containsKey("from") ? ((RangeParameterField) parameter).value.get("from") : ((RangeParameterField) parameter).value.get("");
        }

        super.setParameterField(parameter);
        // A preset non-empty value is validated at once so its errors appear without waiting for
        // focus loss.
        if (parameter.value != null && !parameter.value.equals(""))
        {
            validate();
        }
    }

    @Override
    public void setTitle(final String title)
    {
        mValue.setHint(title);
        this.mTitle.setVisibility(VISIBLE);
        this.mTitle.setText(title);
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {

        final Parcelable superState = super.onSaveInstanceState();
        final ViewState state = new ViewState();
        state.base = superState;
        state.custom = mValue.onSaveInstanceState();

        return state;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state)
    {

        // The cast requires the state to be the ViewState produced by onSaveInstanceState.
        final ViewState viewstate = (ViewState) state;
        super.onRestoreInstanceState(viewstate.base);
        mValue.onRestoreInstanceState(viewstate.custom);
    }

    /**
     * Parcelable pair of the superclass state and the EditText state; writeToParcel and the
     * private constructor must keep the same order, base then custom.
     */
    public static class ViewState implements Parcelable
    {
        public static final Creator<ViewState> CREATOR = new Creator<ViewState>()
        {
            @Override
            public ViewState createFromParcel(Parcel in)
            {
                return new ViewState(in);
            }

            @Override
            public ViewState[] newArray(int size)
            {
                return new ViewState[size];
            }
        };
        public Parcelable base;

        public Parcelable custom;

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags)
        {
            out.writeParcelable(base, 0);
            out.writeParcelable(custom, 0);
        }

        public ViewState()
        {

        }

        private ViewState(Parcel in)
        {
            base = in.readParcelable(Parcelable.class.getClassLoader());
            custom = in.readParcelable(Parcelable.class.getClassLoader());
        }

    }

    @Override
    public EditText getEditText()
    {
        return mValue;
    }

    @Override
    public void onClearBtnClick()
    {
        // setValue("") runs the internal watcher, which already hides the clear button; the
        // superclass handler runs last, once the field is empty.
        setValue("");
        hideClearBtn();

        super.onClearBtnClick();
    }

    @Override
    public void setReadOnly(final boolean isReadOnly)
    {
        // Turning read-only on also removes the clear option and greys the text; turning it off
        // only re-enables the EditText and leaves clearable and grey state as they were.
        super.setReadOnly(isReadOnly);
        mValue.setEnabled(!isReadOnly);

        if (isReadOnly)
        {
            setIsClearable(false);
            setGrayIfPossible(true);
        }
    }

    @Override
    public void clearFocus()
    {
        super.clearFocus();

        mValue.clearFocus();
    }

    @Override
    public void clearField()
    {
        // If the EditText had focus, clearFocus fires the focus listener's validate, which can
        // show an error, for example a required message, for the now empty field; hideError comes
        // last so that error is removed.
        setValue("");
        clearFocus();
        hideError();
    }

    @Override
    public String getTrimmedTextValue()
    {
        return getValue().trim();
    }

    @Override
    public void setOnFocusListener(final OnInputFocus inputFocusListener)
    {
        mInputFocusListener = inputFocusListener;
    }

    @Override
    public boolean childHasFocus()
    {
        return mValue.hasFocus();
    }

    @Override
    public void requestFocusToChild()
    {
        mValue.requestFocus();
    }
}
