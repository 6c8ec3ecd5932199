/*
 * Builds the main screen from the launcher intent. onCreate wires the toolbar and search view, and
 * on first creation only it puts the drawer and first content fragments in place and runs
 * handleIntent, which onNewIntent also runs for each later intent. handleIntent turns a start mode
 * or push route into a back-stack action, a fragment or a new screen, and hands any other intent
 * to DeepLinkHelper. The search bar mode is the shared state that setSearchBarMode, openSearch and
 * closeSearch read to set the search view's visibility, and it is kept across recreation through
 * the saved state.
 */
package pl.velvolin.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lapism.searchview.SearchView;

import ph.norravia.adapters.searchview.HasSearchView;
import ph.norravia.adapters.searchview.SearchViewHandler;
import ph.norravia.adapters.searchview.SearchViewListener;
import ph.norravia.interfaces.HasFragmentBackstack;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.fragments.AbstractNavigationDrawerFragment;
import pl.velvolin.helpers.DeepLinkHelper;
import pl.velvolin.logic.StartMode;
import pl.velvolin.routing.Routing;

/**
 * The launcher's base: a drawer beside a content area whose fragments are swapped with
 * switchFragment, a toolbar with the title, the navigation icon with its badge and the search
 * view (whose menu icon stands for the navigation icon while the search bar shows always), and
 * the start modes and deep links handed in with the intent.
 */
public abstract class MainActivity extends BaseActivity implements HasSearchView, HasFragmentBackstack {

    /**
     * Key under which createIntent stores the StartMode; handleIntent reads it back with
     * getParcelableExtra and then removes it.
     */
    public static final String EXTRA_START_MODE = "startMode";
    public static final String EXTRA_ALOG = "alog";
    public static final String EXTRA_ALOG_VALUE = "alogValue";
    public static final String EXTRA_ROUTE_NAME = "ROUTE_NAME";
    public static final String EXTRA_FROM_PUSH = "fromPush";
    /**
     * Value of EXTRA_ROUTE_NAME that handleIntent treats as StartMode.MyOlx, but only when no
     * start mode extra is present.
     */
    public static final String ROUTE_TO_MY_OLX = "ROUTE_TO_MY_OLX";
    private static final String STATE_SEARCH_BAR_MODE = "searchBarMode";
    private static final String STATE_MENU = "menu";

    protected AbstractNavigationDrawerFragment mNavigationDrawerFragment;
    protected Toolbar mToolbar;
    protected SearchView mSearchView;
    protected TextView mTitle;
    protected TextView mNavigationBadge;
    protected View mNavigationIcon;
    /**
     * Written to the saved state and read back in onCreate, so a recreated screen keeps the mode
     * it had.
     */
    protected int mCurrentSearchBarMode = MODE_SEARCH_BAR_SHOWN_ALWAYS;
    /**
     * Set only on the deep-link path of handleIntent; the start-mode path leaves the earlier value
     * in place.
     */
    protected boolean mFromDeeplink;
    protected DeepLinkHelper mDeepLinkHelper;

