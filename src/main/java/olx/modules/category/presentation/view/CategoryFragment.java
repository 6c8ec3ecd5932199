/*
 * Shows one level of a category tree in a RecyclerView and drills into a category's children by
 * nesting another instance of itself in its child container. Injection fills the presenter, the
 * shared request model, the adapter and the language preference, and initialize connects the
 * adapter and the presenter to this view. onViewStateRestored reattaches to a running load and
 * then requests categories only when the adapter is empty. Results arrive in categoryLoaded.
 * Network errors, server errors and empty results all repeat the same request with offlineMode
 * set. Taps are passed on to the host listener, and a tap on a leaf ends the selection.
 */
package olx.modules.category.presentation.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.preferences.Preference;
import olx.data.qualifiers.Language;
import olx.modules.category.R;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.category.dependency.components.CategoryComponent;
import olx.modules.category.dependency.components.CategoryFragmentComponent;
import olx.modules.category.dependency.modules.CategoryCacheModule;
import olx.modules.category.dependency.modules.CategoryViewModule;
import olx.modules.category.dependency.modules.GetCategoriesModule;
import olx.modules.category.dependency.modules.GetCategoryModule;
import olx.modules.category.presentation.presenter.CategoriesPresenter;
import olx.presentation.BaseFragment;
import olx.presentation.BasePresenterImpl;
import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.dependency.ComponentContainer;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.views.decoration.DividerItemDecoration;

import retrofit.RetrofitError;

