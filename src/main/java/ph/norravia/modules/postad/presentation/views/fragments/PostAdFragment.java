/*
 * The PostAdPresenter's map of ParameterFields, keyed by names such as "category_id", "city_id",
 * "riak_key" and "id", is the one model the form works on. Controllers fill their views from it
 * and collect values and errors back into it, and the photo fragment reads and writes it through
 * UploadTarget. onCreate injects, attaches the presenters under loader ids 11 to 14 and links the
 * communication fragment, onCreateView binds the views, and onActivityCreated either loads the
 * data or fills the form from restored state. Picking a category sets the field, adds that
 * category's fields, redraws the dependant parameters, refreshes the price suggestion and asks for
 * reused-category slot info.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.widgets.inputs.InputBase;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.postad.data.cache.PostAdCache;
import ph.norravia.modules.postad.data.datasource.i2.postad.PostAdResponseMapper;
import ph.norravia.modules.postad.data.models.request.PostAdRequest;
import ph.norravia.modules.postad.data.models.response.PostAdResponseModel;
import ph.norravia.modules.postad.data.models.response.PriceSuggestionModel;
import ph.norravia.modules.postad.data.models.response.ReusedCategoriesModel;
import ph.norravia.modules.postad.dependency.BasePostAdComponent;
import ph.norravia.modules.postad.dependency.PostAdFragmentModule;
import ph.norravia.modules.postad.domain.jobs.PostAdJob;
import ph.norravia.modules.postad.domain.jobs.PreviewAdJob;
import ph.norravia.modules.postad.presentation.presenters.AddingDataPresenter;
import ph.norravia.modules.postad.presentation.presenters.AutoSuggestCategoryPresenter;
import ph.norravia.modules.postad.presentation.presenters.GetLocationPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostAdPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostadDependantParametersController;
import ph.norravia.modules.postad.presentation.presenters.PostadFormController;
import ph.norravia.modules.postad.presentation.presenters.PriceSuggestionPresenter;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenter;
import ph.norravia.modules.postad.presentation.views.CategorySuggestionView;
import ph.norravia.modules.postad.presentation.views.GetLocationView;
import ph.norravia.modules.postad.presentation.views.PostAdView;
import ph.norravia.modules.postad.presentation.views.PriceSuggestionView;
import ph.norravia.modules.postad.presentation.views.ReusedCategoriesView;
import ph.norravia.modules.postad.presentation.views.activities.AdPreviewActivity;
import ph.norravia.modules.postad.presentation.views.activities.GuestPostConfirmActivity;
import ph.norravia.modules.postad.presentation.views.activities.PostAdSuccessActivity;

import pl.velvolin.activities.LocationChooserActivity;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.data.LocationAutocompleteData;
import pl.velvolin.data.PhotoSet;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.data.location.LocationResult;
import pl.velvolin.data.net.responses.AddAdResponse;
import pl.velvolin.data.net.responses.PreviewAdResponse;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.UserManager;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.trackers.events.ShowSuccessfulPostAdEvent;

import retrofit.RetrofitError;

/**
 * The post-ad form, for a new ad or an edit (url). It loads the form data (AddingDataPresenter),
 * shows the fixed fields (PostadFormController), the category's parameters
 * (PostadDependantParametersController) and the photos (PostAdPhotoFragment), and posts or
 * previews the ad through the job queue (PostAdCommunicationFragment). After a post it opens the
 * success, ad slot, limit or guest confirmation screen.
 */
