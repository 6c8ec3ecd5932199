/*
 * Runs the interest-picking onboarding screen. It loads categories through the categories
 * presenter, drops excluded ids and hands the rest to a grid adapter. It keeps the submit button's
 * counter and enabled state in line with the adapter's selection, and saves the chosen ids through
 * the save presenter. Its collaborators come from a component built in performInjection, and
 * initialize attaches this fragment as the view of all three presenters. Outcomes reach a host-set
 * SelectInterestListener, and taps on submit or skip also post an EventBus event.
 */
package ph.norravia.modules.onboarding.presentation.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.category.data.models.response.InterestsModel;
import olx.modules.category.dependency.modules.CategoryCacheModule;
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.category.dependency.modules.GetInterestsModule;
import olx.modules.category.dependency.modules.SaveInterestsModule;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.modules.category.presentation.presenter.GetInterestsPresenter;
import olx.modules.category.presentation.presenter.SaveInterestsPresenter;
import olx.modules.category.presentation.view.CategoriesView;
import olx.modules.category.presentation.view.CategoryAdapterListener;
import olx.modules.category.presentation.view.InterestsView;
import olx.presentation.BasePresenterImpl;
import olx.presentation.BaseProgressFragment;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.onboarding.dependency.HasOnboardingComponent;
import ph.norravia.modules.onboarding.dependency.OnboardingModule;
import ph.norravia.modules.onboarding.dependency.SelectInterestFragmentComponent;
import ph.norravia.modules.onboarding.presentation.events.OnTapSaveInterests;
import ph.norravia.modules.onboarding.presentation.events.OnTapSkipInterests;
import ph.norravia.modules.onboarding.presentation.views.adapters.SelectInterestsAdapter;
import ph.norravia.modules.onboarding.presentation.views.adapters.decoration.MarginDecoration;

import retrofit.RetrofitError;