public class CategoryFragment
        extends BaseFragment
        implements CategoriesView, CategoryAdapterListener {
    /**
     * Argument keys hold the parent category and the preselected ids. The list keys store the
     * adapter contents and the list type across state saves.
     */
    public static final String BUNDLE_CATEGORY = "category";
    public static final String BUNDLE_PRESELECTED_CATEGORIES = "preSelectedCategories";
    public static final String BUNDLE_CATEGORY_LIST = "categoryList";
    public static final String BUNDLE_CATEGORY_LIST_TYPE = "categoryListType";

    /**
     * <code>CATEGORY_LIST_TYPE_AD_POSTING</code> Category list used for ad posting.
     */
    public static final int CATEGORY_LIST_TYPE_AD_POSTING = 1;

    /**
     * <code>CATEGORY_LIST_TYPE_SEARCH</code> Category list used for searching.
     * The parent category will be also included in front of the category list.
     */
    public static final int CATEGORY_LIST_TYPE_SEARCH = 2;

    @Inject
    @Named("categoriesPresenter")
    protected CategoriesPresenter categoriesPresenter;

    /**
     * The same request object is used for every load by this fragment. onCreate sets parentId from
     * the parent argument, and the failure callbacks set offlineMode, which nothing here resets.
     */
    @Inject
    protected CategoryRequestModel categoryRequestModel;

    @Inject
    @Named("categoryListAdapter")
    protected BaseRecyclerViewAdapter adapter;

    @Inject
    @Language
    Preference<String> language;

    protected CategoryFragmentComponent component;

    /**
     * Parent whose children this instance lists; it is null at the top level.
     */
    CategoryModel mParentCategory;
    /**
     * Selected ids indexed by depth minus one, as read in setDefaultSelectedCategories. The list
     * is handed unchanged to each child fragment.
     */
    List<Integer> mPreSelectedCategories;

    private OnCategorySelectedListener mListener;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private LinearLayout mLoadingContainer;

    /**
     * Defaults to search, so an entry for the whole parent is prepended below the top level unless
     * the caller switches to ad posting.
     */
    int mCategoryListType = CATEGORY_LIST_TYPE_SEARCH;

    /**
     * Create a new instance of <code>CategoryFragment</code> with parent category specified
     * @param parent <code>CategoryModel</code>
     * @param preSelectedCategories <code>List<Integer></code>
     * @return Instance of CategoryFragment
     */
    public static CategoryFragment newInstance(CategoryModel parent, List<Integer> preSelectedCategories) {
        // An arguments bundle is set even when both values are null, so onCreate's args branch
        // runs for every instance built here.
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();

        if(parent != null) {
            bundle.putParcelable(BUNDLE_CATEGORY, parent);
        }

        if(preSelectedCategories != null) {
            // The cast needs a list that is Serializable at runtime, such as an ArrayList. Any
            // other list type throws ClassCastException here.
            bundle.putSerializable(BUNDLE_PRESELECTED_CATEGORIES, (Serializable) preSelectedCategories);
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    public static CategoryFragment newInstance(List<Integer> preSelectedCategories) {
        return newInstance(null, preSelectedCategories);
    }

    public static CategoryFragment newInstance() {
        return newInstance(null, null);
    }

    /**
     * A value set before onCreate is replaced when the arguments carry a preselected list. A value
     * set later affects only later categoryLoaded calls and child fragments.
     */
    public void setPreselectedCategories(List<Integer> preSelectedCategories) {
        this.mPreSelectedCategories = preSelectedCategories;
    }

    public List<Integer> getPreselectedCategories(){
        return this.mPreSelectedCategories;
    }

    /**
     * Not stored in the arguments. A saved state restored in onViewStateRestored overwrites it.
     */
    public void setCategoryListType(int categoryListType) {
        mCategoryListType = categoryListType;
    }

    public int getCategoryListType() { return mCategoryListType; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Writes to categoryRequestModel, so injection must already have happened by this point.
        Bundle args = getArguments();
        if(args != null) {
            this.mParentCategory = args.getParcelable(BUNDLE_CATEGORY);

            @SuppressWarnings("unchecked")
            List<Integer> preSelectedCategories = (List<Integer>) args.getSerializable(BUNDLE_PRESELECTED_CATEGORIES);
            if(preSelectedCategories != null) {
                mPreSelectedCategories = preSelectedCategories;
            }

            if(mParentCategory != null) {
                categoryRequestModel.parentId = mParentCategory.id;
            }
        } else {
            // Runs only when the fragment was created without arguments.
            categoryRequestModel.isAllCategories = false;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Reattach to the existing loader before categories are requested
        categoriesPresenter.continueProcess();

        // When restoring, the saved list fills the adapter, so loadCategories skips the request.
        // For example, a rotation with five saved rows leaves size 5 and makes no network call.
        if(savedInstanceState != null) {
            ArrayList<CategoryModel> categories = savedInstanceState.getParcelableArrayList(BUNDLE_CATEGORY_LIST);
            mCategoryListType = savedInstanceState.getInt(BUNDLE_CATEGORY_LIST_TYPE);

            adapter.setList(categories);
        }

        loadCategories();
    }

    @Override
    public void onDestroy() {
        component = null;

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);

        mLoadingContainer = (LinearLayout) view.findViewById(R.id.loadingContainer);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvCategory);

        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The cast relies on getList returning an ArrayList, which CategoryListAdapter does.
        outState.putParcelableArrayList(BUNDLE_CATEGORY_LIST, (ArrayList<? extends Parcelable>) adapter.getList());
        outState.putInt(BUNDLE_CATEGORY_LIST_TYPE, mCategoryListType);
    }

    /**
     * Routes adapter taps to onItemClick and gives the presenter this view and the loader manager
     * it loads through.
     */
    @Override
    protected void initialize() {
        adapter.setListener(this);
        categoriesPresenter.attachView(this);
        categoriesPresenter.attachLoaderManager(getLoaderManager());
    }

    @Override
    protected void performInjection() {
        // The subcomponent needs an attached activity whose application is a ComponentContainer.
        // Each module comes from an overridable getter, so a subclass can replace any one of them.
        component =
                ((ComponentContainer) getActivity().getApplication())
                        .getComponent(CategoryComponent.class)
                        .plus(new ActivityModule(getActivity()),
                                getCategoryCacheModule(),
                                getCategoryModule(),
                                getCategoriesModule(),
                                getCategoryViewModule());

        component.inject(this);
    }

    public CategoryCacheModule getCategoryCacheModule() {
        return new CategoryCacheModule();
    }

    public GetCategoryModule getCategoryModule() {
        return new GetCategoryModule();
    }

    public GetCategoriesModule getCategoriesModule() {
        return new GetCategoriesModule();
    }

    public CategoryViewModule getCategoryViewModule() { return new CategoryViewModule(); }

    public void setListener(OnCategorySelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void showLoading(BasePresenterImpl presenter) {
        mLoadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(BasePresenterImpl presenter) {
        mLoadingContainer.setVisibility(View.GONE);
    }

    /**
     * Network failure: the same request is sent again in offline mode.
     */
    @Override
    public void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError error) {
        // Fallback to the cache
        categoryRequestModel.offlineMode = true;
        categoriesPresenter.getCategories(categoryRequestModel);
    }

    @Override
    public void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError error) {
        // Fallback to the cache
        categoryRequestModel.offlineMode = true;
        categoriesPresenter.getCategories(categoryRequestModel);
    }

    /**
     * Unknown exceptions get no offline retry, unlike network and server errors.
     */
    @Override
    public void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception exception) {

    }

    /**
     * An empty result is treated like a failure and retried in offline mode.
     */
    @Override
    public void categoryIsEmpty() {
        // Fallback to the cache
        categoryRequestModel.offlineMode = true;
        categoriesPresenter.getCategories(categoryRequestModel);
    }

    @Override
    public void categoryLoaded(List<CategoryModel> categories) {
        // The parent entry is inserted before preselection runs, so setDefaultSelectedCategories
        // checks it like any sibling.
        if (mCategoryListType == CATEGORY_LIST_TYPE_SEARCH && mParentCategory != null) {
            insertParentCategoryInformationIntoListItem(categories);
        }

        setDefaultSelectedCategories(categories);

        // setList copies the elements into the adapter's own list. The model objects themselves
        // are shared, so later changes to isSelected are seen by the adapter.
        adapter.setList(categories);
    }

    /**
     * The listener hears every tap. A category with children opens a nested level, and any other
     * ends the selection. The prepended parent entry has an empty children list, so tapping it
     * finishes with the parent's id.
     */
    @Override
    public void onItemClick(CategoryModel category) {
        if(mListener != null) {
            mListener.onCategorySelected(category);
        }

        if(category.children.size() > 0) {
            showChildCategoryFragment(category);
        } else {
            if(mListener != null) {
                mListener.onCategorySelectionFinished(category);
            }
        }
    }

    /**
     * Row flags are reset only when the view exists. Without a view, clearing the preselected ids
     * is enough, because they are applied on the next load.
     */
    public void clearPreselectedCategories() {
        this.mPreSelectedCategories = null;

        if(this.getView() != null){
            ArrayList<CategoryModel> existingList = (ArrayList<CategoryModel>) this.adapter.getList();
            for(CategoryModel m : existingList) {
                m.isSelected = false;
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips the request when rows are already present, for example rows restored from saved state
     * or loaded before.
     */
    protected void loadCategories() {
        if (adapter.getList().size() == 0) {
            categoriesPresenter.getCategories(categoryRequestModel);
        }
    }

    /**
     * Supply original category item from mParentCategory to categories
     * It will insert "All categories of ..." information into <code>categories</code> in the first index.
     * User can then select every value of <code>mParentCategory</code>
     * @param categories Final category list which will be shown in the list
     */
    protected void insertParentCategoryInformationIntoListItem(List<CategoryModel> categories) {
        // Copies the parent but sets parentId to the parent's own id and depth one deeper. This
        // puts the entry at its siblings' depth for the preselected-id check.
        CategoryModel parent = new CategoryModel(new JsonParser(), this.language.get());
        parent.id = mParentCategory.id;
        parent.code = mParentCategory.code;
        parent.pathUrl = mParentCategory.pathUrl;
        parent.children = new ArrayList<>();
        parent.parentId = mParentCategory.id;
        parent.parameters = mParentCategory.parameters;
        parent.depth = mParentCategory.depth + 1;
        parent.maxPhotos = mParentCategory.maxPhotos;

        // format the text according to language
        parent.names = "{" + this.language.get() + ":'" + String.format(getString(R.string.all_child_categories), mParentCategory.getLocalizedName()) + "'}";

        categories.add(0, parent);
    }

    protected void showChildCategoryFragment(CategoryModel category) {
        // The child gets the same preselected ids and list type. The type is passed by setter
        // because it is not stored in the arguments.
        CategoryFragment fragment = CategoryFragment.newInstance(category, mPreSelectedCategories);
        fragment.setCategoryListType(mCategoryListType);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.childContainer, fragment);
        // Named by category code on the child back stack, so a back press pops one nesting level
        // before the activity handles it.
        transaction.addToBackStack(category.code);
        transaction.commit();
    }

    /**
     * Depth counts from 1. An item at depth d is compared with preselected[d-1], or with 0 when
     * the list is shorter. With [3, 17] at depth 2, the item with id 17 is marked. The loop stops
     * at the first match, so at most one row is marked.
     */
    private void setDefaultSelectedCategories(List<CategoryModel> categories) {
        if(mPreSelectedCategories != null) {
            for (CategoryModel m : categories) {
                int id = mPreSelectedCategories.size() >= m.depth ? mPreSelectedCategories.get(m.depth - 1) : 0;

                if (id == m.id) {
                    m.isSelected = true;
                    break;
                }
            }
        }
    }

    /**
     * onCategorySelected fires on every tap. onCategorySelectionFinished fires only for a category
     * without children.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(CategoryModel category);
        void onCategorySelectionFinished(CategoryModel category);
    }
}
