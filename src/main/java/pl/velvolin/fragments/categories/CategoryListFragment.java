/*
 * Shows one level of categories as a list. Rows come from the arguments on first creation and from
 * saved state afterwards, so rows replaced by setCategories survive recreation. The adapter is
 * built over the same categoryItems list, so changes to that list appear after
 * notifyDataSetChanged. The click listener is looked up again on each tap, not cached.
 */
package pl.velvolin.fragments.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.adapters.SimpleCategoryArrayAdapter;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.interfaces.OnCategoryListClickListener;

/**
 * One level of the category tree. A tapped category goes to the OnCategoryListClickListener found
 * as target fragment, parent fragment or activity, with its position in the list.
 */
public class CategoryListFragment extends ListFragment {

    protected static final String ARG_CATEGORY_ITEMS = "categoryItems";
    /**
     * Level 0 is the root list; CategoryBaseFragment checks it before replacing rows with counted
     * ones.
     */
    protected static final String ARG_LEVEL = "level";
    protected static final String ARG_IS_ADDING = "isAdding";

    protected ArrayList<SimpleCategory> categoryItems = new ArrayList<SimpleCategory>();
    protected int level;
    protected boolean isAdding;
    protected SimpleCategoryArrayAdapter adapter;

    public static CategoryListFragment newInstance(ArrayList<SimpleCategory> categories, int level, boolean isAdding) {
        CategoryListFragment f = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CATEGORY_ITEMS, categories);
        args.putInt(ARG_LEVEL, level);
        args.putBoolean(ARG_IS_ADDING, isAdding);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle args = getArguments();
        if (args != null) {
            level = args.getInt(ARG_LEVEL);
            isAdding = args.getBoolean(ARG_IS_ADDING);
        }
        ArrayList<SimpleCategory> items = null;
        // Saved state takes priority over the arguments, because setCategories may have changed
        // the rows after the fragment was created.
        if (savedState != null) {
            items = savedState.getParcelableArrayList(ARG_CATEGORY_ITEMS);
        } else if (args != null) {
            items = args.getParcelableArrayList(ARG_CATEGORY_ITEMS);
        }
        if (items != null) {
            // Copied into the field's own list, which the adapter later shares and setCategories
            // changes in place.
            categoryItems.addAll(items);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter exists only from this point on. An earlier setCategories call only updates
        // the list, and its rows still show because the adapter is built from that list.
        adapter = createAdapter();
        setListAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(ARG_CATEGORY_ITEMS, categoryItems);
    }

    protected SimpleCategoryArrayAdapter createAdapter() {
        return new SimpleCategoryArrayAdapter(getActivity(), R.layout.listitem_category, categoryItems, level, isAdding);
    }

    /**
     * Replaces the shown categories, e.g. once their counters arrived.
     */
    public void setCategories(ArrayList<SimpleCategory> categories) {
        categoryItems.clear();
        categoryItems.addAll(categories);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        OnCategoryListClickListener listener = getCategoryClickListener();
        // A click is dropped when no listener is found or the position lies past the end of
        // categoryItems.
        if (listener != null && position < categoryItems.size()) {
            listener.onCategoryClicked(categoryItems.get(position), position);
        }
    }

    /**
     * Target fragment, then parent fragment, then activity; null when none listens.
     */
    protected OnCategoryListClickListener getCategoryClickListener() {
        // A target fragment set by a caller takes priority over the hosting CategoryBaseFragment,
        // which is normally reached as the parent fragment.
        Fragment fr = getTargetFragment();
        if (fr instanceof OnCategoryListClickListener) {
            return (OnCategoryListClickListener) fr;
        }
        fr = getParentFragment();
        if (fr instanceof OnCategoryListClickListener) {
            return (OnCategoryListClickListener) fr;
        }
        if (getActivity() instanceof OnCategoryListClickListener) {
            return (OnCategoryListClickListener) getActivity();
        }
        return null;
    }
}
