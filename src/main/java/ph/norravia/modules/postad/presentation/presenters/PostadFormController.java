/*
 * Binds and drives the fixed part of the post-ad form: title, description, contact, location,
 * category and package views, plus the submit button and progress indicator. bindViews must run
 * first, because it looks up every view and attaches a delayed title watcher, and the other
 * methods dereference those views. Field data goes in through bindFieldsToViews and comes back out
 * through collectValues into the same kind of map. Errors move from views to a map in
 * collectErrors and from a map back to views in setErrors, which also returns the top of the
 * highest view that received an error. Several branches depend on remote flags for geolocation,
 * marketplace and hiding the location.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.util.DelayedTextWatcher;
import olx.presentation.widgets.inputs.InputBase;
import olx.presentation.widgets.inputs.InputTextEditBase;

import ph.com.ralbevo.app.R;

import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.post.PostadValidators;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.widgets.inputs.OlxPhInputChooser;
import pl.velvolin.widgets.inputs.OlxPhInputSpinner;

public class PostadFormController {

    public TextView previewAdBtn;
    public Button postAdBtn;
    public View postAdIndicator;
    public View submitContainer;
    public InputTextEditBase mTitleView;
    public InputTextEditBase mDescriptionView;
    public InputTextEditBase mContactPersonView;
    public InputTextEditBase mPhoneNumberView;
    public OlxPhInputChooser mLocationView;
    public OlxPhInputChooser mCategoryView;
    public OlxPhInputSpinner mPackageView;
    public View mContactLayoutView;
    public TextView descriptionText;
    public TextView showAll;
    public TextView marketplaceCategoryMarker;
    public View marketplaceTip;

    protected Listener mListener;
    protected DelayedTextWatcher mTitleTextWatcher;
    /**
     * Fixed at construction; when true, setLocation never hides or shows the location view.
     */
    protected boolean isEditing;
    /**
     * Top position of the highest error view found so far, with -1 meaning none; each setErrors
     * call resets it from its argument.
     */
    protected int offset;
    /**
     * Fires once the title text has stopped changing for the watcher's delay, and forwards only
     * while a listener is set.
     */
    DelayedTextWatcher.DelayedTextWatcherListener mTitleTextWatcherListener = new DelayedTextWatcher.DelayedTextWatcherListener() {
        @Override
        public void onDelayedTextTimeout(CharSequence text) {
            if (mListener != null) {
                mListener.onFormTitleChanged(text.toString());
            }
        }
    };

    public PostadFormController(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public void bindViews(View parent) {
        // The watcher is created before the title view is looked up so it can be attached right
        // away; onDestroy cancels its pending callbacks.
        mTitleTextWatcher = new DelayedTextWatcher(250, mTitleTextWatcherListener);
        postAdBtn = (Button) parent.findViewById(R.id.postAdBtn);
        previewAdBtn = (TextView) parent.findViewById(R.id.previewAdBtn);
        postAdIndicator = parent.findViewById(R.id.postAdIndicator);
        submitContainer = parent.findViewById(R.id.submitContainer);

        mTitleView = (InputTextEditBase) parent.findViewById(R.id.titleView);
        mTitleView.addTextChangedListener(mTitleTextWatcher);
        mDescriptionView = (InputTextEditBase) parent.findViewById(R.id.descriptionView);
        mCategoryView = (OlxPhInputChooser) parent.findViewById(R.id.categoryChooser);
        mLocationView = (OlxPhInputChooser) parent.findViewById(R.id.locationChooser);
        mPackageView = (OlxPhInputSpinner) parent.findViewById(R.id.packagingSpinner);
        mContactLayoutView = parent.findViewById(R.id.contactLayoutView);
        mContactPersonView = (InputTextEditBase) parent.findViewById(R.id.contactPersonView);
        mPhoneNumberView = (InputTextEditBase) parent.findViewById(R.id.phoneNumberView);

        descriptionText = (TextView) parent.findViewById(R.id.detail_description_content);
        showAll = (TextView) parent.findViewById(R.id.detail_read_all);
        marketplaceTip = parent.findViewById(R.id.detail_description_container);

        // Android N added the flags overload of Html.fromHtml, and older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionText.setText(Html.fromHtml(parent.getContext().getString(R.string.postad_marketplace_tip),Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionText.setText(Html.fromHtml(parent.getContext().getString(R.string.postad_marketplace_tip)));
        }
        marketplaceCategoryMarker = (TextView) parent.findViewById(R.id.marketplace_category_marker);

    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void bindFieldsToViews(HashMap<String, ParameterField> fields) {
        mTitleView.setParameterField(fields.get("title"));
        mDescriptionView.setParameterField(fields.get("description"));
        setContactFields(fields.get("person"), fields.get("phone"));
        // With geolocation on, the map must hold a PlacesParameterField under "places". When that
        // field is empty, the location view shows the city field's display value instead, so
        // "city_id" must also be present.
        if (RemoteConfig.getInstance().getBoolean("geolocation_enabled")) {
            PlacesParameterField field = (PlacesParameterField) fields.get("places");
            setLocation(field, true);
            if (field.isEmpty()) {
                ParameterField cityField = fields.get("city_id");
                mLocationView.setValue(cityField.displayValue);
            }
        } else {
            setLocation(fields.get("city_id"), true);
        }
        ParameterField categoryField = fields.get("category_id");
        mCategoryView.setParameterField(categoryField);
    }

    public void collectErrors(HashMap<String, String> errors) {
        getErrorFromField(errors, "title", mTitleView);
        getErrorFromField(errors, "description", mDescriptionView);
        getErrorFromField(errors, "person", mContactPersonView);
        getErrorFromField(errors, "phone", mPhoneNumberView);
        getErrorFromField(errors, "category_id", mCategoryView);
        // Package errors are gathered only for marketplace sellers while the marketplace flag is
        // on; setErrors applies the same check.
        if (UserNameManager.isMarketPlaceSeller() && RemoteConfig.getInstance().getBoolean("marketplace_enabled")) {
            getErrorFromField(errors, "package_size", mPackageView);
        }
        if (RemoteConfig.getInstance().getBoolean("geolocation_enabled")) {
            getErrorFromField(errors, "places", mLocationView);
        } else {
            getErrorFromField(errors, "city_id", mLocationView);
        }
    }

    /**
     * Returns the smallest top among views that got an error message, starting from the given
     * offset; pass -1 to start with none. Example: offset -1, title error at top 120 and phone
     * error at top 40 gives 40. A start of 0 stays 0 for any non-negative top.
     */
    public int setErrors(HashMap<String, String> errorFields, int offset) {
        this.offset = offset;
        setDisplayErrorAndOffset(mTitleView, errorFields, "title");
        setDisplayErrorAndOffset(mDescriptionView, errorFields, "description");

        // The places error is used only when it is present; otherwise the city and region keys are
        // applied to the same location view.
        if (RemoteConfig.getInstance().getBoolean("geolocation_enabled") && errorFields.containsKey("places")) {
            setValidationInfoAndOffset(mLocationView, errorFields, "places", true);
        } else {
            // All four keys target one view in this order, so a later key's error text replaces an
            // earlier one. Only the city key calls showError("") when its key is absent.
            setValidationInfoAndOffset(mLocationView, errorFields, "city_id", true);
            setValidationInfoAndOffset(mLocationView, errorFields, "region_id", false);
            setValidationInfoAndOffset(mLocationView, errorFields, "subregion_id", false);
            setValidationInfoAndOffset(mLocationView, errorFields, "district_id", false);
        }
        if (UserNameManager.isMarketPlaceSeller() && RemoteConfig.getInstance().getBoolean("marketplace_enabled")) {
            setValidationInfoAndOffset(mPackageView, errorFields, "package_size", true);
        }
        setValidationInfoAndOffset(mContactPersonView, errorFields, "person", true);
        setValidationInfoAndOffset(mCategoryView, errorFields, "category_id", true);
        setValidationInfoAndOffset(mPhoneNumberView, errorFields, "phone", true);
        return this.offset;
    }

    public void onDestroy() {
        // Cancels pending title callbacks so onFormTitleChanged does not fire after destruction.
        mTitleTextWatcher.cancelPendingCallbacks();
    }

    public void setValidators(Context context) {
        mTitleView.setValidator(PostadValidators.getTitleValidator(context));
        mDescriptionView.setValidator(PostadValidators.getDescriptionValidator(context));
        mContactPersonView.setValidator(PostadValidators.getPersonValidator(context));
        mPhoneNumberView.setValidator(PostadValidators.getPhoneValidator(context));
    }

    public void validate() {
        // collectErrors later reads each view's isError state to build the error map.
        mTitleView.validate();
        mDescriptionView.validate();
        mContactPersonView.validate();
        mPhoneNumberView.validate();
        mPackageView.validate();
    }

    public void collectValues(HashMap<String, ParameterField> fields) {
        // Only the four text inputs are written back; location, category and package values are
        // not collected here.
        setValueAndDisplayValueToFieldWithKey(fields, "title", mTitleView);
        setValueAndDisplayValueToFieldWithKey(fields, "description", mDescriptionView);
        setValueAndDisplayValueToFieldWithKey(fields, "person", mContactPersonView);
        setValueAndDisplayValueToFieldWithKey(fields, "phone", mPhoneNumberView);
    }

    private void setValueAndDisplayValueToFieldWithKey(HashMap<String, ParameterField> fields, String key, InputBase parameterView) {
        // The map must hold the key; a missing field leaves field null and the setValue call
        // throws.
        ParameterField field = fields.get(key);
        field.setValue( parameterView.getValue());
    }

    public boolean isEmpty() {
        // True only when title and description are both empty and the category chooser has no
        // value.
        return mTitleView.getEditText().getText().length() == 0 && mDescriptionView.getEditText().getText().length() == 0 && TextUtils.isEmpty(mCategoryView.getValue());
    }

    protected void getErrorFromField(HashMap<String, String> errorFields, String key, InputBase parameterView) {
        // Only views in error add an entry, and that entry replaces any existing one under the
        // same key.
        if (parameterView.isError()) {
            errorFields.put(key, parameterView.getError());
        }
    }

    protected void setValidationInfoAndOffset(InputBase parameterView, HashMap<String, String> errorFields, String key, boolean showEmptyError) {
        // Focus is cleared on every view passed in, whether or not it has an error.
        parameterView.getBaseView().clearFocus();
        if (errorFields.containsKey(key)) {
            parameterView.showError(errorFields.get(key));
            setOffsetBasedOnView(parameterView.getBaseView());
        } else if (showEmptyError) {
            parameterView.showError("");
        }
    }

    protected void setDisplayErrorAndOffset(InputBase parameterView, HashMap<String, String> errorFields, String key) {
        if (errorFields.containsKey(key)) {
            parameterView.showError(errorFields.get(key));
            setOffsetBasedOnView(parameterView.getBaseView());
        }
    }

    private void setOffsetBasedOnView(View v) {
        // With -1 the first top is taken; after that, only a smaller top, meaning higher on
        // screen, replaces it.
        boolean myOffsetNotSet = offset == -1;
        boolean newViewIsHigher = offset > v.getTop();
        if (myOffsetNotSet || newViewIsHigher) {
            offset = v.getTop();
        }
    }

    public void setPostAdBtnText(String text) {
        postAdBtn.setText(text);
    }

    public void showAdPostProgress() {
        submitContainer.setVisibility(View.GONE);
        postAdIndicator.setVisibility(View.VISIBLE);
    }

    public void hideAdPostProgress() {
        submitContainer.setVisibility(View.VISIBLE);
        postAdIndicator.setVisibility(View.GONE);
    }

    public void setPackage(ParameterField field) {
        mPackageView.setParameterField(field);
    }

    public void setLocation(ParameterField field, boolean hideIfSet) {
        mLocationView.setParameterField(field);
        // Hiding applies only when hideIfSet is true, the ad is not being edited and the flag is
        // on. The view is then hidden when the field has a value and shown otherwise.
        if (hideIfSet && !isEditing && RemoteConfig.getInstance().getBoolean("postad_hide_location")) {
            if (field != null && !TextUtils.isEmpty(field.getValue())) {
                mLocationView.hide();
            } else {
                mLocationView.show();
            }
        }
    }

    public void setContactFields(ParameterField personField, ParameterField phoneField) {
        mContactPersonView.setParameterField(personField);
        mPhoneNumberView.setParameterField(phoneField);
        boolean person = personField != null && !TextUtils.isEmpty(personField.getValue());
        boolean phone = phoneField != null && !TextUtils.isEmpty(phoneField.getValue());
        // The contact block is hidden only when both fields have values. When only one is filled,
        // that view is hidden and the other stays; this method never makes either view visible
        // again.
        if (person && phone) {
            mContactLayoutView.setVisibility(View.GONE);
        } else {
            mContactLayoutView.setVisibility(View.VISIBLE);
            if (person) {
                mContactPersonView.getBaseView().setVisibility(View.GONE);
            } else if (phone) {
                mPhoneNumberView.getBaseView().setVisibility(View.GONE);
            }
        }
    }

    public interface Listener {
        void onFormTitleChanged(String text);
    }

}
