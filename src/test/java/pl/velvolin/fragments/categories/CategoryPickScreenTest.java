package pl.velvolin.fragments.categories;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.StubServerTestBase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a category for a search: a category with children opens its list (with an "all in"
 * row first), Back goes up a level, and a leaf closes the picker with the category and its
 * parents.
 */
@RunWith(AppTestRunner.class)
public class CategoryPickScreenTest extends StubServerTestBase {

    private static CategoryListFragment shownList(CategoryPickActivity activity) {
        shadowOf(getMainLooper()).idle();
        CategoryBaseFragment base = (CategoryBaseFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        base.getChildFragmentManager().executePendingTransactions();
        Fragment shown = base.getChildFragmentManager().findFragmentById(R.id.categoryContainer);
        return (CategoryListFragment) shown;
    }

    private static void tap(CategoryListFragment list, int position) {
        ListView view = list.getListView();
        view.performItemClick(view, position, position);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pickASubcategory() {
        Intent intent = new Intent().putExtra(CategoryPickActivity.EXTRA_KEY_IS_ADDING, false);
        CategoryPickActivity activity = Robolectric.buildActivity(CategoryPickActivity.class, intent).setup().get();
        CategoryListFragment roots = shownList(activity);
        int parentPosition = -1;
        for (int i = 0; i < roots.categoryItems.size(); i++) {
            Category category = Categories.findCategory(activity, roots.categoryItems.get(i).id);
            if (category != null && !category.childs.isEmpty()) {
                parentPosition = i;
                break;
            }
        }
        assertTrue(parentPosition >= 0);
        SimpleCategory parent = roots.categoryItems.get(parentPosition);

        tap(roots, parentPosition);
        CategoryListFragment children = shownList(activity);
        assertEquals(1, children.getLevel());
        assertEquals(parent.id, children.categoryItems.get(0).id);

        activity.onBackPressed();
        assertEquals(0, shownList(activity).getLevel());

        tap(shownList(activity), parentPosition);
        children = shownList(activity);
        int leaf = 1;
        while (!Categories.findCategory(activity, children.categoryItems.get(leaf).id).childs.isEmpty()) {
            leaf++;
        }
        tap(children, leaf);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        SimpleCategory chosen = result.getParcelableExtra(CategoryPickActivity.RESULT_KEY_CATEGORY);
        assertEquals(children.categoryItems.get(leaf).id, chosen.id);
        ArrayList<SimpleCategory> parents = result.getParcelableArrayListExtra(CategoryPickActivity.RESULT_KEY_PARENT_CATEGORIES);
        assertNotNull(parents);
        assertEquals(parent.id, parents.get(0).id);
    }
}
