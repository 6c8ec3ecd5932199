/*
 * Hosts a category browsing fragment and returns the user's pick to the caller. The static
 * launchers store the mode as intent extras: adding or not, a pre-pressed position, counter
 * parameters or a suggestion query. onCreate reads these extras back and picks one fragment
 * factory by priority. The hosted fragment calls back through the two listener methods, which put
 * the chosen category and its parents, or a suggested category, into the result intent, track the
 * choice and finish. Back presses go first to the fragment and to any nested child back stack, and
 * only then close the activity.
 */
package pl.velvolin.activities.pick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.fragments.categories.CategoryBaseFragment;
import pl.velvolin.interfaces.OnCategorySelectedListener;
import pl.velvolin.interfaces.OnSuggestedCategorySelectedListener;
import pl.velvolin.tracker.trackers.events.ChooseCategoryEvent;

public class CategoryPickActivity extends BaseActivity implements OnCategorySelectedListener, OnSuggestedCategorySelectedListener {
    
    /**
     * Request code that every launcher here passes to startActivityForResult, so callers can match
     * it in onActivityResult.
     */
    public static final int REQUEST_CODE = 3444;
    
    /**
     * Result extra keys that the caller reads from the RESULT_OK intent.
     */
    public static final String RESULT_KEY_PARENT_CATEGORIES = "parent_categories";
    public static final String RESULT_KEY_CATEGORY = "category";
    public static final String RESULT_KEY_SUGGESTED_CATEGORY = "suggested_category";

    /**
     * Intent extra keys shared by the launchers and onCreate; when a launcher omits one, onCreate
     * uses its default.
     */
    public static final String EXTRA_KEY_PRE_PRESSED_ITEM_POS = "pre_pressed_item_pos_key";
    public static final String EXTRA_KEY_IS_ADDING = "is_adding_key";
    public static final String EXTRA_KEY_COUNTERS_DOWNLOADED = "counters_are_downloaded_key";
    public static final String EXTRA_KEY_COUNTER_PARAMS = "counter_params";
    public static final String EXTRA_KEY_SUGGESTION_QUERY = "suggestion_query";
    public static final String EXTRA_KEY_SLIDE_ANIMATION = "sliding_animation";

