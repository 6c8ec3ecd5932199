/*
 * Records analytics events as the user moves focus through the post-ad form's fields. The
 * constructor registers this tracker as the parameter-focus listener of the dependant-parameters
 * controller, so price focus changes reach onParameterFocusChanged without further setup.
 * addGATracker must be called separately to attach focus listeners to the title, description,
 * phone and contact-person inputs. When a field gains focus it sends a start event and, for every
 * field here except phone, starts a duration event kept in a field. When it loses focus it
 * validates the value, reports completion with that outcome, then sends and clears the pending
 * duration; trackField does the same timing for city and category when outside code calls it.
 */
package ph.norravia.modules.postad.presentation.views.trackers;

import android.content.Context;
import android.text.TextUtils;

import olx.presentation.validator.ValidationException;
import olx.presentation.widgets.inputs.InputTextEditBase;

import ph.norravia.modules.postad.presentation.presenters.PostadDependantParametersController;
import ph.norravia.modules.postad.presentation.presenters.PostadFormController;

import pl.velvolin.data.category.Category;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.post.PostadValidators;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseDurationEvent;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdCompleteDescription;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdCompleteName;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdCompletePrice;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdCompleteTitle;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdDurationCategory;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdDurationDescription;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdDurationLocation;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdDurationName;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdDurationPrice;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdDurationTitle;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdStartDescription;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdStartName;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdStartPrice;
import pl.velvolin.tracker.mixpanel.events.postad.PostAdStartTitle;
import pl.velvolin.tracker.trackers.events.FillOutSellFormEvent;

public class PostAdTracker implements PostadDependantParametersController.ParameterFocusChangedListener{

    protected Context mContext;
    protected PostadFormController mPostadFormController;
    /**
     * Each duration event lives from a field's focus gain to its focus loss and is null when no
     * timing is pending, so a focus loss without a prior gain sends no duration.
     */
    protected BaseDurationEvent mDurationTitle;
    protected BaseDurationEvent mDurationDescription;
    protected BaseDurationEvent mDurationName;
    protected BaseDurationEvent mDurationLocation;
    protected BaseDurationEvent mDurationCategory;
    protected BaseDurationEvent mDurationPrice;

    protected PostadDependantParametersController mPostAdDependantController;

    public PostAdTracker(Context context,PostadFormController postadFormController, PostadDependantParametersController paramsController){
        mContext = context;
        mPostadFormController = postadFormController;
        mPostAdDependantController = paramsController;
        // Because registration happens here, price tracking is active from construction, unlike
        // the text fields, which stay untracked until addGATracker runs.
        mPostAdDependantController.setOnParameterFocusChangedListener(this);
    }

