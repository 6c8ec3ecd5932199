/*
 * Loads an ad's adding data, either through a restartable loader fed with a URL or from the intent
 * service's cache, and writes it into the post-ad presenter's shared field map before telling the
 * view to render. The view, post-ad presenter and loader manager must be attached before loadData
 * or onActivityCreated run, because the code reached from both uses them without null checks.
 * applyAddingConfiguration is the common sink: it sets the category, copies plain and parameter
 * values, applies hidden and read-only rules from the form data, then hands photos and the whole
 * result to the view. Form data is kept in a field so it can be written by onSaveInstanceState and
 * reapplied on recreation.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.Place;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.util.ToastUtil;

import ph.norravia.modules.postad.presentation.views.PostAdView;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.data.adding.FormData;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.fields.SalaryParemeterField;
import pl.velvolin.data.parameters.DisplayValues;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.post.GetAddingLoader;
import pl.velvolin.services.GetAddingIntentService;
import pl.velvolin.tracker.trackers.events.EditPriceItemEvent;

public class AddingDataPresenterImpl implements AddingDataPresenter {

    protected PostAdPresenter mPostAdPresenter;
    protected PostAdView mView;
    protected LoaderManager mLoaderManager;
    protected int mLoaderId;
    /**
     * Access rules for the form. Null until a load or restore sets it, and it is what
     * onSaveInstanceState writes under the "formData" key.
     */
    protected FormData formData;
    protected Context mContext;

    public AddingDataPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void attachPostAdPresenter(PostAdPresenter postAdPresenter) {
        mPostAdPresenter = postAdPresenter;
    }

    @Override
    public void attachView(PostAdView view) {
        mView = view;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager, int loaderId) {
        mLoaderManager = loaderManager;
        mLoaderId = loaderId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Form data is restored only when a prior save wrote the key; otherwise any value already
        // held is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("formData")) {
            formData = savedInstanceState.getParcelable("formData");
        }
        // Deferred through the current thread's looper, so the access rules are applied after the
        // calling code returns; nothing happens if no form data is held.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                if (formData != null) {
                    setAddingFieldsAccess(formData);
                }
            }
        });
    }

    @Override
    public void loadData(String url) {
        // A URL always forces a fresh load. Without one, cached adding data is used if the service
        // has any, and only an empty cache falls back to a loader with a null URL.
        if (url != null) {
            startLoader(url);
        } else {
            final Adding adding = GetAddingIntentService.getCachedAddingData(mContext);
            if (adding != null) {
                mView.showForm();
                // The form is shown at once but filled on a later message, after this call
                // returns.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        applyAddingConfiguration(adding);
                    }
                });
            } else {
                startLoader(null);
            }
        }
    }

    @Override
    public FormData getFormData() {
        return formData;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("formData", formData);
    }

    /**
     * Callbacks shared by every startLoader call; the URL reaches the loader through the "url"
     * entry of the args bundle.
     */
    protected BaseLoaderCallbacks<Adding> addingLoaderCallback = new BaseLoaderCallbacks<Adding>() {

        @Override
        public Loader<TaskResponse<Adding>> onCreateMyLoader(int i, Bundle args) {
            // Progress shows as soon as the loader is created, before any result arrives.
            mView.showProgressIndicator();
            return new GetAddingLoader(mContext, args.getString("url"));
        }

        @Override
        public void errorOccured(Exception e) {
            mView.showError();
        }

        @Override
        public void calledSuccessfully(Adding result) {
            mView.showForm();
            // Both adding data and the category list must be present to apply the result.
            // Otherwise only an "error" status with a non-empty message shows a toast and closes
            // the view; any other case leaves the form shown but unfilled.
            if (result.addingData != null && Categories.getCategories() != null) {
                formData = result.formData;
                applyAddingConfiguration(result);
            } else if (result.status.equals("error") && !TextUtils.isEmpty(result.message)) {
                ToastUtil.show(mContext, result.message);
                mView.finish();
            }
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse<Adding>> loader, TaskResponse<Adding> taskResponse) {
            super.onLoadFinished(loader, taskResponse);
            // The loader is destroyed after each delivery, so a recreated screen does not get this
            // result again and must reload or rely on restored state.
            mLoaderManager.destroyLoader(mLoaderId);
        }
    };

    /**
     * Restarting rather than initializing drops any running load under the same id, so the newest
     * URL wins; a null URL is put in the bundle as is.
     */
    void startLoader(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        mLoaderManager.restartLoader(mLoaderId, bundle, addingLoaderCallback);
    }

    /**
     * Order matters: the id field and category-dependent extra fields are added to the shared map
     * before values are copied, so the value and access steps can reach them, and the view is
     * filled last. A null adding is ignored, and a category id that is not found leaves the
     * category field untouched.
     */
    public void applyAddingConfiguration(Adding adding) {
        if (adding != null) {
            // In editing mode a global "id" field carrying the ad's id is added to the post
            // fields.
            if (mPostAdPresenter.isEditing()) {
                addIdField(adding.addingData.id);
            }
            if (adding.addingData.categoryId != null) {
                Category category = Categories.findCategory(mContext, adding.addingData.categoryId);
                if (category != null) {
                    ParameterField categoryField = mPostAdPresenter.getPostFields().get("category_id");
                    categoryField.value = adding.addingData.categoryId;
                    categoryField.displayValue = category.name;
                    mPostAdPresenter.addExtraFields(adding.addingData.categoryId);
                    mView.showDependantFields(adding.addingData.categoryId);
                }
            }
            setAddingFieldsValues(adding);
            setAddingFieldsAccess(adding.formData);
            formData = adding.formData;
            mView.setAddingPhotos(adding);
            mView.fillViews();
            mView.onAddingDataLoaded(adding);
        }
    }

    /**
     * Fixed fields are copied by key, so each of these keys must already be in the post-field map.
     * Parameter fields are matched by their post-ad key against the params map, whose values are
     * themselves maps: for example, a field whose key maps to {"": "L"} gets the value "L", while
     * price and salary fields receive the whole inner map.
     */
    protected void setAddingFieldsValues(Adding adding) {
        mPostAdPresenter.getPostFields().get("riak_key").value = adding.addingData.riakKey;
        mPostAdPresenter.getPostFields().get("title").value = adding.addingData.title;
        mPostAdPresenter.getPostFields().get("description").value = adding.addingData.description;
        mPostAdPresenter.getPostFields().get("person").value = adding.addingData.personName;
        mPostAdPresenter.getPostFields().get("phone").value = adding.addingData.phone;
        mPostAdPresenter.getPostFields().get("city_id").value = adding.addingData.cityId;
        mPostAdPresenter.getPostFields().get("district_id").value = adding.addingData.districtId;
        mPostAdPresenter.getPostFields().get("region_id").value = adding.addingData.regionId;
        if (adding.addingData.params != null && adding.addingData.params.params != null) {
            for (Map.Entry<String, ParameterField> entry : mPostAdPresenter.getPostFields().entrySet()) {
                if (adding.addingData.params.params.containsKey(entry.getValue().getKeyInPostAd())) {
                    // Price and salary hold several sub-values, so they take the full map and a
                    // display string decoded from it.
                    if (!(entry.getValue() instanceof PriceParameterField) && !(entry.getValue() instanceof SalaryParemeterField)) {
                        entry.getValue().setValue((String) ((HashMap) adding.addingData.params.params.get(entry.getValue().getKeyInPostAd())).get(""));
                        entry.getValue().displayValue = DisplayValues.getDisplayValueFromValue(mContext, entry.getValue());
                    } else {
                        HashMap<String, String> price = (HashMap) adding.addingData.params.params.get(entry.getValue().getKeyInPostAd());
                        entry.getValue().setValue((HashMap) adding.addingData.params.params.get(entry.getValue().getKeyInPostAd()));
                        entry.getValue().displayValue = DisplayValues.decodePrice(mContext, price);
                        // Only price, not salary, records the loaded map as the original price for
                        // the edit-price tracking event.
                        if (entry.getValue() instanceof PriceParameterField) {
                            EditPriceItemEvent.setOriginalPrice(price);
                        }
                    }
                }
            }
        }
        // The city label is set after the loop, so it replaces any city_id display value set
        // there.
        mPostAdPresenter.getPostFields().get("city_id").displayValue = adding.addingData.cityLabel;
        // With geolocation on, the ad's place is stored only if its coordinates, name, source and
        // source id are all present; a partial place leaves the places field as it was.
        if (mPostAdPresenter.isGeolocationEnabled()) {
            Place place = new Place();
            place.coordinates = new Coordinates(adding.addingData.place.coordinates);
            place.name = adding.addingData.place.name;
            place.sourceDetails.source = adding.addingData.place.source;
            place.sourceDetails.sourceId = adding.addingData.place.sourceId;
            if (!(place.coordinates.isEmpty() || TextUtils.isEmpty(place.name) || TextUtils.isEmpty(place.sourceDetails.source) || TextUtils.isEmpty(place.sourceDetails.sourceId))) {
                ((PlacesParameterField) mPostAdPresenter.getPostFields().get("places")).setValue(place);
            }
        }
    }

    /**
     * A hidden accept flag pre-sets accept to "1". Keys in hiddenAttributes hide both the field
     * and its view. Keys in disabledAttributes make a field read-only only when it already has a
     * value, and the view is given the rule's own value. Keys missing from the field map are
     * skipped in both loops.
     */
    protected void setAddingFieldsAccess(FormData formData) {
        if (formData.isAcceptHidden) {
            mPostAdPresenter.getPostFields().get("accept").setValue("1");
        }
        if (formData.hiddenAttributes != null) {
            for (Map.Entry<String, String> hiddenAttribute : formData.hiddenAttributes.entrySet()) {
                String name = hiddenAttribute.getKey();
                if (mPostAdPresenter.getPostFields().containsKey(name)) {
                    mPostAdPresenter.getPostFields().get(name).isVisible = false;
                    mView.setFieldViewInvisible(name);
                }
            }
        }
        if (formData.disabledAttributes != null) {
            for (Map.Entry<String, String> disabledAttribute : formData.disabledAttributes.entrySet()) {
                String str = disabledAttribute.getKey();
                if (mPostAdPresenter.getPostFields().containsKey(str)) {
                    ParameterField formParam = mPostAdPresenter.getPostFields().get(str);
                    String currentvalue;
                    // An empty field stays editable, so a disabled attribute that was never filled
                    // can still be entered.
                    if (!TextUtils.isEmpty(formParam.getValue())) {
                        formParam.isReadOnly = true;
                        currentvalue = disabledAttribute.getValue();
                        mView.setFieldViewReadOnly(str, currentvalue);
                    }
                }
            }
        }
    }

    /**
     * Replaces any existing "id" entry in the post fields; the new field is flagged global.
     */
    private void addIdField(String id) {
        ParameterField idField = new ParameterField("id", "id", null);
        idField.setValue(id);
        idField.isGlobal = true;
        mPostAdPresenter.getPostFields().put("id", idField);
    }
}
