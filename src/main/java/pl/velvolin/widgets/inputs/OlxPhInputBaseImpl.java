/*
 * Provides the shared frame for form inputs. It inflates a base layout holding a title, icon,
 * error, tip, message, counter, clear button and optional/required labels, and a subclass inserts
 * its own editor through setContents. The bound ParameterField lives in an InputBaseHelper.
 * setParameterField refreshes the icon, pushes the field's value through setValue and picks the
 * required or optional label from the field's validators. Label visibility is recomputed from
 * shared flags by refreshOptionalLabels, and the mark icon follows errors and tips. getValue,
 * setValue, validate and buildValidator here return null, do nothing, return true and do nothing.
 */
package pl.velvolin.widgets.inputs;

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

import olx.presentation.data.fields.ParameterField;
import olx.presentation.util.ViewUtils;
import olx.presentation.validator.Validator;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputBaseHelper;

import pl.velvolin.R;

/**
 * Base inputField - used as a base for other inputs. It contains errors, labels, icons, titles etc. Not supposed to be
 * used directly (but can be if you want a completely empty inputField)
 * 
 */
public class OlxPhInputBaseImpl extends LinearLayout implements InputBase {

	protected InputBaseHelper inputBaseHelper;

	protected Drawable mIconResource;

	protected InputBase.MarkState mMarkState = MarkState.EMPTY;

	protected LinearLayout mSuggestionContainer;

	protected View mTitleContainer;

	protected TextView mTitle;

	protected TextView mTipMsg;

	protected TextView mErrorMsg;

	protected TextView mCounter;

	protected ImageView mIconImage;

	protected TextView mMessage;

	protected View mClearBtn;

	protected TextView mOptionalLbl;

	protected TextView mRequiredLbl;

	protected boolean isReadOnly;

	protected boolean isVisible = true;

	protected boolean isClearable = true;

	protected boolean useCustomIcon = false;

	protected boolean mIconDisabled = false;

	protected Validator mValidator;

	protected boolean isTitleVisible = false;

	protected boolean isOptional = false;

	protected boolean isRequired = false;

	protected boolean isOptionalVisibiltyEnabled = false;

	protected OnClearListener onClearListener;

	protected OnChangeListener onChangeListener;

	public OlxPhInputBaseImpl(Context context) {
		super(context);
		buildView();
	}

	public OlxPhInputBaseImpl(Context context, AttributeSet attrs) {
		// Views are built before attributes are applied, because the required and optional
		// attributes immediately refresh label visibility. The context-only constructor applies no
		// attributes.
		super(context, attrs);
		buildView();
		applyAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public OlxPhInputBaseImpl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		buildView();

		applyAttributes(context, attrs);
	}

	/**
	 * Inserting at index 0 puts the subclass view ahead of any children the contents container
	 * already has.
	 */
	public void setContents(View view) {
		ViewGroup targetView = (ViewGroup) findViewById(R.id.contents);
		targetView.addView(view, 0);
	}

	private void buildView() {
		// icon set to disabled by default
		setIconDisabled(true);

		inputBaseHelper = new InputBaseHelper(this);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// In the layout editor preview, the base layout is not inflated or bound.
		if (!isInEditMode()) {
			inflater.inflate(getBaseLayout(), this, true);

			bindViews();
		}
	}