    /**
     * Reads the four input views from the form controller directly and gives each a new focus
     * listener, so the views must already be set when this is called.
     */
    public void addGATracker(){
        mPostadFormController.mTitleView.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if(hasFocus){
                    new PostAdStartTitle().track();
                    new FillOutSellFormEvent("start","title").track(mContext);
                    // A second focus gain without a loss in between replaces the running duration,
                    // and the earlier one is dropped without being tracked.
                    mDurationTitle = new PostAdDurationTitle().start();
                }else{
                    // only a validation failure counts as an incomplete field
                    boolean valid = true;
                    try{
                        PostadValidators.getTitleValidator(mContext).validate(mPostadFormController.mTitleView.getValue());
                    }catch(ValidationException e){
                        valid = false;
                    }finally {
                        new PostAdCompleteTitle(valid).track();
                        new FillOutSellFormEvent("end","title").track(mContext);
                    }
                    // The null check covers a focus loss with no matching gain, and resetting to
                    // null stops a repeated loss from sending the same duration twice.
                    if(mDurationTitle!=null){
                        mDurationTitle.track();
                        mDurationTitle = null;
                    }
                }
            }
        });


        mPostadFormController.mDescriptionView.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    new PostAdStartDescription().track();
                    new FillOutSellFormEvent("start", "description").track(mContext);
                    mDurationDescription = new PostAdDurationDescription().start();
                } else {
                    boolean valid = true;
                    try {
                        PostadValidators.getDescriptionValidator(mContext).
                                validate(mPostadFormController.mDescriptionView.getValue());
                    } catch (ValidationException e) {
                        valid = false;
                    } finally {
                        // Description completion is built in setMixPanelDescriptionEvent so the
                        // event can carry the selected category alongside the validity flag.
                        setMixPanelDescriptionEvent(valid);
                        new FillOutSellFormEvent("end", "description").track(mContext);
                    }
                    if (mDurationDescription != null) {
                        mDurationDescription.track();
                        mDurationDescription = null;
                    }
                }
            }
        });

        mPostadFormController.mPhoneNumberView.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if (hasFocus) {
                    // The phone field reports through GATracker with success or failure labels
                    // instead of the start/complete event classes, and it keeps no duration.
                    GATracker.trackEvent("Sell Form Fields", "Start Mobile Number");
                    new FillOutSellFormEvent("start","phone").track(mContext);
                } else {
                    boolean valid = true;
                    try {
                        PostadValidators.getPhoneValidator(mContext).
                                validate(mPostadFormController.mPhoneNumberView.getValue());
                    } catch (ValidationException e) {
                        valid = false;
                    } finally {
                        if (valid) {
                            GATracker.trackEvent("Sell Form Fields", "End Mobile Number - Success");
                        } else {
                            GATracker.trackEvent("Sell Form Fields", "End Mobile Number - Failed");
                        }
                        new FillOutSellFormEvent("end","phone").track(mContext);
                    }
                }
            }
        });

        mPostadFormController.mContactPersonView.setOnFocusListener(new InputTextEditBase.OnInputFocus() {
            @Override
            public void onFocus(boolean hasFocus) {
                if(hasFocus){
                    new PostAdStartName().track();
                    new FillOutSellFormEvent("start","person").track(mContext);
                    mDurationName = new PostAdDurationName().start();
                }else{
                    boolean valid = true;
                    try{
                        // Same pattern as the title: a person-validator failure marks the name as
                        // incomplete, and the duration is closed afterwards.
                        PostadValidators.getPersonValidator(mContext).validate(mPostadFormController.mContactPersonView.getValue());
                    }catch(ValidationException e){
                        valid = false;
                    }finally {
                        new PostAdCompleteName(valid).track();
                        new FillOutSellFormEvent("end","person").track(mContext);
                    }
                    if (mDurationName != null) {
                        mDurationName.track();
                        mDurationName = null;
                    }
                }
            }
        });
    }

    /**
     * Looks up the category whose identifier is the category view's current value. If none is
     * found, the event goes out with no category data. Path and name are checked separately; for
     * example, a category with a name but an empty fullPathStr sets only the sub-category.
     */
    private void setMixPanelDescriptionEvent(boolean success){
        PostAdCompleteDescription descriptionEvent = new PostAdCompleteDescription(success);
        final Category category = Categories.findCategory(mContext,mPostadFormController.mCategoryView.getValue());
        if (category != null) {
            if (!TextUtils.isEmpty(category.fullPathStr)) {
                descriptionEvent.setCategory1(category.fullPathStr);
            }
            if (!TextUtils.isEmpty(category.name)) {
                descriptionEvent.setSubCategory2(category.name);
            }
        }
        descriptionEvent.track();
    }

    @Override
    public void onParameterFocusChanged(String name,boolean hasFocus) {
        // Only "param_price" is handled, and any other parameter name is ignored. Unlike title and
        // name, price completion carries no validity flag because the value is never validated
        // here.
        switch(name){
            case "param_price":
                if(hasFocus){
                    new PostAdStartPrice().track();
                    mDurationPrice = new PostAdDurationPrice().start();
                }else{
                    // Completion is sent before the duration, matching the order used for the text
                    // fields.
                    new PostAdCompletePrice().track();
                    if(mDurationPrice!=null){
                        mDurationPrice.track();
                        mDurationPrice = null;
                    }
                }
                break;
        }
    }

    /**
     * Called by code outside this class for the city and category pickers. Only durations are
     * tracked here, with no start or completion events, and names other than the two below are
     * ignored.
     */
    public void trackField(String name,boolean hasFocus) {
        switch(name){
            case "city_id" :
                if(hasFocus){
                    // Starting a new location duration overwrites any one still pending, the same
                    // as the text fields.
                    mDurationLocation = new PostAdDurationLocation().start();
                }else{
                    if(mDurationLocation!=null){
                        mDurationLocation.track();
                        mDurationLocation = null;
                    }
                }
                break;
            case "category_id":
                if(hasFocus){
                    mDurationCategory = new PostAdDurationCategory().start();
                }else{
                    // Tracking and clearing only when non-null means repeated focus losses on the
                    // category field send at most one duration per focus gain.
                    if(mDurationCategory!=null){
                        mDurationCategory.track();
                        mDurationCategory = null;
                    }
                }
                break;
        }
    }
}
