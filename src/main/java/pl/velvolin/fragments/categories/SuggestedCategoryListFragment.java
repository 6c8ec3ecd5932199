/*
 * Shows a category list for picking a category, with suggestions for a query loaded in the
 * background and placed above the full list. The full list is copied into allCategories at
 * creation and suggestions are held in suggestedCategories; both are saved with the instance
 * state. When a query is set and no suggestions were restored, a loader fetches them, and each
 * loader callback rebuilds categoryItems through refreshCategories. A click on a suggestion
 * resolves the real category and passes it, with its parent path, to an
 * OnSuggestedCategorySelectedListener; other clicks with an id go to the category click listener
 * with a position counted from the first plain entry.
 */
package pl.velvolin.fragments.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.adapters.SimpleCategoryArrayAdapter;
import pl.velvolin.adapters.SuggestedCategoryArrayAdapter;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.interfaces.OnCategoryListClickListener;
import pl.velvolin.interfaces.OnSuggestedCategorySelectedListener;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.GetCategoriesSuggestionsLoader;

public class SuggestedCategoryListFragment extends CategoryListFragment {
    protected ArrayList<SuggestedCategory> suggestedCategories = new ArrayList<SuggestedCategory>();
    protected ArrayList<SimpleCategory> allCategories = new ArrayList<SimpleCategory>();
    protected String query;

