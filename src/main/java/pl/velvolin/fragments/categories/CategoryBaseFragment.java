/*
 * Builds a drill-down category picker inside a child container. On first creation
 * onActivityCreated places a root list, or a suggestion list when a query is given. Each tap comes
 * back through onCategoryClicked, which either pushes a child level with showChildren or reports
 * the choice with selectCategory. The parents list mirrors the child back stack: onBackPressed
 * keeps them in step, and the list is saved and restored with the fragment. A separate loader
 * fetches ad counters and refreshes only the plain root list when they arrive.
 */
package pl.velvolin.fragments.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.interfaces.OnCategoryListClickListener;
import pl.velvolin.interfaces.OnCategorySelectedListener;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.loaders.CategoriesCountersLoader;

/**
 * The category picker: the root categories, and for a category with children a further list on a
 * back stack (back goes up a level). Choosing a category without children (or, when searching,
 * the "all in" row of a parent) hands it with its parents to the activity
 * (OnCategorySelectedListener). With counter parameters the ad counts are loaded and shown.
 */
public class CategoryBaseFragment extends Fragment implements OnCategoryListClickListener {

    private static final String ARG_IS_ADDING = "isAdding";
    private static final String ARG_COUNTERS_DOWNLOADED = "countersDownloaded";
    private static final String ARG_PRE_PRESSED_ITEM = "prePressedItem";
    private static final String ARG_COUNTER_PARAMS = "counterParams";
    private static final String ARG_QUERY = "query";
    private static final String STATE_PARENTS = "parents";
    /**
     * The only loader id this fragment uses; initLoader with the same id reconnects to an existing
     * loader after recreation instead of starting a new request.
     */
    private static final int LOADER_COUNTERS = 0;

    protected boolean isAdding;
    protected boolean countersDownloaded;
    /**
     * -1 means no root is opened automatically; only values inside the root list's range are acted
     * on.
     */
    protected int prePressedItem = -1;
    /**
     * Null means no counters are loaded at all; an empty map asks for the counts of all ads, and a
     * non-empty map holds filter parameters.
     */
    protected HashMap<String, String> counterParams;
    protected String query;
    /**
     * The path from the root to the level shown; its size is the level number given to the newest
     * list, so the root is level 0 and the first drill-down is level 1.
     */
    protected ArrayList<SimpleCategory> parents = new ArrayList<SimpleCategory>();