    /**
     * The launcher intent for this package with the start mode; an existing main screen gets it
     * through onNewIntent.
     */
    public static Intent createIntent(Context context, String alog, StartMode mode, String alogValue) {
        // This call can return null, so the fallback below builds an equivalent launcher intent
        // bound to this package.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(context.getPackageName());
        }
        // With CLEAR_TOP and SINGLE_TOP, a main screen already at the top receives the intent in
        // onNewIntent rather than being created again. NEW_TASK lets a context that is not an
        // Activity start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast picks the Parcelable overload of putExtra, which matches the getParcelableExtra
        // call in handleIntent.
        intent.putExtra(EXTRA_START_MODE, (Parcelable) mode);
        intent.putExtra(EXTRA_ALOG, alog);
        intent.putExtra(EXTRA_ALOG_VALUE, alogValue);
        return intent;
    }

    /**
     * The fragment shown in the content area when nothing else was asked for.
     */
    protected abstract Fragment createInitialContentFragment();

    /**
     * Creates (or restores) mNavigationDrawerFragment and sets it up inside the drawer layout.
     */
    protected abstract void createNavigationDrawerFragment(Bundle savedInstanceState);

    /**
     * May return null; setSearchViewListener checks for that before using it.
     */
    protected abstract SearchViewHandler getSearchViewHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The main screen has its own toolbar, so its theme has no window action bar.
        setTheme(R.style.OlxTheme);
        // The theme is set before super.onCreate and setContentView so that the views inflated
        // below use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The toolbar's own title stays hidden; the title shows in mTitle, which the setTitle
        // overrides fill.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mNavigationBadge = (TextView) findViewById(R.id.navigation_badge);
        mNavigationIcon = findViewById(R.id.navigation_icon);
        mSearchView = (SearchView) findViewById(R.id.searchView);
        mNavigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        // The search view's menu icon toggles the drawer just as the navigation icon does.
        mSearchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                toggleDrawer();
            }
        });

        // Created before handleIntent runs below, because the deep-link path uses it.
        mDeepLinkHelper = new DeepLinkHelper(this);
        // Has to run before the transaction below, which places mNavigationDrawerFragment.
        createNavigationDrawerFragment(savedInstanceState);
        // On recreation the fragment manager restores the fragments itself, and the intent is not
        // handled a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.navigation_drawer, mNavigationDrawerFragment)
                    .replace(R.id.container, createInitialContentFragment())
                    .commit();
            handleIntent(getIntent());
        } else {
            mCurrentSearchBarMode = savedInstanceState.getInt(STATE_SEARCH_BAR_MODE, MODE_SEARCH_BAR_SHOWN_ALWAYS);
        }
        // Runs in both branches, so the search view's visibility always matches the mode, whether
        // it is the default or the restored one.
        applySearchBarMode();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent instead of the one the activity was started
        // with.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the title and badge up to date each time the screen returns to the front.
        refreshToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SEARCH_BAR_MODE, mCurrentSearchBarMode);
        // putFragment needs a fragment that is attached to the manager, so a drawer that was never
        // added is skipped.
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, STATE_MENU, mNavigationDrawerFragment);
        }
    }

    /**
     * Start modes and push routes first; anything else is tried as a deep link.
     */
    protected boolean handleIntent(Intent intent) {
        // A null intent is treated as "nothing handled".
        if (intent == null) {
            return false;
        }
        Routing routing = TablicaApplication.getApp().getRouting();
        // The push flag only records where the app was opened from; handling still goes on to the
        // start mode or deep link.
        if (intent.getBooleanExtra(EXTRA_FROM_PUSH, false) && routing != null) {
            routing.setOpenSource(Routing.OPEN_SOURCE.Push);
        }
        StartMode startMode = intent.getParcelableExtra(EXTRA_START_MODE);
        // Handled once: a recreated activity gets the same intent again.
        intent.removeExtra(EXTRA_START_MODE);
        if (startMode == null && ROUTE_TO_MY_OLX.equals(intent.getStringExtra(EXTRA_ROUTE_NAME))) {
            // The route name is removed for the same reason as the start mode, so a repeated
            // intent does not open the ads again.
            intent.removeExtra(EXTRA_ROUTE_NAME);
            startMode = StartMode.MyOlx;
        }
        // Any start mode counts as handled and returns true, even MyOlx when routing is missing or
        // makes no fragment.
        if (startMode != null) {
            switch (startMode) {
                case Home:
                    clearBackstack();
                    break;
                case MyOlx:
                    Bundle args = new Bundle();
                    // The alog value becomes the fragment's "adListType" argument; the alog itself
                    // keeps its extra key.
                    args.putString("adListType", intent.getStringExtra(EXTRA_ALOG_VALUE));
                    args.putString(EXTRA_ALOG, intent.getStringExtra(EXTRA_ALOG));
                    if (routing != null) {
                        Fragment fragment = routing.createAdsManagementFragment(args);
                        if (fragment != null) {
                            // Placed on the back stack so that Back returns to the content that
                            // was showing before.
                            switchFragment(fragment, true);
                        }
                    }
                    break;
                case MyMessages:
                    // Opens a separate activity; the content area here stays as it is.
                    ChatsActivity.startActivity(this);
                    break;
                case Ads:
                    clearBackstack();
                    break;
            }
            return true;
        }
        // An ordinary launcher start (ACTION_MAIN, no data) returns false here and never reaches
        // the deep-link helper.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.getData() == null) {
            return false;
        }
        // For example, an intent with a data URI and no start mode ends up here; the helper's
        // answer becomes both mFromDeeplink and the return value.
        mFromDeeplink = mDeepLinkHelper.launch(intent);
        if (mFromDeeplink && routing != null) {
            routing.setOpenSource(Routing.OPEN_SOURCE.Deeplink);
        }
        return mFromDeeplink;
    }

    @Override
    public void switchFragment(Fragment fragment, boolean addBackstack) {
        if (fragment == null) {
            return;
        }
        // The drawer is closed first so the new content is not hidden behind it.
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment);
        if (addBackstack) {
            // The fragment's class name is the entry's name on the back stack.
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // This variant still commits after the state has been saved, for example from onNewIntent;
        // such a change can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void clearBackstack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pops up to and including the first entry, which empties the back stack. Content
            // placed without the back stack, such as the first fragment from onCreate, stays. With
            // an empty stack nothing happens.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Back to the initial content with the search bar as it shows there.
     */
    public void goBackHome() {
        clearBackstack();
        // Also puts the search bar back to always shown, which hides or shows the view through
        // applySearchBarMode.
        setSearchBarMode(MODE_SEARCH_BAR_SHOWN_ALWAYS);
    }

    public boolean isFromDeeplink() {
        return mFromDeeplink;
    }

    public void setFromDeeplink(boolean fromDeeplink) {
        mFromDeeplink = fromDeeplink;
    }

    @Override
    public void setTitle(CharSequence title) {
        // super keeps the activity's own title; mTitle is null until onCreate has found it.
        super.setTitle(title);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * Does nothing until a subclass has created the drawer fragment.
     */
    protected void toggleDrawer() {
        if (mNavigationDrawerFragment == null) {
            return;
        }
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            mNavigationDrawerFragment.openDrawer();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then an open search, and only after that falls through to
        // the default behavior, such as popping the back stack.
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else if (isSearchOpen()) {
            closeSearch(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the unread count and the title to fit the current search bar mode.
     */
    protected void refreshToolbar() {
    }

    // HasSearchView

    @Override
    public void setSearchBarMode(int mode) {
        mCurrentSearchBarMode = mode;
        applySearchBarMode();
    }

    protected void applySearchBarMode() {
        if (mSearchView != null) {
            // Only MODE_SEARCH_BAR_SHOWN_ALWAYS keeps the view visible; every other mode hides it
            // until openSearch shows it.
            mSearchView.setVisibility(mCurrentSearchBarMode == MODE_SEARCH_BAR_SHOWN_ALWAYS ? View.VISIBLE : View.GONE);
        }
        // The toolbar is refreshed because the title and badge depend on the mode.
        refreshToolbar();
    }

    @Override
    public void openSearch(boolean animate, MenuItem menuItem) {
        // In disabled mode a request to open the search is ignored.
        if (mCurrentSearchBarMode == MODE_SEARCH_BAR_DISABLED || mSearchView == null) {
            return;
        }
        // Made visible first, since in the hidden modes the view is GONE and opening it would not
        // show.
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.open(animate, menuItem);
    }

    @Override
    public void closeSearch(boolean animated) {
        if (mSearchView == null) {
            return;
        }
        mSearchView.close(animated);
        // Outside the always-shown mode, the view goes back to GONE once search closes.
        if (mCurrentSearchBarMode != MODE_SEARCH_BAR_SHOWN_ALWAYS) {
            mSearchView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSearchOpen() {
        // A hidden search view never counts as open, whatever state it reports.
        return mSearchView != null && mSearchView.getVisibility() == View.VISIBLE && mSearchView.isSearchOpen();
    }

    @Override
    public void setSearchViewListener(SearchViewListener searchViewListener) {
        SearchViewHandler handler = getSearchViewHandler();
        if (handler != null) {
            handler.setSearchViewListener(searchViewListener);
        }
    }

    @Override
    public void submitSearchQuery(String query) {
        if (mSearchView != null) {
            mSearchView.setQuery(query, true);
        }
    }

    @Override
    public void setSearchHint(String s) {
        if (mSearchView != null) {
            mSearchView.setHint(s);
        }
    }

    @Override
    public void clearSearchText() {
        setSearchText("");
    }

    @Override
    public void setSearchText(String text) {
        if (mSearchView != null) {
            // A null or empty text becomes an empty query; the text is set without running a
            // search.
            mSearchView.setQueryWithoutSubmitting(TextUtils.isEmpty(text) ? "" : text);
        }
    }
}