public class SelectInterestsFragment extends BaseProgressFragment
        implements CategoriesView,
                   CategoryAdapterListener,
                   InterestsView,
                   SelectInterestsAdapter.SelectInterestListener {

    /**
     * Created in onCreateView, so callbacks that use it, such as categoryLoaded and
     * refreshSubmitButtonState, depend on the view having been built.
     */
    protected SelectInterestsAdapter mInterestsAdapter;
    /**
     * Lower bound on selections; the submit button stays disabled below it.
     */
    @Inject @Named("interestsMinimum")
    protected Integer mMinimumInterests;
    @Inject @Named("interestsMaximum")
    protected Integer mMaximumInterests;
    /**
     * Maps each category id to its icon and background resources; passed on to the adapter for the
     * tiles.
     */
    @Inject @Named("interestsIconMap")
    protected Map<Integer, OnboardingModule.InterestIcon> mIconMap;
    /**
     * Optional host callback; every use checks it for null.
     */
    protected SelectInterestListener mListener;

    // module start here
    @Inject @Named("excludedCategoryIds")
    protected Set<Integer> mExcludedCategoryIds;

    @Inject @Named("getInterestsPresenter")
    protected GetInterestsPresenter mGetInterestsPresenter;

    @Inject @Named("saveInterestsPresenter")
    protected SaveInterestsPresenter mSaveInterestsPresenter;

    @Inject @Named("categoriesPresenter")
    protected CategoriesPresenter mCategoriesPresenter;

    @Inject
    protected InterestsRequestModel mInterestsRequestModel;

    @Inject
    protected CategoryRequestModel mCategoryRequestModel;

    protected SelectInterestFragmentComponent component;
    // module end here

    public SelectInterestsFragment() {
    }

    public static SelectInterestsFragment newInstance() {
        return new SelectInterestsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags the request as offline and not for all categories, then starts the load, whose
        // result arrives in categoryLoaded. The request model is injected, so injection must have
        // happened by this point.
        mCategoryRequestModel.offlineMode = true;
        mCategoryRequestModel.isAllCategories = false;
        this.mCategoriesPresenter.getCategories(mCategoryRequestModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_interests, null);
        RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.recycler_view);

        // The adapter gets its icon map and selection limits before it is attached, and this
        // fragment as listener, so selection changes come back here.
        this.mInterestsAdapter = new SelectInterestsAdapter(this.getContext());
        this.mInterestsAdapter.setIconMap(this.mIconMap);
        this.mInterestsAdapter.setMinimumSelections(this.mMinimumInterests);
        this.mInterestsAdapter.setMaxSelections(this.mMaximumInterests);
        this.mInterestsAdapter.setListener(this);

        recyclerView.addItemDecoration(new MarginDecoration(this.getContext(), R.dimen.item_onboarding_lr_margin, R.dimen.item_onboarding_tb_margin));

        // The column count comes from a resource, so it can vary by configuration; the same layout
        // manager is also given to the adapter.
        int columns = this.getResources().getInteger(R.integer.interest_column_count);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), columns);
        recyclerView.setLayoutManager(layoutManager);

        this.mInterestsAdapter.setLayoutManager(layoutManager);

        recyclerView.setAdapter(this.mInterestsAdapter);

        return v;
    }

    /**
     * Called through the adapter's listener interface; refreshing here gives the submit row its
     * label and enabled state from the current selection.
     */
    @Override
    public void onCreateSubmitButtons() {
        this.refreshSubmitButtonState();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Lets the categories presenter continue its load after the view state is restored.
        this.mCategoriesPresenter.continueProcess();
    }

    /**
     * Each presenter gets this fragment as its view, along with the fragment's loader manager, so
     * results come back through the CategoriesView and InterestsView callbacks below.
     */
    @Override
    protected void initialize() {
        // module start here
        this.mCategoriesPresenter.attachView(this);
        this.mCategoriesPresenter.attachLoaderManager(this.getLoaderManager());

        this.mSaveInterestsPresenter.attachView(this);
        this.mSaveInterestsPresenter.attachLoaderManager(this.getLoaderManager());

        this.mGetInterestsPresenter.attachView(this);
        this.mGetInterestsPresenter.attachLoaderManager(this.getLoaderManager());
        // module end here
    }

    /**
     * The application must implement HasOnboardingComponent, or the cast fails. The onboarding
     * component is extended with a fresh instance of each module from the factory methods at the
     * end, which subclasses can override to supply others.
     */
    @Override
    protected void performInjection() {
        // module start here
        component = ((HasOnboardingComponent)(this.getActivity().getApplication()))
                .getOnboardingComponent()
                .plusSelectInterest(
                        new ActivityModule(getActivity()),
                        this.getCategoryCacheModule(),
                        this.getCategoryModule(),
                        this.getCategoriesModule(),
                        this.getInterestsModule(),
                        this.saveInterestsModule());

        component.inject(this);
        // module end here
    }

    @Override
    public void categoryIsEmpty() {

    }

    @Override
    public void categoryLoaded(List<CategoryModel> data) {
        // An explicit iterator is used because removing from the list inside a for-each loop can
        // throw ConcurrentModificationException. The list passed in is changed in place and must
        // support removal. Example: with ids 1, 2 and 3 and id 2 excluded, the adapter gets 1 and
        // 3.
        Iterator<CategoryModel> iterator = data.iterator();
        while(iterator.hasNext()) {
            CategoryModel categoryModel = iterator.next();
            if(mExcludedCategoryIds.contains(categoryModel.id)) {
                iterator.remove();
            }
        }

        this.mInterestsAdapter.setCategories(data);
    }

    @Override
    public void onItemClick(CategoryModel categoryModel) {

    }

    @Override
    public void showLoading(BasePresenterImpl presenter) {
        // Uses the loading string from the modules library's resources rather than the app's own.
        showProgress(this.getString(olx.modules.R.string.loading));
    }

    @Override
    public void hideLoading(BasePresenterImpl presenter) {
        hideProgress();
    }

    /**
     * Load failures are only logged; nothing is shown to the user for them.
     */
    @Override
    public void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError error) {
        Log.d("Interest", "network error: " + error);
    }

    @Override
    public void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError error) {
        Log.d("Interest", "server error: " + error);
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception e) {
        Log.d("Interest", "unknown error: " + e.getMessage());
        e.printStackTrace();
    }

    /**
     * The set passed in is not used; the button state is recomputed from the adapter.
     */
    @Override
    public void onSelectedInterestsChanged(Set<Integer> selectedInterests) {
        this.refreshSubmitButtonState();
    }

    @Override
    public void onSelectInterestOverpicked() {
        Toast.makeText(this.getContext(), R.string.screen_select_interest_overpick, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onSubmitInterests() {
        // The selected ids are taken from the adapter at tap time. The OnTapSaveInterests event is
        // posted right away, before the save completes, while the host listener hears of success
        // only later, through interestsSavedSuccess.
        mInterestsRequestModel.offlineMode = true;
        mInterestsRequestModel.categories = this.mInterestsAdapter.getSelectedInterests();
        this.mSaveInterestsPresenter.saveInterests(mInterestsRequestModel);

        EventBus.getDefault().post(new OnTapSaveInterests());
    }

    @Override
    public void onSkippedInterests() {
        // The host listener is told first, then the skip event goes out on the default EventBus.
        if(mListener != null) {
            mListener.onInterestSkipped();
        }

        EventBus.getDefault().post(new OnTapSkipInterests());
    }

    /**
     * Loading interests shows no progress; only saving does.
     */
    @Override
    public void showGetInterestsLoading() {

    }

    @Override
    public void hideGetInterestsLoading() {

    }

    @Override
    public void showSaveInterestsLoading() {
        showProgress(this.getString(R.string.loading_saving_interests));
    }

    @Override
    public void hideSaveInterestsLoading() {
        hideProgress();
    }

    @Override
    public void interestsIsEmpty() {
        Log.d("Interest", "is empty :(");
    }

    /**
     * Loaded interests are only logged and not applied to the adapter's selection.
     */
    @Override
    public void interestsLoaded(InterestsModel data) {
        Log.d("Interest", data.toString());
    }

    @Override
    public void interestsSavedSuccess() {
        if(mListener != null) {
            mListener.onInterestsSaved();
        }
    }

    /**
     * A save failure only shows a toast; the listener is not called.
     */
    @Override
    public void interestsSavedFailed() {
        Toast.makeText(this.getContext(), "Interests saving failed", Toast.LENGTH_LONG).show();
    }

    /**
     * Example with a minimum of 3 and a maximum of 5: two selections format the counter with 2 and
     * 5 and disable submit, while three or more enable it. The maximum shown is the adapter's own
     * value, but the enable check uses this fragment's injected minimum.
     */
    protected void refreshSubmitButtonState() {
        Log.d("Interest", "selected interests: " + this.mInterestsAdapter.getSelectedInterests());
        Log.d("Interest", "minimum interests: " + this.mInterestsAdapter.getMinimumSelections() + " / " + this.mMinimumInterests);
        Log.d("Interest", "maximum interests: " + this.mInterestsAdapter.getMaxSelections() + " / " + this.mMaximumInterests);

        this.mInterestsAdapter.setSubmitButtonText(this.getString(
                R.string.screen_select_interest_submit_counter,
                this.mInterestsAdapter.getSelectedInterests().size(),
                this.mInterestsAdapter.getMaxSelections()));

        this.mInterestsAdapter.setSubmitButtonEnabled(
                this.mInterestsAdapter.getSelectedInterests().size() >= this.mMinimumInterests);
    }

    /**
     * Host callbacks for a skip and for a successful save.
     */
    public interface SelectInterestListener {
        void onInterestSkipped();
        void onInterestsSaved();
    }

    // module start here
    public CategoryCacheModule getCategoryCacheModule() {
        return new CategoryCacheModule();
    }

    public GetCategoryModule getCategoryModule() {
        return new GetCategoryModule();
    }

    public GetCategoriesModule getCategoriesModule() {
        return new GetCategoriesModule();
    }

    public GetInterestsModule getInterestsModule() {
        return new GetInterestsModule();
    }

    public SaveInterestsModule saveInterestsModule() {
        return new SaveInterestsModule();
    }
    // module end here

    public void setListener(SelectInterestListener listener) {
        this.mListener = listener;
    }
}
