/*
 * Shared base for form input widgets. It inflates a common frame holding a state icon, floating
 * title, error and tip lines, counter, message, optional labels, clear button and suggestion area,
 * and subclasses insert their own control into it through setContents. Styled attributes are read
 * before the frame is built. setParameterField then hands the field to InputBaseHelper, resets the
 * icon, loads the stored value through the overridable setValue and decides whether the field is
 * optional. Showing an error or a tip first clears both, and each sets its own mark state. Showing
 * or hiding the view is mirrored into the attached ParameterField.
 */
package olx.presentation.widgets.inputs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;

import olx.presentation.R;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.util.ViewUtils;
import olx.presentation.validator.Validator;

public class InputBaseImpl extends LinearLayout implements InputBase {

    /**
     * Icon from the FieldIcon attribute or setFieldIcon; when present, useCustomIcon makes mark
     * states tint it instead of swapping drawables.
     */
    protected Drawable mIconResource;
    protected boolean isVisible = true;
    protected boolean isReadOnly;
    protected ImageView mIconImage;
    protected View mTitleContainer;
    protected TextView mTitle;
    protected TextView mErrorMsg;
    protected TextView mTipMsg;
    protected TextView mCounter;
    protected TextView mMessage;
    protected TextView mOptionalLabelInTitle;
    protected TextView mOptionalLbl;
    /**
     * Last state passed to setMarkIcon; starts EMPTY.
     */
    protected MarkState mMarkState = MarkState.EMPTY;

    protected View mClearBtn;
    protected OnClearListener onClearListener;
    protected OnChangeListener onChangeListener;
    protected LinearLayout mSuggestionContainer;

    protected boolean isClearable = true;
    protected boolean useCustomIcon = false;
    protected boolean mIconDisabled = false;
    /**
     * showTitle animates only when this changes from false to true, and refreshOptionalLabels
     * reads it to choose which optional label to show.
     */
    protected boolean isTitleVisible = false;
    protected boolean isOptional = false;
    /**
     * Optional labels appear only when both isOptional and this flag are true; it stays off unless
     * the OptionalVisibilty attribute or setOptionalVisibilityEnabled turns it on.
     */
    protected boolean isOptionalVisibiltyEnabled = false;

    protected InputBaseHelper inputBaseHelper;
    protected Validator mValidator;

    public InputBaseImpl(Context context) {
        super(context);
        buildView();
    }