    /**
     * level 0 and isAdding true are fixed here; of these keys only query is read back in this
     * class.
     */
    public static SuggestedCategoryListFragment newInstance(
            ArrayList<SimpleCategory> categories,
            String query) {
        SuggestedCategoryListFragment f = new SuggestedCategoryListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("categoryItems", categories);
        args.putInt("level", 0);
        args.putBoolean("isAdding", true);
        args.putString("query", query);

        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        Bundle args = getArguments();
        if (args != null) {
            query = args.getString("query");
        }

        if (savedState != null) {
            suggestedCategories = savedState.getParcelableArrayList("suggestedCategories");
            allCategories = savedState.getParcelableArrayList("allCategories");
        } else {
            // The copy is needed because refreshCategories clears categoryItems and refills it
            // from allCategories; without it the full list would be lost on the first refresh.
            allCategories.addAll(categoryItems);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored suggestions are not reloaded. Loader id 0 is the one loadFinished destroys.
        if (!TextUtils.isEmpty(query) && suggestedCategories.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("query", query);
            getLoaderManager().restartLoader(0, bundle, suggestedCategoriesCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving both lists lets onCreate restore them and onActivityCreated skip the loader.
        outState.putParcelableArrayList("allCategories", allCategories);

        // add suggested categories
        outState.putParcelableArrayList("suggestedCategories", suggestedCategories);
    }

    @Override
    protected SimpleCategoryArrayAdapter createAdapter() {
        // The adapter gets categoryItems, the list that refreshCategories rebuilds before calling
        // notifyDataSetChanged.
        return new SuggestedCategoryArrayAdapter(getActivity(), categoryItems, level, isAdding);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        SimpleCategory item = categoryItems.get(position);

        // Other entries fall to the else branch, where only those with a non-empty id are
        // reported.
        if ((item instanceof SuggestedCategory) && (item.id != null)) {

            SuggestedCategory suggestedCategory = (SuggestedCategory) item;
            OnSuggestedCategorySelectedListener listener = getSuggestedCategorySelectedListener();
            if (listener == null) {
                return;
            }
            ArrayList<String> categoryPath = suggestedCategory.categoryPath;
            // The path is kept only if its last entry equals the suggestion's name. That last
            // entry is then left out of a copy of the list, leaving the entries before the name.
            // Otherwise the path is empty.
            if (categoryPath == null || categoryPath.size() <= 0 || !categoryPath.get(categoryPath.size() - 1).equals(suggestedCategory.name)) {
                categoryPath = new ArrayList<String>();
            } else {
                // Example: path [Home, Garden, Tools] with name Tools becomes [Home, Garden]; with
                // name Saw it becomes empty.
                categoryPath = new ArrayList<String>(categoryPath.subList(0, categoryPath.size() - 1));
            }
            // The suggestion is replaced by one built from the stored category with this id; if no
            // category is found the click does nothing.
            Category realCategory = Categories.findCategory(getActivity(), suggestedCategory.id);
            if (realCategory == null) {
                return;
            }
            suggestedCategory = new SuggestedCategory(realCategory);
            if (suggestedCategory == null) {
                return;
            }
            suggestedCategory.categoryPath = categoryPath;
            listener.onSuggestedCategorySelected(suggestedCategory);
        } else {
            OnCategoryListClickListener listener = getCategoryClickListener();
            if (listener != null) {
                if (!TextUtils.isEmpty(item.id)) {
                    // Example: header, two suggestions, header, then the full list: the first
                    // plain entry is at 4, so a click at 6 reports index 2 within the full list.
                    int firstSimpleCategory = getFirstSimpleCategory();
                    if (firstSimpleCategory != -1) {
                        listener.onCategoryClicked(item, position - firstSimpleCategory);
                    }
                }
            }
        }
    }

    /**
     * Matches the exact class, so headers, the loading row and suggestions are skipped. Returns -1
     * when there is no plain entry, which makes the click do nothing.
     */
    private int getFirstSimpleCategory() {
        int size = categoryItems.size();
        for (int i = 0; i < size; i++) {
            if (categoryItems.get(i).getClass() == SimpleCategory.class) {
                return i;
            }
        }
        return -1;
    }

    private BaseLoaderCallbacks<List<SuggestedCategory>> suggestedCategoriesCallback = new BaseLoaderCallbacks<List<SuggestedCategory>>() {

        @Override
        public Loader<TaskResponse<List<SuggestedCategory>>> onCreateMyLoader(int id, Bundle args) {
            // When started from onActivityCreated the suggestions are empty here, so the list
            // shows a loading row above the full list.
            refreshCategories(true);
            String title = args.getString("query");
            return new GetCategoriesSuggestionsLoader(getActivity(), title);
        }

        @Override
        public void errorOccured(Exception e) {
            // On failure only the full list is shown.
            suggestedCategories.clear();
            refreshCategories(false);
        }

        @Override
        public void calledSuccessfully(List<SuggestedCategory> result) {
            // Replaces rather than appends, so a repeated load does not duplicate suggestions.
            suggestedCategories.clear();
            for (SuggestedCategory category : result) {
                suggestedCategories.add(category);
            }
            refreshCategories(false);
        }

        @Override
        public void loadFinished(TaskResponse<List<SuggestedCategory>> response) {
            // Destroys loader 0 once a response is handled, so the LoaderManager does not keep it.
            getLoaderManager().destroyLoader(0);
        }
    };

    /**
     * Builds one of three layouts: suggestions header, suggestions, all-categories header and full
     * list; or a loading row, the all-categories header and full list; or just the full list.
     */
    private void refreshCategories(boolean loading) {
        categoryItems.clear();
        if (!suggestedCategories.isEmpty()) {
            categoryItems.add(new SuggestedCategoryArrayAdapter.SimpleCategoryHeader(getString(R.string.suggested_categories)));
            categoryItems.addAll(suggestedCategories);
            categoryItems.add(new SuggestedCategoryArrayAdapter.SimpleCategoryHeader(getString(R.string.all_categories)));
        } else if (loading) {
            categoryItems.add(new SuggestedCategoryArrayAdapter.SimpleCategoryLoading());
            categoryItems.add(new SuggestedCategoryArrayAdapter.SimpleCategoryHeader(getString(R.string.all_categories)));
        }
        categoryItems.addAll(allCategories);
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks the target fragment, then the parent fragment, then the activity, and returns the
     * first that implements the listener; null makes the click do nothing.
     */
    protected OnSuggestedCategorySelectedListener getSuggestedCategorySelectedListener() {
        Fragment fr = getTargetFragment();
        if ((fr != null) && (fr instanceof OnSuggestedCategorySelectedListener)) {
            return (OnSuggestedCategorySelectedListener) fr;
        }
        fr = getParentFragment();
        if ((fr != null) && (fr instanceof OnSuggestedCategorySelectedListener)) {
            return (OnSuggestedCategorySelectedListener) fr;
        }
        if (getActivity() instanceof OnSuggestedCategorySelectedListener) {
            return (OnSuggestedCategorySelectedListener) getActivity();
        }
        return null;
    }
}