	/**
	 * A subclass may return another layout, but bindViews dereferences the title, title container,
	 * error, tip and message views, so those ids must exist in it.
	 */
	protected int getBaseLayout() {
		return R.layout.widget_input_base_overlap;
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
		// The clear button is the one view here that may be absent from the layout, hence the null
		// check.
		if (mClearBtn != null) {
			mClearBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onClearBtnClick();
				}
			});
		}
		mOptionalLbl = (TextView) findViewById(R.id.optionalLbl);
		mRequiredLbl = (TextView) findViewById(R.id.requiredLbl);
		mSuggestionContainer = (LinearLayout) findViewById(R.id.suggestionContainer);
		ViewUtils.hide(mSuggestionContainer);

		mTitle.setText("");
		// The title container starts fully transparent; showTitle fades it to 1 and hideTitle
		// fades it back to 0.
		mTitleContainer.setAlpha(0);
		mErrorMsg.setText("");
		mTipMsg.setText("");
		mMessage.setText("");

		ViewUtils.hide(mErrorMsg);
		ViewUtils.hide(mTipMsg);
		ViewUtils.hide(mMessage);
		ViewUtils.hide(mClearBtn);
	}

	/**
	 * Uses the custom drawable if one was given, otherwise the gray EMPTY mark. A disabled icon
	 * then overrides either choice with INVISIBLE.
	 */
	protected void fillViews() {
		if (mIconResource != null) {
			ViewUtils.show(mIconImage);
			mIconImage.setImageDrawable(mIconResource);
		} else {
			setMarkIcon(MarkState.EMPTY);
		}

		// a disabled icon stays hidden
		if (mIconDisabled)
			setMarkIcon(MarkState.INVISIBLE);
	}

	/**
	 * Shows red error msg. Also sets mark icon to "red".
	 * 
	 * @param msg
	 *            error msg
	 * 
	 */
	public void showError(String msg) {
		// Clearing first also clears any tip, so an error and a tip are never shown together. An
		// empty message only clears them and leaves the mark icon as it was.
		hideError();
		if (!TextUtils.isEmpty(msg)) {
			// The message is parsed as HTML, so markup in it is rendered rather than shown
			// literally.
			mErrorMsg.setText(Html.fromHtml(msg));
			ViewUtils.show(mErrorMsg);

			setMarkIcon(MarkState.ERROR);
		}
	}

	public void hideError() {
		mErrorMsg.setText("");
		mErrorMsg.setVisibility(View.GONE);

		mTipMsg.setText("");
		mTipMsg.setVisibility(View.GONE);
	}

	/**
	 * Returns the current error text. hideError resets it to "", which is also what isError
	 * checks.
	 */
	public String getError() {
		return mErrorMsg.getText().toString();
	}

	@Override
	public void showTip(String tipMsg) {
		// Shares hideError with showError, so a tip replaces any error, and an empty tip only
		// clears.
		hideError();
		if (!TextUtils.isEmpty(tipMsg)) {
			mTipMsg.setText(tipMsg);
			mTipMsg.setVisibility(VISIBLE);

			setMarkIcon(MarkState.INFO);
		}
	}

	/**
	 * Fades in the title container and shows the given title.
	 * 
	 * @param label
	 *            title text
	 * 
	 */

	@Override
	public void showTitle(String label) {
		// The guard keeps repeated calls from restarting the fade. The flag is set before
		// refreshOptionalLabels, so the optional and required labels are hidden while the title
		// shows.
		if (!isTitleVisible) {
			isTitleVisible = true;
			AnimatorSet toFullSet = new AnimatorSet();
			toFullSet.setInterpolator(new DecelerateInterpolator());
			toFullSet.playTogether(ObjectAnimator.ofFloat(mTitleContainer, "alpha", 0f, 1f));
			toFullSet.setDuration(300).start();
			refreshOptionalLabels();
			ViewUtils.show(mTitle);
			mTitle.setText(label);
		}
	}

	/**
	 * Fades out the title container.
	 * 
	 * 
	 */
	@Override
	public void hideTitle() {
		// Runs without a guard. The flag is cleared first so that refreshOptionalLabels can show
		// the optional or required label again.
		isTitleVisible = false;
		refreshOptionalLabels();
		AnimatorSet toFullSet = new AnimatorSet();
		toFullSet.setInterpolator(new DecelerateInterpolator());
		toFullSet.playTogether(ObjectAnimator.ofFloat(mTitleContainer, "alpha", 1f, 0f));
		toFullSet.setDuration(300).start();

	}

	/**
	 * Shows the icon and sets a new icon image.
	 * 
	 * @param iconResId
	 *            icon resource id, 0 keeps the current image
	 * 
	 */
	public void setIconImage(int iconResId) {
		// Unlike setIconImageIfNotDisabled, this shows the icon even when it is disabled.
		ViewUtils.show(mIconImage);
		if (iconResId != 0)
			mIconImage.setImageResource(iconResId);
	}

	public void setIconImageIfNotDisabled(int iconResId) {
		if (!mIconDisabled) {
			ViewUtils.show(mIconImage);
			if (iconResId != 0)
				mIconImage.setImageResource(iconResId);
		}
	}
	public void setIconDisabled(boolean disabled) {
		mIconDisabled = disabled;
		if (mIconDisabled)
			ViewUtils.hide(mIconImage);
		else
			ViewUtils.show(mIconImage);
		
	}

	/**
	 * Sets the marker state icon.
	 * 
	 */
	@Override
	public void setMarkIcon(MarkState markState) {
		// The state is recorded even when the icon is disabled and no image changes.
		mMarkState = markState;

		switch (markState) {
		case VALID:
			// With a custom icon only the tint changes; otherwise the drawable is swapped, which
			// is skipped while the icon is disabled. INFO uses the same invalid tint as ERROR.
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

		// Unlike INVISIBLE, which goes through ViewUtils.hide, View.INVISIBLE keeps the icon's
		// layout space.
		case INVISIBLE_WITH_SPACE:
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

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public void setValue(String value) {

	}


	/**
	 * Each setting is applied only when the attribute is present, so defaults such as clearable =
	 * true survive otherwise. Optional is read after Required: if both are true, showOptionalLabel
	 * clears isRequired and the optional label wins. Required true with optional false keeps
	 * required, since hideOptionalLabel only clears isOptional.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonPostParams, 0, 0);

		if (a.hasValue(R.styleable.CommonPostParams_FieldIcon)) {
			mIconResource = a.getDrawable(R.styleable.CommonPostParams_FieldIcon);
			// A FieldIcon switches setMarkIcon to tinting this drawable instead of swapping in the
			// dot images.
			useCustomIcon = true;
		}

		if (a.hasValue(R.styleable.CommonPostParams_IconDisabled))
			mIconDisabled = a.getBoolean(R.styleable.CommonPostParams_IconDisabled, false);

		if (a.hasValue(R.styleable.CommonPostParams_Clearable)) {
			isClearable = a.getBoolean(R.styleable.CommonPostParams_Clearable, false);
		}

		if (a.hasValue(R.styleable.CommonPostParams_OptionalVisibilty)) {
			isOptionalVisibiltyEnabled = a.getBoolean(R.styleable.CommonPostParams_OptionalVisibilty, false);
		}

		if (a.hasValue(R.styleable.CommonPostParams_RequiredField)) {
			boolean required = a.getBoolean(R.styleable.CommonPostParams_RequiredField, false);
			if (required) {
				showRequiredLabel();
			} else {
				hideRequiredLabel();
			}
		}

		if (a.hasValue(R.styleable.CommonPostParams_OptionalField)) {
			boolean optional = a.getBoolean(R.styleable.CommonPostParams_OptionalField, false);
			if (optional) {
				showOptionalLabel();
			} else {
				hideOptionalLabel();
			}
		}


		a.recycle();
	}


	@Override
	public void setOptionalVisibilityEnabled(boolean optionalVisibilityEnabled) {
		isOptionalVisibiltyEnabled = optionalVisibilityEnabled;
		refreshOptionalLabels();
	}

	@Override
	public void setIsClearable(boolean isClearable) {
		this.isClearable = isClearable;
		// Hiding first makes the result follow the new flag: turning it off leaves the button
		// hidden, and turning it on shows it unless the input is read-only.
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

	@Override
	public void setParameterField(ParameterField parameterField) {
		// The helper gets the field before fillViews and setValue run, so overrides see the new
		// field.
		inputBaseHelper.setParameterField(parameterField);

		fillViews();

		if (parameterField != null) {

			// A null value leaves whatever the input shows untouched.
			if (parameterField.value != null) {
				setValue(parameterField.value);
			}

			if (parameterField.validators != null && parameterField.validators.size() > 0) {
				buildValidator(parameterField.validators);

				// A "required" key selects the required label and any other non-empty validator
				// map selects the optional one. A null or empty map leaves both labels as they
				// were.
				if (parameterField.validators.containsKey("required"))
					showRequiredLabel();
				else
					showOptionalLabel();
            }
		}
	}

	@Override
	public boolean isError() {		
		return !TextUtils.isEmpty(mErrorMsg.getText().toString());
	}

	@Override
	public boolean validate(){
		return true;
	};

	protected void buildValidator(HashMap<String, String> attrs) {
		// @Override in custom validator
	}

	@Override
	public boolean isReadOnly() {
		return isReadOnly;
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		this.isReadOnly = readOnly;
	}

	public void hideClearBtn() {
		ViewUtils.hide(mClearBtn);
	}

	public void showClearBtnIfClearable() {
		// The button stays hidden for read-only inputs even when they are clearable.
		if (isClearable && !isReadOnly())
			showClearBtn();
	}

	public void showClearBtn() {
		ViewUtils.show(mClearBtn);
	}

	@Override
	public void onClearBtnClick() {
		// With no listener set, a click on the clear button does nothing here.
		if (onClearListener != null)
			onClearListener.onClear();
	}

	@Override
	public void setOnClearListener(OnClearListener onClearListener) {
		this.onClearListener = onClearListener;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	@Override
	public void showMessage(String msg) {
		// The text is rendered as HTML, and LinkMovementMethod makes any links in it clickable.
		mMessage.setText(Html.fromHtml(msg));
		mMessage.setMovementMethod(LinkMovementMethod.getInstance());
		mMessage.setVisibility(View.VISIBLE);
	}

	@Override
	public void showMessage(String msg, int bgResId) {
		showMessage(msg);
		mMessage.setBackgroundResource(bgResId);
	}

	@Override
	public void setFieldTitle(String title) {
		inputBaseHelper.setFieldTitle(title);
	}

	@Override
	public void setFieldIcon(int iconResId) {
		// Setting an icon also turns on tint mode for later setMarkIcon calls.
		mIconResource = getResources().getDrawable(iconResId);
		mIconImage.setImageDrawable(mIconResource);
		useCustomIcon = true;
	}

	public void showOptionalLabel() {
		// showOptionalLabel and showRequiredLabel keep the two flags mutually exclusive.
		isOptional = true;
		isRequired = false;
		refreshOptionalLabels();
	}

	public void showRequiredLabel() {

		isRequired = true;
		isOptional = false;
		refreshOptionalLabels();
	}

	protected void refreshOptionalLabels(){
		// Both labels are hidden whenever the feature is off or a title is showing; otherwise at
		// most one label, chosen by the flags, is shown.
		if (!isOptionalVisibiltyEnabled || isTitleVisible) {
			ViewUtils.hide(mOptionalLbl);
			ViewUtils.hide(mRequiredLbl);
		} else {
			if (isOptional) {
				ViewUtils.show(mOptionalLbl);
				ViewUtils.hide(mRequiredLbl);
			} else if (isRequired) {
				ViewUtils.show(mRequiredLbl);
				ViewUtils.hide(mOptionalLbl);
			} else {
				ViewUtils.hide(mOptionalLbl);
				ViewUtils.hide(mRequiredLbl);
			}
		}

	}

	public void hideOptionalLabel() {
		// Only its own flag is cleared, so a required label that is set stays visible.
		isOptional = false;
		refreshOptionalLabels();
	}

	public void hideRequiredLabel() {
		isRequired = false;
		refreshOptionalLabels();
	}
	@Override
	public void addDependentField(String dependentField) {
		inputBaseHelper.addDependentField(dependentField);
	}

	@Override
	public View getBaseView() {
		return this;
	}

	public ArrayList<String> getDependentFields() {
		return inputBaseHelper.getDependentFields();
	}

	@Override
	public void setDependentFieldsInterface(DependentFieldsInterface df) {
		inputBaseHelper.setDependentFieldsInterface(df);
	}

	public void touchDependentFields() {
		inputBaseHelper.touchDependentFields();
	}

	public void show() {
		// The field's isVisible is kept in step with the view, so show and hide also change the
		// bound ParameterField.
		isVisible = true;
		if (getParameterField() != null) {
			getParameterField().isVisible = true;
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		isVisible = false;
		if (getParameterField() != null) {
			getParameterField().isVisible = false;
		}
		ViewUtils.hide(this);
	}

	public boolean isVisible() {
		// Reports the real view visibility, not the isVisible field, so direct setVisibility calls
		// are reflected.
		return getVisibility() == View.VISIBLE;
	}
	public LinearLayout getSuggestionsContainer(){
		// The container is hidden when the views are bound, and callers fill and show it
		// themselves.
		return mSuggestionContainer;
	}
}