    public static CategoryBaseFragment newInstance(boolean isAdding, boolean countersDownloaded, int prePressedItem) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ADDING, isAdding);
        args.putBoolean(ARG_COUNTERS_DOWNLOADED, countersDownloaded);
        args.putInt(ARG_PRE_PRESSED_ITEM, prePressedItem);
        return create(args);
    }

    public static CategoryBaseFragment newInstance(boolean isAdding, boolean countersDownloaded, HashMap<String, String> counterParams) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ADDING, isAdding);
        args.putBoolean(ARG_COUNTERS_DOWNLOADED, countersDownloaded);
        args.putSerializable(ARG_COUNTER_PARAMS, counterParams);
        return create(args);
    }

    /**
     * With loadCounters and counters not yet downloaded, the counts of all ads are loaded.
     */
    public static CategoryBaseFragment newInstance(boolean isAdding, boolean loadCounters, boolean countersDownloaded) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ADDING, isAdding);
        args.putBoolean(ARG_COUNTERS_DOWNLOADED, countersDownloaded);
        if (loadCounters) {
            // An empty map makes counterParams non-null, which is what enables loading in
            // onActivityCreated; with countersDownloaded true the empty map causes no load.
            args.putSerializable(ARG_COUNTER_PARAMS, new HashMap<String, String>());
        }
        return create(args);
    }

    public static CategoryBaseFragment newInstance(String suggestionQuery) {
        Bundle args = new Bundle();
        // Suggestion mode always uses the posting category set and puts no countersDownloaded or
        // counter parameters, so no counters are loaded.
        args.putBoolean(ARG_IS_ADDING, true);
        args.putString(ARG_QUERY, suggestionQuery);
        return create(args);
    }

    private static CategoryBaseFragment create(Bundle args) {
        CategoryBaseFragment fragment = new CategoryBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The defaults apply to keys a factory left out; for example, the query factory omits
        // countersDownloaded, so it reads as true.
        isAdding = args.getBoolean(ARG_IS_ADDING, true);
        countersDownloaded = args.getBoolean(ARG_COUNTERS_DOWNLOADED, true);
        prePressedItem = args.getInt(ARG_PRE_PRESSED_ITEM, -1);
        counterParams = (HashMap<String, String>) args.getSerializable(ARG_COUNTER_PARAMS);
        query = args.getString(ARG_QUERY);
        // The child FragmentManager restores its back stack by itself but not this list, so
        // without this the back handling and the parent-row check would no longer match the shown
        // level.
        if (savedInstanceState != null) {
            ArrayList<SimpleCategory> saved = savedInstanceState.getParcelableArrayList(STATE_PARENTS);
            if (saved != null) {
                parents = saved;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on first creation; after recreation the restored child list is kept, and replacing
        // it would send the user back to the root.
        if (savedInstanceState == null) {
            ArrayList<SimpleCategory> roots = SimpleCategory.toSimpleCategories(getRootCategories());
            Fragment root = TextUtils.isEmpty(query)
                    ? CategoryListFragment.newInstance(roots, 0, isAdding)
                    : SuggestedCategoryListFragment.newInstance(roots, query);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.categoryContainer, root)
                    .commit();
            // Runs the root transaction now, so the root list is attached before a pre-pressed
            // click below adds a level over it.
            getChildFragmentManager().executePendingTransactions();
            // For example, prePressedItem 2 with five roots opens the third root as if it were
            // tapped; -1 or 5 do nothing.
            if (prePressedItem >= 0 && prePressedItem < roots.size()) {
                onCategoryClicked(roots.get(prePressedItem), prePressedItem);
            }
        }
        // Loads when plain counters are not downloaded yet, or when filter parameters are given,
        // since filtered counts differ from the downloaded ones. This also runs after recreation,
        // where initLoader reconnects instead of reloading.
        if (counterParams != null && (!countersDownloaded || !counterParams.isEmpty())) {
            getLoaderManager().initLoader(LOADER_COUNTERS, null, countersCallbacks);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_PARENTS, parents);
    }

    protected ArrayList<Category> getRootCategories() {
        // Posting an ad and browsing use different category sets, and the root list, the counters
        // and the refresh all read from the same one.
        return isAdding ? Categories.getPostAdCategories(getActivity()) : Categories.getCategories(getActivity());
    }

    /**
     * Called by the activity before it pops the level's back stack entry.
     */
    public void onBackPressed() {
        // Without a pushed level the back press leaves the picker and parents stays empty;
        // removing from an empty list would throw IndexOutOfBoundsException.
        if (getChildFragmentManager().getBackStackEntryCount() > 0 && !parents.isEmpty()) {
            parents.remove(parents.size() - 1);
        }
    }

    @Override
    public void onCategoryClicked(SimpleCategory c, int pos) {
        // The full category is looked up by id because its children decide between drilling down
        // and selecting; an unknown id gives null and leads to selection.
        Category category = Categories.findCategory(getActivity(), c.id);
        // The "all in" row is built from the current parent and shares its id. Tapping it must
        // select that parent rather than open the same level again. For example, with parents [A],
        // a row with id A is selected.
        boolean isParentRow = !parents.isEmpty() && parents.get(parents.size() - 1).id != null
                && parents.get(parents.size() - 1).id.equals(c.id);
        if (category != null && category.childs != null && !category.childs.isEmpty() && !isParentRow) {
            showChildren(c, category);
        } else {
            selectCategory(c);
        }
    }

    protected void showChildren(SimpleCategory parent, Category category) {
        ArrayList<SimpleCategory> children = SimpleCategory.toSimpleCategories(category.childs);
        // When adding an ad no "all in" row is added, so only a category without children can be
        // chosen.
        if (!isAdding) {
            // When searching, a parent can be chosen as a whole: its "all in" row comes first.
            SimpleCategory all = new SimpleCategory(category);
            all.name = getString(R.string.ui_all_in_category, parent.name);
            all.childrenCount = 0;
            children.add(0, all);
        }
        // Added before the list is created so that the new list's level equals the new depth.
        parents.add(parent);
        // Each level is its own back stack entry, named by the parent id; popping it must be
        // paired with onBackPressed removing the matching parent.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.categoryContainer, CategoryListFragment.newInstance(children, parents.size(), isAdding))
                .addToBackStack(parent.id)
                .commit();
    }

    protected void selectCategory(SimpleCategory category) {
        // The activity gets a copy of parents, so later back presses do not change the path it
        // holds. Nothing happens when the activity does not implement the listener.
        if (getActivity() instanceof OnCategorySelectedListener) {
            ((OnCategorySelectedListener) getActivity()).onCategorySelected(category, new ArrayList<SimpleCategory>(parents));
        }
    }

    private final LoaderManager.LoaderCallbacks<TaskResponse<HashMap<String, String>>> countersCallbacks =
            new LoaderManager.LoaderCallbacks<TaskResponse<HashMap<String, String>>>() {
                @Override
                public Loader<TaskResponse<HashMap<String, String>>> onCreateLoader(int id, Bundle args) {
                    // The loader reads counterParams as it stands when the loader is first
                    // created.
                    return new CategoriesCountersLoader(getActivity(), counterParams);
                }

                @Override
                public void onLoadFinished(Loader<TaskResponse<HashMap<String, String>>> loader,
                                           TaskResponse<HashMap<String, String>> data) {
                    // A detached fragment or an empty result changes nothing, and
                    // countersDownloaded stays false.
                    if (!isAdded() || data == null || data.data == null) {
                        return;
                    }
                    countersDownloaded = true;
                    ArrayList<Category> roots = getRootCategories();
                    // The counts are merged into freshly fetched root categories, which are then
                    // converted again into list rows.
                    Categories.updateCounters(getActivity(), roots, data.data);
                    Fragment current = getChildFragmentManager().findFragmentById(R.id.categoryContainer);
                    // Only the plain root list is refreshed. Deeper levels and the suggestion
                    // list, which is itself a CategoryListFragment, keep their rows.
                    if (current instanceof CategoryListFragment && ((CategoryListFragment) current).getLevel() == 0
                            && !(current instanceof SuggestedCategoryListFragment)) {
                        ((CategoryListFragment) current).setCategories(SimpleCategory.toSimpleCategories(roots));
                    }
                }

                // Nothing from the loader is held here, so there is nothing to release.
                @Override
                public void onLoaderReset(Loader<TaskResponse<HashMap<String, String>>> loader) {
                }
            };
}