    /**
     * Launches without a position, counter params or query, so onCreate falls through to its last
     * factory branch.
     */
    public static void startActivityForResult(Activity activity, boolean isAdding, boolean countersDownloaded) {
        Intent intent = new Intent(activity, CategoryPickActivity.class);
        intent.putExtra(EXTRA_KEY_IS_ADDING, isAdding);
        intent.putExtra(EXTRA_KEY_COUNTERS_DOWNLOADED, countersDownloaded);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivityForResult(android.support.v4.app.Fragment fragment, boolean isAdding, boolean countersDownloaded) {
        Intent intent = new Intent(fragment.getActivity(), CategoryPickActivity.class);
        intent.putExtra(EXTRA_KEY_IS_ADDING, isAdding);
        intent.putExtra(EXTRA_KEY_COUNTERS_DOWNLOADED, countersDownloaded);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Forces isAdding to false; any position of zero or more makes onCreate choose the pre-pressed
     * factory branch.
     */
    public static void startActivityForResult(Activity activity, int prePressedItemPos, boolean countersDownloaded) {
        Intent intent = new Intent(activity, CategoryPickActivity.class);
        intent.putExtra(EXTRA_KEY_IS_ADDING, false);
        intent.putExtra(EXTRA_KEY_COUNTERS_DOWNLOADED, countersDownloaded);
        intent.putExtra(EXTRA_KEY_PRE_PRESSED_ITEM_POS, prePressedItemPos);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Fragment variant that also asks for the slide transition, applied now on the host activity
     * and reversed in onBackPressed.
     */
    public static void startActivityForResult(android.support.v4.app.Fragment fragment, int prePressedItemPos,
                                              boolean countersDownloaded) {
        Intent intent = new Intent(fragment.getActivity(), CategoryPickActivity.class);
        intent.putExtra(EXTRA_KEY_IS_ADDING, false);
        intent.putExtra(EXTRA_KEY_COUNTERS_DOWNLOADED, countersDownloaded);
        intent.putExtra(EXTRA_KEY_PRE_PRESSED_ITEM_POS, prePressedItemPos);
        intent.putExtra(EXTRA_KEY_SLIDE_ANIMATION, true);
        fragment.startActivityForResult(intent, REQUEST_CODE);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Leaves EXTRA_KEY_COUNTERS_DOWNLOADED unset, so onCreate reads its default of true; the map
     * travels as a Serializable extra.
     */
    public static void startActivityForResult(android.support.v4.app.Fragment fragment, boolean isAdding, HashMap<String, String> counterParams) {
        Intent intent = new Intent(fragment.getActivity(), CategoryPickActivity.class);
        intent.putExtra(EXTRA_KEY_IS_ADDING, isAdding);
        intent.putExtra(EXTRA_KEY_COUNTER_PARAMS, counterParams);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Always marks adding and counters downloaded; a non-empty query selects the suggestion
     * factory because no position or counter params are set.
     */
    public static void startActivityForResult(Fragment fragment, String suggestionQuery) {
        Intent intent = new Intent(fragment.getActivity(), CategoryPickActivity.class);
        intent.putExtra(EXTRA_KEY_IS_ADDING, true);
        intent.putExtra(EXTRA_KEY_COUNTERS_DOWNLOADED, true);
        intent.putExtra(EXTRA_KEY_SUGGESTION_QUERY, suggestionQuery);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Hosted fragment, created or looked up in onCreate; onBackPressed calls it, so it must be set
     * before any back press.
     */
    private CategoryBaseFragment baseFragment;

    protected boolean isAdding;
    protected boolean countersDownloaded;
    protected int prePressedItem;
    protected HashMap<String, String> counterParams;
    protected String suggestionQuery;
    protected boolean slidingAnimation;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Defaults: adding and counters downloaded are true, and position -1 means no pre-pressed
        // item.
        isAdding = intent.getBooleanExtra(EXTRA_KEY_IS_ADDING, true);
        countersDownloaded = intent.getBooleanExtra(EXTRA_KEY_COUNTERS_DOWNLOADED, true);
        prePressedItem = intent.getIntExtra(EXTRA_KEY_PRE_PRESSED_ITEM_POS, -1);
        if (intent.hasExtra(EXTRA_KEY_COUNTER_PARAMS)) {
            // The launcher stores a HashMap under this key, so the cast matches what was written.
            counterParams = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_KEY_COUNTER_PARAMS);
        }
        if (intent.hasExtra(EXTRA_KEY_SUGGESTION_QUERY)) {
            suggestionQuery = intent.getStringExtra(EXTRA_KEY_SUGGESTION_QUERY);
        }
        slidingAnimation = intent.getBooleanExtra(EXTRA_KEY_SLIDE_ANIMATION, false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A fragment is built only on first creation, and the branches are tried in order, so a
        // position of 0 or more wins over counter params, which win over a query. On recreation
        // the fragment manager has already restored the fragment, so it is looked up in the
        // content container rather than added a second time.
        if (bundle == null) {
            if (prePressedItem >= 0) {
                baseFragment = CategoryBaseFragment.newInstance(isAdding, countersDownloaded, prePressedItem);
            } else if (counterParams != null) {
                // The second factory argument is fixed to false here and in the default branch,
                // whatever the counters extra says.
                baseFragment = CategoryBaseFragment.newInstance(isAdding, false, counterParams);
            } else if (!TextUtils.isEmpty(suggestionQuery)) {
                baseFragment = CategoryBaseFragment.newInstance(suggestionQuery);
            } else {
                baseFragment = CategoryBaseFragment.newInstance(isAdding, false, countersDownloaded);
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, baseFragment)
                    .commit();
        } else {
            baseFragment = (CategoryBaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is told first. Then the first child back stack with entries is popped, and
        // only when nothing was popped does the activity finish, with the reverse slide if the
        // launcher asked for it.
        baseFragment.onBackPressed();
        if (!returnBackStackImmediate(getSupportFragmentManager())) {
            super.onBackPressed();
            if (slidingAnimation) {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    /**
     * Stops at the first fragment whose child manager has back stack entries and pops that stack;
     * if the pop does nothing, it recurses into that child manager. Returns false when the list is
     * null or empty, or when no fragment has entries.
     */
    private boolean returnBackStackImmediate(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    return fragment.getChildFragmentManager().popBackStackImmediate() ?
                            true : returnBackStackImmediate(fragment.getChildFragmentManager());
                }
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow takes the same path as the back button, including the child back stack
            // handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCategorySelected(SimpleCategory category, List<SimpleCategory> parentsCategory) {
        // When adding, the parent list is passed back unchanged; otherwise the chosen category and
        // everything after it are cut from the chain. The casts assume the fragment passes an
        // ArrayList.
        List<SimpleCategory> categories = isAdding ? parentsCategory : clearDuplicatedParent((ArrayList<SimpleCategory>) parentsCategory, category.id);

        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_CATEGORY, category);
        intent.putParcelableArrayListExtra(RESULT_KEY_PARENT_CATEGORIES, (ArrayList<? extends Parcelable>) categories);
        setResult(Activity.RESULT_OK, intent);
        // Tracked after the result is set and before finish.
        new ChooseCategoryEvent().track(this);
        finish();
    }

    /**
     * Returns a copy of the parents before the first entry whose id equals categoryId, or the same
     * list when no id matches. Example: parents [A, B, C] with categoryId B gives [A]; a match at
     * position 0 gives an empty list.
     */
    private ArrayList<SimpleCategory> clearDuplicatedParent(ArrayList<SimpleCategory> parentsCategory, String categoryId) {
        Integer stopPosition = null;
        for (int pos = 0; pos < parentsCategory.size(); pos++) {
            if (parentsCategory.get(pos).id.equals(categoryId)) {
                stopPosition = pos;
                break;
            }
        }
        return stopPosition != null && stopPosition >= 0 ? new ArrayList<SimpleCategory>(parentsCategory.subList(0, stopPosition)) : parentsCategory;
    }

    @Override
    public void onSuggestedCategorySelected(SuggestedCategory suggestedCategory) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_SUGGESTED_CATEGORY, suggestedCategory);
        setResult(Activity.RESULT_OK, intent);
        new ChooseCategoryEvent().track(this);
        finish();
    }
}