    /**
     * Attributes are applied before buildView, so the icon, clearable and optional settings are in
     * place when the frame is bound.
     */
    public InputBaseImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        buildView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public InputBaseImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
        buildView();
    }

    /**
     * Inserts a subclass's control at index 0 of the frame's contents container, ahead of anything
     * the layout already holds there; the base layout must already be inflated.
     */
    public void setContents(View view) {
        ((ViewGroup) findViewById(R.id.contents)).addView(view, 0);
    }

    private void buildView() {
        inputBaseHelper = new InputBaseHelper(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // In the layout editor the frame is not inflated, so the lookups in bindViews find nothing
        // there.
        if (!isInEditMode())
            inflater.inflate(getBaseLayout(), this, true);
        bindViews();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected int getBaseLayout() {
        return R.layout.widget_input_base;
    }

    private void bindViews() {
        mIconImage = (ImageView) findViewById(R.id.iconImage);
        mTitleContainer = findViewById(R.id.titleContainer);
        mTitle = (TextView) findViewById(R.id.title);
        mErrorMsg = (TextView) findViewById(R.id.errorMsg);
        mTipMsg = (TextView) findViewById(R.id.tipMsg);
        mCounter = (TextView) findViewById(R.id.counter);
        mMessage = (TextView) findViewById(R.id.message);
        mClearBtn = findViewById(R.id.iconClear);
        // Click wiring is skipped when the layout has no clear button.
        if (mClearBtn != null) {
            mClearBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClearBtnClick();
                }
            });
        }
        mOptionalLbl = (TextView) findViewById(R.id.optionalLbl);
        mOptionalLabelInTitle = (TextView) findViewById(R.id.optionalInTitle);
        mSuggestionContainer = (LinearLayout) findViewById(R.id.suggestionContainer);
        // The suggestion container starts hidden; getSuggestionsContainer exposes it to other
        // code.
        ViewUtils.hide(mSuggestionContainer);

    }


    /**
     * Without a custom icon the mark falls back to the EMPTY dot. The disabled check runs last, so
     * an IconDisabled input ends up with its icon hidden even when it has a custom icon.
     */
    protected void fillViews() {
        if (mIconResource != null) {
            ViewUtils.show(mIconImage);
            mIconImage.setImageDrawable(mIconResource);
        } else {
            setMarkIcon(MarkState.EMPTY);
        }
        if (mIconDisabled)
            setMarkIcon(MarkState.INVISIBLE);
    }

    @Override
    public void showError(String message) {
        // Clearing first drops any tip too, so at most one of error and tip is shown. An empty
        // message leaves only the cleared state and keeps the current mark.
        hideError();
        if (!TextUtils.isEmpty(message)) {
            // The message is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            mErrorMsg.setText(Html.fromHtml(message));
            ViewUtils.show(mErrorMsg);
            setMarkIcon(MarkState.ERROR);
        }
    }

    public void hideError() {
        mErrorMsg.setText("");
        // The error line keeps its space when hidden, while the tip collapses. isError and
        // getError read this text, so clearing it is what makes the input count as error-free.
        mErrorMsg.setVisibility(View.INVISIBLE);
        mTipMsg.setText("");
        mTipMsg.setVisibility(View.GONE);
    }

    @Override
    public String getError() {
        return mErrorMsg.getText().toString();
    }

    @Override
    public void showTip(String message) {
        hideError();
        if (!TextUtils.isEmpty(message)) {
            // Unlike errors, tips are set as plain text.
            mTipMsg.setText(message);
            mTipMsg.setVisibility(View.VISIBLE);
            setMarkIcon(MarkState.INFO);
        }
    }

    @Override
    public void showTitle(String title) {
        // Only the first call after hiding animates and sets the text; while the title is showing,
        // later calls are ignored even with different text.
        if (!isTitleVisible) {
            isTitleVisible = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new DecelerateInterpolator());
            // The container fades in from alpha 0 and starts shifted down by its own height before
            // moving up into place, so a 40 px container travels 40 px over 600 ms.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mTitleContainer, "alpha", 0.0f, 1.0f),
                    ObjectAnimator.ofFloat(mTitleContainer, "translationY", mTitleContainer.getHeight(), 0.0f));
            animatorSet.setDuration(600)
                    .start();
            // Runs after the flag flips, so the optional label moves into the title.
            refreshOptionalLabels();
            ViewUtils.show(mTitle);
            mTitle.setText(title);
        }
    }

    @Override
    public void hideTitle() {
        // Hiding is immediate, with no reverse animation; the counter goes with the title, and
        // both keep their space.
        isTitleVisible = false;
        refreshOptionalLabels();
        mTitle.setVisibility(View.INVISIBLE);
        mCounter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setIconImage(int resourceId) {
        ViewUtils.show(mIconImage);
        if (resourceId != 0) {
            mIconImage.setImageResource(resourceId);
        }
    }

    /**
     * Same as setIconImage, but does nothing at all when the icon is disabled.
     */
    public void setIconImageIfNotDisabled(int resourceId) {
        if (!mIconDisabled) {
            ViewUtils.show(mIconImage);
            if (resourceId != 0) {
                mIconImage.setImageResource(resourceId);
            }
        }
    }

    /**
     * Custom icons are tinted with a state colour, while default icons are replaced by a coloured
     * dot unless disabled. INFO reuses the invalid tint in custom mode.
     */
    @Override
    public void setMarkIcon(MarkState markState) {
        mMarkState = markState;
        switch (markState) {
            case VALID:
                if (useCustomIcon)
                    mIconImage.setColorFilter(getContext().getResources().getColor(R.color.input_icon_valid));
                else
                    setIconImageIfNotDisabled(R.drawable.post_ok_dot);
                break;
            case ERROR:
                if (useCustomIcon)
                    mIconImage.setColorFilter(getContext().getResources().getColor(R.color.input_icon_invalid));
                else
                    setIconImageIfNotDisabled(R.drawable.post_error_dot);
                break;
            case EMPTY:
                if (useCustomIcon)
                    mIconImage.setColorFilter(getContext().getResources().getColor(R.color.input_icon_neutral));
                else
                    setIconImageIfNotDisabled(R.drawable.post_gray_dot);
                break;
            case INVISIBLE:
                ViewUtils.hide(mIconImage);
                break;
            case INVISIBLE_WITH_SPACE:
                // Unlike INVISIBLE, which goes through ViewUtils.hide, this keeps the icon's
                // layout space.
                mIconImage.setVisibility(View.INVISIBLE);
                break;
            case INFO:
                if (useCustomIcon)
                    mIconImage.setColorFilter(getContext().getResources().getColor(R.color.input_icon_invalid));
                else
                    setIconImageIfNotDisabled(R.drawable.post_info_dot);
                break;
            default:
                break;
        }
    }

    /**
     * Base inputs hold no value. Subclasses override getValue and setValue, and setParameterField
     * relies on setValue to load a field's stored value.
     */
    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String value) {
    }

    /**
     * Each attribute is read only when present, so absent ones keep the field defaults; for
     * example isClearable stays true. A FieldIcon also switches the input to tinting mode. The
     * TypedArray must be recycled after reading.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonPostParams, 0, 0);
        if (a.hasValue(R.styleable.CommonPostParams_FieldIcon)) {
            mIconResource = a.getDrawable(R.styleable.CommonPostParams_FieldIcon);
            useCustomIcon = true;
        }
        if (a.hasValue(R.styleable.CommonPostParams_IconDisabled))
            mIconDisabled = a.getBoolean(R.styleable.CommonPostParams_IconDisabled, false);
        if (a.hasValue(R.styleable.CommonPostParams_Clearable))
            isClearable = a.getBoolean(R.styleable.CommonPostParams_Clearable, false);
        if (a.hasValue(R.styleable.CommonPostParams_OptionalVisibilty))
            isOptionalVisibiltyEnabled = a.getBoolean(R.styleable.CommonPostParams_OptionalVisibilty, false);

        a.recycle();
    }

    public void setOptionalVisibilityEnabled(boolean isOptionalVisibiltyEnabled) {
        this.isOptionalVisibiltyEnabled = isOptionalVisibiltyEnabled;
        refreshOptionalLabels();
    }

    /**
     * Hiding first and then showing only if allowed means that turning clearable off, or being
     * read-only, leaves the button hidden.
     */
    public void setIsClearable(boolean clearable) {
        this.isClearable = clearable;
        hideClearBtn();
        showClearBtnIfClearable();
    }

    protected String getLabel() {
        return inputBaseHelper.getLabel();
    }

    @Override
    public ParameterField getParameterField() {
        return inputBaseHelper.getParameterField();
    }

    public void setParameterField(ParameterField field) {
        inputBaseHelper.setParameterField(field);
        // fillViews runs before setValue, so the icon is reset to its base state before a
        // subclass's setValue sets a mark.
        fillViews();
        if (field != null) {
            if (field.value != null)
                setValue(field.value);
            if (field.validators != null && field.validators.size() > 0)
                buildValidator(field.validators);

            // A field is optional when it has no validators or none keyed "required". For example,
            // {"min": "1"} shows the optional label while {"required": "..."} does not. This only
            // ever sets the flag; clearing it takes hideOptionalLabel.
            if (field.validators != null) {
                if (!field.validators.containsKey("required"))
                    showOptionalLabel();
            } else {
                showOptionalLabel();
            }

        }
    }

    @Override
    public boolean isError() {

        // An input counts as in error exactly while the error line has text, which showError sets
        // and hideError clears.
        return !TextUtils.isEmpty(mErrorMsg.getText().toString());
    }

    @Override
    public boolean validate() {
        return true;
    }

    /**
     * Hook called only when the field has at least one validator; the base does nothing with them.
     */
    protected void buildValidator(HashMap<String, String> validators) {

    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public void hideClearBtn() {
        ViewUtils.hide(mClearBtn);
    }

    public void showClearBtnIfClearable() {
        // Both conditions must hold: clearable and not read-only.
        if (isClearable && !isReadOnly())
            showClearBtn();
    }

    public void showClearBtn() {
        ViewUtils.show(mClearBtn);
    }

    /**
     * The base only notifies the listener; InputChooser resets its value before calling this.
     */
    public void onClearBtnClick() {
        if (onClearListener != null)
            onClearListener.onClear();
    }

    public void setOnClearListener(OnClearListener listener) {
        onClearListener = listener;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    public void showMessage(String message) {
        mMessage.setText(Html.fromHtml(message));
        // HTML links in the message become tappable through LinkMovementMethod.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, int backgroudResourceId) {
        showMessage(message);
        mMessage.setBackgroundResource(backgroudResourceId);
    }

    @Override
    public void setFieldTitle(String title) {
        inputBaseHelper.setFieldTitle(title);
    }

    @Override
    public void setFieldIcon(int resourceId) {
        // Switches to tinting mode, so later mark states recolour this drawable instead of
        // replacing it; the image's visibility is left unchanged.
        mIconResource = getResources().getDrawable(resourceId);
        mIconImage.setImageDrawable(mIconResource);
        useCustomIcon = true;
    }

    public void showOptionalLabel() {
        isOptional = true;
        refreshOptionalLabels();
    }

    protected void refreshOptionalLabels() {
        // With both flags on, the label sits inside the title when the title is visible and stands
        // alone otherwise. With either flag off, both labels are hidden.
        if (isOptional && isOptionalVisibiltyEnabled) {
            if (isTitleVisible) {
                ViewUtils.hide(mOptionalLbl);
                ViewUtils.show(mOptionalLabelInTitle);
            } else {
                ViewUtils.show(mOptionalLbl);
                ViewUtils.hide(mOptionalLabelInTitle);
            }
        } else
            ViewUtils.hide(mOptionalLbl, mOptionalLabelInTitle);
    }

    public void hideOptionalLabel() {
        isOptional = false;
        refreshOptionalLabels();
    }

    @Override
    public void addDependentField(String fieldName) {
        inputBaseHelper.addDependentField(fieldName);
    }

    @Override
    public View getBaseView() {
        return this;
    }

    @Override
    public ArrayList<String> getDependentFields() {
        return inputBaseHelper.getDependentFields();
    }

    @Override
    public void setDependentFieldsInterface(DependentFieldsInterface dependentFieldsInterface) {
        inputBaseHelper.setDependentFieldsInterface(dependentFieldsInterface);
    }

    @Override
    public void touchDependentFields() {
        inputBaseHelper.touchDependentFields();
    }

    /**
     * Sets visible of this base view
     */
    @Override
    public void show() {
        isVisible = true;
        // Mirrors the visibility into the attached field, if there is one.
        if (getParameterField() != null)
            getParameterField().isVisible = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * Sets gone of this base view
     */
    @Override
    public void hide() {
        isVisible = false;
        if (getParameterField() != null) {
            getParameterField().isVisible = false;
        }
        ViewUtils.hide(this);
    }


    /**
     * Checks whether this view's own visibility is VISIBLE. Does not change visibility.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public LinearLayout getSuggestionsContainer() {
        return mSuggestionContainer;
    }


}