public class PostAdFragment extends Fragment implements PostAdView, CategorySuggestionView, PriceSuggestionView,
        ReusedCategoriesView, GetLocationView, PostadFormController.Listener,
        PostAdCommunicationFragment.Listener, PostAdPhotoFragment.UploadTarget {

    /**
     * Argument keys written by newInstance; the image file is stored as a Serializable.
     */
    static final String ARG_URL = "url";
    static final String ARG_CATEGORY_ID = "categoryId";
    static final String ARG_IMAGE_FILE = "imageFile";
    static final String ARG_REFERRER = "referrer";
    static final String ARG_FOCUS_OPTIONAL_FIELDS = "focusOptionalFields";
    /**
     * Tag of the child photo fragment, used to find it again after recreation instead of adding a
     * second one.
     */
    static final String TAG_PHOTOS = "PostAdPhotoFragment";

    /**
     * Loader ids for the presenters, distinct within this fragment's LoaderManager.
     */
    static final int LOADER_ADDING = 11;
    static final int LOADER_AUTOSUGGEST = 12;
    static final int LOADER_PRICE_SUGGESTION = 13;
    static final int LOADER_REUSED_CATEGORIES = 14;

    @Inject
    AddingDataPresenter mAddingDataPresenter;
    @Inject
    AutoSuggestCategoryPresenter mAutoSuggestCategoryPresenter;
    @Inject
    PostadDependantParametersController mDependantParametersController;
    @Inject
    GetLocationPresenter mGetLocationPresenter;
    @Inject
    @Named("lastLocationCache")
    ExternalizableCache mLastLocationCache;
    @Inject
    PostAdPresenter mPostAdPresenter;
    @Inject
    PostadFormController mPostadFormController;
    @Inject
    PriceSuggestionPresenter mPriceSuggestionPresenter;
    @Inject
    ReusedCategoriesPresenter mReusedCategoriesPresenter;

    /**
     * Null for a new ad, otherwise the URL of the ad being edited. It drives the module's edit
     * flag, autosuggest, the button text and whether a location lookup runs.
     */
    private String mUrl;
    private View mForm;
    private View mProgress;
    private View mError;
    private ScrollView mScroll;
    /**
     * Shows how many free ads remain, when the reused-categories answer carries that count.
     */
    private TextView mSlotsInfo;

    public static PostAdFragment newInstance(String url, String categoryId, File imageFile, String referrer,
                                             boolean focusOnOptionalFields) {
        PostAdFragment fragment = new PostAdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putSerializable(ARG_IMAGE_FILE, imageFile);
        args.putString(ARG_REFERRER, referrer);
        args.putBoolean(ARG_FOCUS_OPTIONAL_FIELDS, focusOnOptionalFields);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUrl is read before injection because the module takes mUrl != null as its edit flag.
        mUrl = getArguments().getString(ARG_URL);
        ((ComponentContainer) getActivity().getApplication())
                .getComponent(BasePostAdComponent.class)
                .plusPostAdFragmentComponent(new ActivityModule(getActivity()), new PostAdFragmentModule(this, mUrl != null))
                .inject(this);

        // The URL is given to the presenter before it is attached to AddingDataPresenter, which
        // loads data into it.
        mPostAdPresenter.setUrl(mUrl);
        mAddingDataPresenter.attachPostAdPresenter(mPostAdPresenter);
        mAddingDataPresenter.attachView(this);
        mAddingDataPresenter.attachLoaderManager(getLoaderManager(), LOADER_ADDING);
        mAutoSuggestCategoryPresenter.attachView(this);
        mAutoSuggestCategoryPresenter.attachLoaderManager(getLoaderManager(), LOADER_AUTOSUGGEST);
        // Category autosuggest runs only for new ads, and only when the remote config flag is on.
        mAutoSuggestCategoryPresenter.setEnabled(mUrl == null
                && RemoteConfig.getInstance().getBoolean(RemoteConfig.KEY_POST_AD_AUTOSUGGEST_CATEGORY));
        mPriceSuggestionPresenter.attachView(this);
        mPriceSuggestionPresenter.attachLoaderManager(getLoaderManager(), LOADER_PRICE_SUGGESTION);
        mPriceSuggestionPresenter.setEnabled(RemoteConfig.getInstance().getBoolean(RemoteConfig.KEY_POST_AD_SUGGEST_PRICE));
        mReusedCategoriesPresenter.attachView(this);
        mReusedCategoriesPresenter.attachLoaderManager(getLoaderManager(), LOADER_REUSED_CATEGORIES);
        mGetLocationPresenter.attachView(this);
        mGetLocationPresenter.create();
        mDependantParametersController.setShowOptionalFields(true);

        // The communication fragment is retained, so after a recreation it is found here instead
        // of being added again.
        PostAdCommunicationFragment communication = (PostAdCommunicationFragment) getFragmentManager()
                .findFragmentByTag(PostAdCommunicationFragment.TAG);
        if (communication == null) {
            communication = new PostAdCommunicationFragment();
            getFragmentManager().beginTransaction().add(communication, PostAdCommunicationFragment.TAG).commit();
        }
        // The target is set on every onCreate, so results go to the current form instance and not
        // to a destroyed one.
        communication.setTargetFragment(this, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postad, container, false);
        mForm = view.findViewById(R.id.postAdForm);
        mProgress = view.findViewById(R.id.postAdLoading);
        mError = view.findViewById(R.id.postAdError);
        mScroll = (ScrollView) view.findViewById(R.id.postAdScroll);
        mSlotsInfo = (TextView) view.findViewById(R.id.postAdSlotsInfo);

        // Views are bound first, because the listener, validators and button text act on the bound
        // views.
        mPostadFormController.bindViews(view);
        mPostadFormController.setListener(this);
        mPostadFormController.setValidators(getContext());
        // For example, a non-null URL shows the save-changes text instead of post.
        mPostadFormController.setPostAdBtnText(getString(mUrl != null ? R.string.postad_save_changes : R.string.postad_post_ad));
        mDependantParametersController.attachParametersView((ViewGroup) view.findViewById(R.id.postAdParameters));
        mDependantParametersController.attachOptionalFieldsView((ViewGroup) view.findViewById(R.id.postAdOptionalParameters));
        mDependantParametersController.attachConditionView((ViewGroup) view.findViewById(R.id.postAdConditionParameters));

        mPostadFormController.mCategoryView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                CategoryPickActivity.startActivityForResult(PostAdFragment.this, true, false);
            }
        });
        mPostadFormController.mLocationView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationChooserActivity.startForResult(PostAdFragment.this, true);
            }
        });
        mPostadFormController.postAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(false);
            }
        });
        mPostadFormController.previewAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(true);
            }
        });
        view.findViewById(R.id.postAdRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry loads the same URL again, or a new form when it is null.
                mAddingDataPresenter.loadData(mUrl);
            }
        });

        // After recreation the child fragment manager restores the photo fragment with its photos;
        // adding only when none is found avoids a duplicate that would drop them.
        if (getChildFragmentManager().findFragmentByTag(TAG_PHOTOS) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.postAdPhotos, PostAdPhotoFragment.newInstance((File) getArguments().getSerializable(ARG_IMAGE_FILE)), TAG_PHOTOS)
                    .commit();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenters restore their state first, because the else branch fills the form from
        // the restored fields.
        mPostAdPresenter.onActivityCreated(savedInstanceState);
        mAddingDataPresenter.onActivityCreated(savedInstanceState);
        mAutoSuggestCategoryPresenter.onActivityCreated(savedInstanceState);
        mPriceSuggestionPresenter.onActivityCreated(savedInstanceState);
        mReusedCategoriesPresenter.onActivityCreated(savedInstanceState);
        // A null bundle means a first start, so the form data is loaded. Otherwise the restored
        // fields are shown straight away without a reload.
        if (savedInstanceState == null) {
            mAddingDataPresenter.loadData(mUrl);
        } else {
            showForm();
            fillViews();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // On-screen values are copied into the fields before the presenter saves them, so edits
        // not yet submitted survive. The map is null until the form data has loaded.
        if (mPostAdPresenter.getPostFields() != null) {
            mPostadFormController.collectValues(mPostAdPresenter.getPostFields());
            mDependantParametersController.collectValues(mPostAdPresenter.getPostFields());
        }
        mPostAdPresenter.onSaveInstanceState(outState);
        mAddingDataPresenter.onSaveInstanceState(outState);
        mAutoSuggestCategoryPresenter.onSaveInstanceState(outState);
        mPriceSuggestionPresenter.onSaveInstanceState(outState);
        mReusedCategoriesPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mGetLocationPresenter.destroy();
        mPostadFormController.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CategoryPickActivity.REQUEST_CODE) {
            // An explicitly picked category is tried before a suggested one.
            SimpleCategory category = data.getParcelableExtra(CategoryPickActivity.RESULT_KEY_CATEGORY);
            if (category == null) {
                category = data.getParcelableExtra(CategoryPickActivity.RESULT_KEY_SUGGESTED_CATEGORY);
            }
            if (category != null) {
                setFormCategory(category);
            }
        } else if (requestCode == LocationChooserActivity.LOCATION_CHOOSE_REQUEST_CODE) {
            LocationResult location = data.getParcelableExtra(LocationChooserActivity.RESULT_LOCATION_OBJECT);
            if (location != null) {
                setCity(location.getCityId(), location.getRegionId(), location.getDistrictId(), location.getName());
            }
        }
    }

    /**
     * Sets all three location ids, but the display name and the location view are updated only
     * when a city_id field exists.
     */
    private void setCity(String cityId, String regionId, String districtId, String name) {
        mPostAdPresenter.setPostFieldValue("city_id", cityId);
        mPostAdPresenter.setPostFieldValue("region_id", regionId);
        mPostAdPresenter.setPostFieldValue("district_id", districtId);
        ParameterField city = mPostAdPresenter.getPostField("city_id");
        if (city != null) {
            city.displayValue = name;
            mPostadFormController.setLocation(city, false);
        }
    }

    /**
     * Collects and checks the form; without errors the ad is posted (or previewed) in the job
     * queue, and the form shows its progress until the result arrives.
     */
    void submit(boolean preview) {
        // Values are collected in place into the presenter's map, and that same map becomes
        // request.values below.
        HashMap<String, ParameterField> fields = mPostAdPresenter.getPostFields();
        mPostadFormController.collectValues(fields);
        mDependantParametersController.collectValues(fields);
        // Both controllers validate, then write their errors into one map keyed by field name, so
        // one check covers the whole form.
        mPostadFormController.validate();
        mDependantParametersController.validateAllFormFields();
        HashMap<String, String> errors = new HashMap<>();
        mPostadFormController.collectErrors(errors);
        mDependantParametersController.collectErrors(errors);
        PostAdPhotoFragment photos = getPhotoFragment();
        // Field errors are checked before the photo upload state, so they are shown first.
        if (!errors.isEmpty()) {
            showErrors(errors);
            return;
        }
        // Submitting is refused while photos are still uploading; the user has to tap again
        // afterwards.
        if (photos != null && photos.isUploading()) {
            Toast.makeText(getContext(), R.string.postad_photos_uploading, Toast.LENGTH_LONG).show();
            return;
        }
        // The values are cached before sending; the cache is removed only after a successful post
        // in onPostAdFinished.
        PostAdCache.writePostingAd(getContext(), fields);

        PostAdRequest request = new PostAdRequest();
        request.values = fields;
        request.url = mUrl;
        // The riak_key and id fields link the request to the photos already uploaded under them.
        request.riakKey = getPhotoRiakKey();
        request.adId = getPhotoAdId();
        if (photos != null) {
            request.photos = photos.getPhotos();
            request.orderedSlots = photos.getOrderedSlots();
        }
        PostAdCommunicationFragment communication = (PostAdCommunicationFragment) getFragmentManager()
                .findFragmentByTag(PostAdCommunicationFragment.TAG);
        // Progress is shown before queuing; both finish callbacks hide it whatever the outcome.
        mPostadFormController.showAdPostProgress();
        if (preview) {
            communication.previewAd(request);
        } else {
            communication.postAd(request);
        }
    }

    /**
     * Works on a copy of the errors. -1 means no error position yet; each controller may report
     * one, and the scroll happens only if the result is non-negative.
     */
    private void showErrors(Map<String, String> errors) {
        HashMap<String, String> errorFields = new HashMap<>(errors);
        int offset = mPostadFormController.setErrors(errorFields, -1);
        mDependantParametersController.setErrors(errorFields);
        offset = mDependantParametersController.getErrorOffset(offset);
        if (offset >= 0 && mScroll != null) {
            mScroll.smoothScrollTo(0, offset);
        }
        Toast.makeText(getContext(), R.string.postad_fix_errors, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPostAdFinished(PostAdJob.OnFinishedEvent event) {
        // Progress is hidden first, so it goes away on every branch.
        mPostadFormController.hideAdPostProgress();
        AddAdResponse response = event.response.data;
        // A transport error, or a missing response body, only gives a generic message and keeps
        // the form open.
        if (event.response.error != null || response == null) {
            Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
            return;
        }
        // Any status other than "ok" keeps the form open: server field errors are marked on it,
        // otherwise a generic message is shown.
        if (!"ok".equals(response.status)) {
            if (response.errors != null && !response.errors.isEmpty()) {
                showErrors(response.errors);
            } else {
                Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The mapper builds the model for the next screen from the original request and the
        // response.
        PostAdResponseModel model = new PostAdResponseMapper().transform(event.postAdRequest, response);
        ShowSuccessfulPostAdEvent.setLastPostAdCategory(getContext(), mPostAdPresenter.getPostField("category_id"),
                response.isLogged, response.adId);
        PostAdCache.removeCache(getContext());
        PostAdPhotoFragment photos = getPhotoFragment();
        String photoPath = photos != null ? photos.getFirstPhotoPath() : null;
        // A guest goes to confirmation with the phone value. A logged-in user whose status details
        // are "limited" gets the ad slot screen when remaining_paid > 0, otherwise the limit
        // screen. For example, isLogged true, "limited" and remaining_paid 0 gives the limit
        // screen. Anything else shows success.
        if (!response.isLogged) {
            ParameterField phone = mPostAdPresenter.getPostField("phone");
            GuestPostConfirmActivity.start(getActivity(), response.adId, phone != null ? phone.getValue() : null, response.isNewUser());
        } else if ("limited".equals(response.statusDetails)) {
            if (response.remaining_paid > 0) {
                PostAdSuccessActivity.showAdSlotScreen(getActivity(), photoPath, model);
            } else {
                PostAdSuccessActivity.showLimitScreen(getActivity(), model);
            }
        } else {
            PostAdSuccessActivity.showSuccessScreen(getActivity(), model, event.isEditing, photoPath);
        }
        // The form closes after each successful branch.
        getActivity().finish();
    }

    @Override
    public void onPreviewAdFinished(PreviewAdJob.OnFinishedEvent event) {
        mPostadFormController.hideAdPostProgress();
        PreviewAdResponse response = event.response.data;
        // Checked in order: transport failure, then field errors, then the preview. A response
        // with none of these only hides the progress.
        if (event.response.error != null || response == null) {
            Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
        } else if (response.errors != null && !response.errors.isEmpty()) {
            showErrors(response.errors);
        } else if (response.ad != null) {
            AdPreviewActivity.startAdActivityForResult(this, response.ad);
        }
    }

    private PostAdPhotoFragment getPhotoFragment() {
        return (PostAdPhotoFragment) getChildFragmentManager().findFragmentByTag(TAG_PHOTOS);
    }

    // PostAdPhotoFragment.UploadTarget

    @Override
    public String getPhotoRiakKey() {
        ParameterField field = mPostAdPresenter.getPostField("riak_key");
        return field != null ? field.getValue() : null;
    }

    @Override
    public String getPhotoAdId() {
        ParameterField field = mPostAdPresenter.getPostField("id");
        return field != null ? field.getValue() : null;
    }

    @Override
    public String getPhotoCategoryId() {
        return getFormCategoryIdValue();
    }

    @Override
    public void onPhotoRiakKeyReceived(String riakKey) {
        // Only the first key is kept; later keys are ignored while the field holds a non-empty
        // value.
        if (TextUtils.isEmpty(getPhotoRiakKey())) {
            mPostAdPresenter.setPostFieldValue("riak_key", riakKey);
        }
    }

    // PostAdView

    @Override
    public void fillViews() {
        HashMap<String, ParameterField> fields = mPostAdPresenter.getPostFields();
        // Before the form data has loaded there are no fields, so nothing is bound.
        if (fields == null) {
            return;
        }
        mPostadFormController.bindFieldsToViews(fields);
        String categoryId = getFormCategoryIdValue();
        if (!TextUtils.isEmpty(categoryId)) {
            // Dependant parameters are drawn only once a category is set.
            showDependantFields(categoryId);
        }
    }

    @Override
    public void showDependantFields(String categoryId) {
        mDependantParametersController.setCategoryId(categoryId);
        // The controller gets every field as a new list built from the map's values.
        mDependantParametersController.showDependantFields(new ArrayList<>(mPostAdPresenter.getPostFields().values()));
    }

    @Override
    public void setFieldViewInvisible(String name) {
        InputBase input = getInput(name);
        if (input != null) {
            input.getBaseView().setVisibility(View.GONE);
        }
    }

    @Override
    public void setFieldViewReadOnly(String name, String value) {
        InputBase input = getInput(name);
        if (input != null) {
            input.setReadOnly(true);
            input.showTip(value);
        }
    }

    /**
     * Maps the fixed field names to the form controller's views; any other name is looked up among
     * the dependant parameters, which may return null.
     */
    private InputBase getInput(String name) {
        switch (name) {
            case "title":
                return mPostadFormController.mTitleView;
            case "description":
                return mPostadFormController.mDescriptionView;
            case "person":
                return mPostadFormController.mContactPersonView;
            case "phone":
                return mPostadFormController.mPhoneNumberView;
            case "city_id":
                return mPostadFormController.mLocationView;
            case "category_id":
                return mPostadFormController.mCategoryView;
            default:
                return mDependantParametersController.getFormField(name);
        }
    }

    /**
     * A new ad starts in the category it was opened for, and near the user when no place is set.
     */
    @Override
    public void onAddingDataLoaded(Adding data) {
        String categoryId = getArguments().getString(ARG_CATEGORY_ID);
        // A preset category applies only to a new ad, only when an id was passed, and only if no
        // category is set yet.
        if (mUrl == null && !TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(getFormCategoryIdValue())) {
            pl.velvolin.data.category.Category category = pl.velvolin.logic.Categories.findCategory(getContext(), categoryId);
            if (category != null) {
                setFormCategory(new SimpleCategory(category));
            }
        }
        ParameterField city = mPostAdPresenter.getPostField("city_id");
        // The user's location is looked up only for a new ad that has no city value.
        if (mUrl == null && (city == null || TextUtils.isEmpty(city.getValue()))) {
            mGetLocationPresenter.getUserLocation();
        }
    }

    /**
     * showError, showForm and showProgressIndicator each leave exactly one of the error, form and
     * progress views visible.
     */
    @Override
    public void showError() {
        mProgress.setVisibility(View.GONE);
        mForm.setVisibility(View.GONE);
        mError.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showForm() {
        mProgress.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mForm.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressIndicator() {
        mError.setVisibility(View.GONE);
        mForm.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * An edited ad's photos are shown as already sent, in the ad's order, so a save keeps them.
     */
    @Override
    public void setAddingPhotos(Adding data) {
        PostAdPhotoFragment photos = getPhotoFragment();
        // Photos are added only when the photo fragment is empty, so a repeated load or a
        // recreation does not duplicate them; both photos and slotsOrder must be present. For
        // example, slotsOrder [2, 1] adds slot 2's photo first.
        if (photos != null && photos.getPhotos().isEmpty() && data.addingData.photos != null && data.addingData.slotsOrder != null) {
            for (Integer slot : data.addingData.slotsOrder) {
                photos.addSentPhoto(data.addingData.getPhotoUrlFromSlot(String.valueOf(slot), PhotoSet.PhotoSize.NORMAL_644),
                        data.addingData.riakKey, slot);
            }
        }
    }

    // PostAdFormView

    @Override
    public void setFormCategory(SimpleCategory category) {
        ParameterField field = mPostAdPresenter.getPostField("category_id");
        // Sets the value and display name, then redraws the category view with the updated field.
        field.setValue(category.id);
        field.displayValue = category.name;
        mPostadFormController.mCategoryView.setParameterField(field);
        // Extra fields for the category are added before the dependant parameters are drawn from
        // the field map.
        mPostAdPresenter.addExtraFields(category.id);
        showDependantFields(category.id);
        mPriceSuggestionPresenter.refresh();
        ParameterField city = mPostAdPresenter.getPostField("city_id");
        // The reused-categories request carries the current city value, or null when no city field
        // exists.
        mReusedCategoriesPresenter.startReusedCategories(category.id, city != null ? city.getValue() : null,
                UserManager.getDeviceToken(), UserNameManager.getJwt());
    }

    @Override
    public String getFormTitleValue() {
        return mPostadFormController.mTitleView.getValue();
    }

    @Override
    public String getFormCategoryIdValue() {
        ParameterField field = mPostAdPresenter.getPostField("category_id");
        return field != null ? field.getValue() : null;
    }

    @Override
    public void onFormTitleChanged(String text) {
        // Autosuggest runs only while no category is set; the price suggestion refreshes on every
        // title change.
        if (TextUtils.isEmpty(getFormCategoryIdValue())) {
            mAutoSuggestCategoryPresenter.refresh();
        }
        mPriceSuggestionPresenter.refresh();
    }

    // CategorySuggestionView

    @Override
    public void suggestCategory(SuggestedCategory category) {
        // A suggestion is ignored once a category is set, so it never replaces one the user chose.
        if (category != null && TextUtils.isEmpty(getFormCategoryIdValue())) {
            setFormCategory(category);
        }
    }

    // PriceSuggestionView

    @Override
    public void suggestPrice(PriceSuggestionModel suggestion) {
        InputBase price = mDependantParametersController.getFormField("price");
        // Without a price field in the current category, or without a suggestion, nothing is
        // shown.
        if (price != null && suggestion != null) {
            // The suggestion's lower and upper price are formatted into the tip, in that order.
            price.showTip(getString(R.string.postad_price_suggestion, suggestion.priceFrom, suggestion.priceTo));
        }
    }

    // ReusedCategoriesView

    @Override
    public void displayReusedCategories(ReusedCategoriesModel data) {
        // A missing count hides the info line instead of showing stale text.
        if (data != null && data.remaining_free != null) {
            mSlotsInfo.setText(getString(R.string.postad_free_ads_left, data.remaining_free));
            mSlotsInfo.setVisibility(View.VISIBLE);
        } else {
            mSlotsInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Unlike showProgressIndicator, this only shows the progress view and leaves the form and
        // error views as they are.
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError e) {
        // Unlike the post and preview results, load failures get separate messages for network,
        // server and other errors.
        Toast.makeText(getActivity(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError e) {
        Toast.makeText(getActivity(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception e) {
        Toast.makeText(getActivity(), getString(R.string.error_default), Toast.LENGTH_SHORT).show();
    }

    // GetLocationView

    @Override
    public void onCityLocationReceived(List<LocationAutocompleteData> locations) {
        if (locations != null && !locations.isEmpty()) {
            // Only the first location found is used.
            LocationAutocompleteData location = locations.get(0);
            setCity(location.id, location.regionId, location.districtId, location.text);
        }
    }

    @Override
    public void onPlaceLocationReceived(Place place) {
        ParameterField field = mPostAdPresenter.getPostField("places");
        // Applied only when the places field exists and is a PlacesParameterField; otherwise the
        // place is ignored.
        if (field instanceof PlacesParameterField && place != null) {
            ((PlacesParameterField) field).setValue(place);
            mPostadFormController.setLocation(field, false);
        }
    }

    @Override
    public void onGetLocationError(String errorMessage) {
        // The presenter's message is shown as given.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
