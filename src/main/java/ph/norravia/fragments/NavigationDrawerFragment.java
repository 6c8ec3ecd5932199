/*
 * Builds and runs the app's left navigation drawer: a list of menu entries, each carrying a
 * callback, whose contents depend on login state, remote config flags, test mode and a debug
 * preference. The host activity must call setUp with its DrawerLayout before the drawer toggle is
 * used; onCreateView then inflates the list and fills the adapter through buildMenu, which clears
 * and re-adds every entry. A tap goes through selectItem to the entry's callback, whose boolean
 * result decides whether the drawer closes after a short delay. EventBus events about favourites,
 * user name, unread messages and Facebook linking rebuild the menu while the fragment is attached,
 * and logout runs through a loader that clears local user data and starts the mandatory login
 * screen.
 */
package ph.norravia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.com.ralbevo.app.R;
import ph.norravia.activities.OLXAppSettingsActivity;
import ph.norravia.adapters.MainMenuAdapter;
import ph.norravia.dependency.debug.DebugActivity;
import ph.norravia.modules.listing.fragments.AdListingFragment;
import ph.norravia.modules.postad.data.cache.PostAdCache;
import ph.norravia.modules.profile.activities.OLXUserProfileActivity;
import ph.norravia.modules.profile.fragments.FacebookConnectDialogFragment;
import ph.norravia.modules.registration.activities.MandatoryLoginActivity;
import ph.norravia.utils.DialogUtils;
import ph.norravia.utils.ListViewUtils;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.norravia.android.util.popup.MenuItemListener;
import pl.velvolin.activities.ChatsActivity;
import pl.velvolin.activities.MainActivity;
import pl.velvolin.activities.profile.LoginActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.net.responses.MessageUnreadCountResponse;
import pl.velvolin.fragments.AbstractNavigationDrawerFragment;
import pl.velvolin.fragments.ObservedTabFragment;
import pl.velvolin.fragments.dialogs.AboutAppDialogFragment;
import pl.velvolin.fragments.lists.SettingsDrawerPopupManager;
import pl.velvolin.fragments.lists.SettingsDrawerPopupManager.SettingsItem;
import pl.velvolin.fragments.myaccount.TransparentActionBarHelper;
import pl.velvolin.fragments.myaccount.settings.SettingsFragment;
import pl.velvolin.helpers.MainActivityHelper;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.helpers.managers.ObservedSearchesManager;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.Search;
import pl.velvolin.logic.loaders.myolx.OlxLogOutLoader;
import pl.velvolin.services.UserDetailsSyncIntentService;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.mixpanel.events.StartPostEvent;
import pl.velvolin.tracker.mixpanel.events.WinTogetherLinkClickedEvent;
import pl.velvolin.tracker.mixpanel.events.profile.TapEditProfileEvent;
import pl.velvolin.tracker.mixpanel.events.profile.TapMyProfileEvent;
import pl.velvolin.tracker.mixpanel.screens.LeftDrawerMenu;
import pl.velvolin.tracker.ninja.events.HomeNinjaEvent;
import pl.velvolin.tracker.trackers.events.TapOrderDashboard;
import pl.velvolin.tracker.trackers.events.TapSellButtonEvent;
import pl.velvolin.tracker.tune.events.StartPostTuneEvent;
import pl.velvolin.utils.CacheAdListingUtils;

/**
 * Listens to the Google API client's connection callbacks only because the client built in
 * onCreate requires listeners; all three callbacks at the end of the class are empty.
 */
public class NavigationDrawerFragment extends AbstractNavigationDrawerFragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code used when the profile header starts the login screen; onActivityResult matches
     * it to open ads management after a successful login.
     */
    protected static final int REQUEST_CODE_LOGIN_MY_OLX = 5523;
    /**
     * Tag set on the categories header item so scrollToCategories can find its adapter position.
     */
    protected static final String TAG_CATEGORIES = "categories";
    /**
     * Remember the position of the selected item.
     */
    protected static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Maps a category id string to its drawer icon; buildCategories falls back to resource 0 for
     * any id missing here. The map is made unmodifiable in the static block, so it cannot change
     * after class load.
     */
    protected static Map<String, Integer> CATEGORY_ICON_MAP;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("1", R.drawable.ic_menu_categories_phones);
        map.put("5", R.drawable.ic_menu_categories_computers);
        map.put("16", R.drawable.ic_menu_categories_electronics);
        map.put("52", R.drawable.ic_menu_categories_home);
        map.put("77", R.drawable.ic_menu_categories_health);
        map.put("87", R.drawable.ic_menu_categories_clothing);
        map.put("94", R.drawable.ic_menu_categories_sports);
        map.put("134", R.drawable.ic_menu_categories_baby);
        map.put("137", R.drawable.ic_menu_categories_realestate);
        map.put("146", R.drawable.ic_menu_categories_cars);
        map.put("173", R.drawable.ic_menu_categories_services);
        map.put("244", R.drawable.ic_menu_categories_jobs);
        map.put("265", R.drawable.ic_menu_categories_business);
        map.put("43", R.drawable.ic_menu_categories_pets);
        map.put("306", R.drawable.ic_menu_categories_construction);
        map.put("313", R.drawable.ic_menu_categories_heavy_machinery);
        map.put("148", R.drawable.ic_menu_categories_motorcycles);
        map.put("322", R.drawable.ic_menu_accessories_for_pets);
        CATEGORY_ICON_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Cast from the attaching context, so the host must be a MainActivity; cleared on detach, so
     * menu callbacks that use it assume the fragment is still attached.
     */
    protected MainActivity mainActivity;
    /**
     * Whether the state was restored from a saved instance.
     */
    protected boolean mFromSavedInstanceState;

    /**
     * The view hosting this fragment inside the drawer layout.
     */
    protected View mFragmentContainerView;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    protected ActionBarDrawerToggle mDrawerToggle;

    protected DrawerLayout mDrawerLayout;
    protected ListView mDrawerListView;
    /**
     * Position compared in selectItem; starts at -1 so no real row matches it, and it is written
     * to and restored from the saved instance state.
     */
    protected int mCurrentSelectedPosition = -1;
    protected MainMenuAdapter adapter;
    /**
     * Used by the logout callback to post the menu rebuild and back-stack clearing to the main
     * thread after the loader result has been handled.
     */
    protected Handler handler = new Handler();
    private GoogleApiClient mGoogleApiClient;
    /**
     * Handler used to close the drawer after a short delay.
     */
    protected final Handler mDrawerHandler = new Handler();

    /**
     * Registering with EventBus here, and unregistering in onDetach, limits the onEventMainThread
     * handlers to the time a MainActivity is attached; the cast fails with ClassCastException for
     * any other host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared before unregistering, but EventBus delivers on the main thread, so no handler
        // runs between the two calls.
        mainActivity = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment has a saved bundle; a fresh one keeps the -1 position and
        // leaves mFromSavedInstanceState false.
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
        // enableAutoManage ties the client's connect and disconnect to the host activity's
        // lifecycle, so the fragment never calls connect itself; it needs getActivity to be
        // non-null, which holds in onCreate.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.CREDENTIALS_API)
                .enableAutoManage(getActivity(), this)
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the fragment take part in options menu creation, so onCreateOptionsMenu and
        // onOptionsItemSelected below are called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerListView = (ListView) inflater.inflate(pl.velvolin.R.layout.fragment_navigation_drawer, container, false);
        // Every row tap goes through selectItem, which looks up the row's callback in the adapter
        // by position.
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // With no choice mode the list never marks a row as checked; selection is handled only
        // through the callbacks.
        mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_NONE);

        adapter = new MainMenuAdapter(getActivity());

        // The adapter is filled before being attached to the list, so the first layout already
        // shows the full menu.
        buildMenu();
        mDrawerListView.setAdapter(adapter);
        return mDrawerListView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment can restore the position in onCreate.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mDrawerToggle is created in setUp, so a configuration change before setUp has run throws
        // a NullPointerException here.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        // The global menu is added only while the drawer is open; the open and close callbacks in
        // setUp invalidate the options menu, which calls this method again and adds or drops the
        // items.
        if (mDrawerLayout != null && isDrawerOpen()) {
            inflater.inflate(pl.velvolin.R.menu.global, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle handle the home/up icon tap that opens or closes the drawer; like
        // onConfigurationChanged, this needs setUp to have run.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login started by the profile header leads here,
        // switching the main content to the ads management fragment and adding it to the back
        // stack.
        if (requestCode == REQUEST_CODE_LOGIN_MY_OLX && resultCode == Activity.RESULT_OK) {
            mainActivity.switchFragment(TablicaApplication.getApp().getRouting().createAdsManagementFragment(), true);
        }
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    /**
     * Returns null when the fragment is detached or the host is not an AppCompatActivity.
     */
    protected ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        ActionBar actionBar = null;
        if (activity != null && activity instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        }
        return actionBar;
    }

    @Override
    public void openDrawer() {
        // Does nothing, including the screen tracking, until setUp has supplied the layout.
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
            new LeftDrawerMenu().track();
        }
    }

    /**
     * Rebuilds the whole list from scratch rather than updating single rows, so every event
     * handler can call it whenever user state changes.
     */
    @Override
    public void buildMenu() {
        addMenuItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isDrawerOpen() {
        // False before setUp, so callers such as onCreateOptionsMenu can use it without a null
        // check.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public void setUp(FragmentActivity activity, int fragmentId, DrawerLayout drawerLayout) {
        // The fragment's container view is what the layout opens and closes, so fragmentId must be
        // the id of the drawer's child view in the activity.
        mFragmentContainerView = activity.findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(pl.velvolin.R.drawable.drawer_shadow, GravityCompat.START);

        // ActionBarDrawerToggle ties together the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(
                activity,         /* host Activity */
                mDrawerLayout,    /* DrawerLayout object */
                pl.velvolin.R.string.drawer_open,  /* "open drawer" description for accessibility */
                pl.velvolin.R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer events can arrive after the fragment has been removed; returning early
                // avoids using getActivity or the fragment's state then.
                if (!isAdded()) {
                    return;
                }
                hideKeyboard();
                // Forces the options menu to be recreated so onCreateOptionsMenu can add the
                // global menu now that the drawer is open.
                activity.supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                if (!isAdded()) {
                    return;
                }
                // Recreating the menu now that isDrawerOpen is false removes the global menu items
                // again.
                activity.supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Status bar colouring needs API 21 or later; older devices leave it unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window w = activity.getWindow();
                    //noinspection ResourceAsColor
                    w.setStatusBarColor(TransparentActionBarHelper.adjustAlpha(-657931, Math.min(slideOffset * 3, 1)));
                }
            }
        };

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the current message, by which time the layout has restored whether
                // the drawer was open, so the toggle icon matches that state.
                mDrawerToggle.syncState();
            }
        });

        // The toggle receives all drawer events, which is how the open, close and slide overrides
        // above get called.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Tapping the row at mCurrentSelectedPosition does nothing; for any other row the callback's
     * return value decides whether the drawer closes, and a row without a callback keeps the
     * drawer open.
     */
    protected void selectItem(int position) {
        boolean closeNavigationDrawer = false;
        if (mCurrentSelectedPosition != position) {
            MainMenuAdapter.OnMenuItemSelected selectedCallback = adapter.getItem(position).selectedCallback;
            if (selectedCallback != null) {
                closeNavigationDrawer = selectedCallback.onItemSelected();
            } else {
                closeNavigationDrawer = false;
            }
        }
        if (closeNavigationDrawer) {
            clearDrawerDelayed();
        }
    }

    /**
     * Without a layout, that is before setUp, nothing is posted; otherwise the drawer closes 90
     * milliseconds after the tap.
     */
    protected void clearDrawerDelayed() {
        if (mDrawerLayout != null) {
            mDrawerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeNavigationDrawer();
                }
            }, 90);
        }
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // is done.
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Unlike closeDrawer it has no null check, so it must only be called after setUp;
     * clearDrawerDelayed checks the layout before posting this call.
     */
    public void closeNavigationDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }


    @Override
    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }


    /**
     * Shows a two-entry popup anchored to the header's overflow view; whichever entry is picked,
     * the drawer then closes after the usual delay.
     */
    protected void showSettingsPopup(View view) {
        List<SettingsItem> list = Arrays.asList(SettingsItem.Settings, SettingsItem.Logout);
        final SettingsDrawerPopupManager settingsDrawerPopupManager = new SettingsDrawerPopupManager(getActivity(), list, view, new MenuItemListener<SettingsItem>() {
            @Override
            public void onMenuItemPressed(SettingsItem item) {
                switch (item) {
                    case Settings:
                        new TapEditProfileEvent().setTapSource("Side Bar Menu").track();
                        OLXAppSettingsActivity.startActivity(getActivity());
                        break;

                    case Logout:
                        // Loader id 1 is restarted so each logout creates a new OlxLogOutLoader
                        // rather than reusing a finished result; logoutCallback destroys that
                        // loader when it finishes.
                        getLoaderManager().restartLoader(1, null, logoutCallback);
                        break;
                }

                clearDrawerDelayed();
            }
        });
        settingsDrawerPopupManager.showMenu();
    }

    protected void addMenuItems() {
        // Login state for the rows below comes from a non-empty username, while the header's tap
        // callback checks UserNameManager.isLoggedIn when it runs.
        boolean logged = !TextUtils.isEmpty(UserNameManager.getUsername());
        adapter.clearItems();
        // The profile header is always the first row: a tap opens the own profile when logged in,
        // or the login screen for REQUEST_CODE_LOGIN_MY_OLX otherwise, and it always returns true
        // so the drawer closes.
        adapter.addItem(new MainMenuAdapter.LeftMenuItemMyAccount(
                getString(R.string.menu_my_profile),
                pl.velvolin.R.drawable.ic_menu_manage_ads,
                new MainMenuAdapter.OnMenuItemSelected() {
                    @Override
                    public boolean onItemSelected() {
                        if (UserNameManager.isLoggedIn()) {
                            OLXUserProfileActivity.startUserProfileActivity(getContext(), UserNameManager.getNumericUserId(), "Own Profile");
                        } else {
                            LoginActivity.startActivityForResult(NavigationDrawerFragment.this, REQUEST_CODE_LOGIN_MY_OLX);
                        }
                        new TapMyProfileEvent().setTapSource("Side Bar Menu- Header").track();
                        return true;
                    }
                },
                new MainMenuAdapter.LeftMenuItem.OverflowListener() {
                    @Override
                    public void onOverflowClicked(View v) {
                        showSettingsPopup(v);
                    }
                },
                new MainMenuAdapter.LeftMenuItem.SetImageResourceListener() {
                    @Override
                    public void onSetImageResource(CircleImageView circleImageView) {
                        // The Facebook photo link is read up to three times; a null or empty link
                        // falls back to the default profile drawable.
                        if (UserNameManager.getProfileFBPhoto() != null && !UserNameManager.getProfileFBPhoto().isEmpty()) {
                            PicassoHelper.loadImage(UserNameManager.getProfileFBPhoto(), circleImageView);
                        } else {
                            circleImageView.setImageResource(pl.velvolin.R.drawable.ic_user_profile);
                        }
                    }
                }
        ));


        // In test mode an informational row shows the test server; its callback returns false, so
        // tapping it leaves the drawer open.
        if (ApiPrefs.isTestMode(getActivity())) {
            adapter.addItem(new MainMenuAdapter.LeftMenuItem(
                    "Test server: " + ApiPrefs.getTestServer(getActivity()),
                    pl.velvolin.R.drawable.ic_menu_home,
                    new MainMenuAdapter.OnMenuItemSelected() {
                        @Override
                        public boolean onItemSelected() {
                            return false;
                        }
                    }
            ));
        }
        adapter.addItem(new MainMenuAdapter.LeftMenuItemPostAd(
                getString(pl.velvolin.R.string.menu_post_new_ad),
                pl.velvolin.R.drawable.ic_menu_sell,
                new MainMenuAdapter.OnMenuItemSelected() {
                    @Override
                    public boolean onItemSelected() {
                        GATracker.trackEvent("Tap of Side Bar Menu", "Post Ad");

                        // Starts the post-ad flow and then sends the tracking events, which read
                        // no result from the started activity.
                        TablicaApplication.getApp().getRouting().startPostAdActivity(getActivity(), null, null, true);

                        new TapSellButtonEvent("via Side Bar").track(getActivity());
                        new StartPostEvent().setTapSource("Side Bar").track();

                        new StartPostTuneEvent().track();
                        return true;
                    }
                }
        ));
        adapter.addItem(new MainMenuAdapter.LeftMenuItem(
                getString(pl.velvolin.R.string.menu_home),
                pl.velvolin.R.drawable.ic_menu_home,
                new MainMenuAdapter.OnMenuItemSelected() {
                    @Override
                    public boolean onItemSelected() {
                        GATracker.trackEvent("Tap of Side Bar Menu", "Home");
                        new HomeNinjaEvent().track(getContext());

                        // The query value is cleared after going home, so the home screen comes
                        // back without the previous search text.
                        mainActivity.goBackHome();
                        TablicaApplication.getCurrentParametersController().getQuery().clearValue();
                        return true;
                    }
                }
        ));
        // The two rows that need an account are added only when a username exists, so after logout
        // the menu shrinks on the next buildMenu.
        if (logged) {
            adapter.addItem(new MainMenuAdapter.LeftMenuItem(
                    getString(pl.velvolin.R.string.menu_my_profile),
                    pl.velvolin.R.drawable.ic_menu_my_profile,
                    new MainMenuAdapter.OnMenuItemSelected() {
                        @Override
                        public boolean onItemSelected() {
                            new TapMyProfileEvent().setTapSource("Side Bar Menu").track();
                            OLXUserProfileActivity.startUserProfileActivity(getContext(), UserNameManager.getNumericUserId(), "Own Profile");
                            return true;
                        }
                    }
            ));
        }
        if (logged) {
            adapter.addItem(new MainMenuAdapter.LeftMenuItem(
                    getString(R.string.menu_manage_ads),
                    pl.velvolin.R.drawable.ic_menu_manage_ads,
                    new MainMenuAdapter.OnMenuItemSelected() {
                        @Override
                        public boolean onItemSelected() {
                            GATracker.trackEvent("Tap of Side Bar Menu", "My Account");
                            mainActivity.switchFragment(TablicaApplication.getApp().getRouting().createAdsManagementFragment(), true);
                            return true;
                        }
                    }
            ));
        }
        adapter.addItem(new MainMenuAdapter.LeftMenuItem(
                getString(R.string.menu_browse_ads),
                pl.velvolin.R.drawable.ic_menu_browse,
                new MainMenuAdapter.OnMenuItemSelected() {
                    @Override
                    public boolean onItemSelected() {
                        GATracker.trackEvent("Tap of Side Bar Menu", "Browse ads");

                        // Search fields except location are reset, then proximity and the other
                        // preset values are applied, and the cached listing is cleared before the
                        // listing fragment is created so it loads afresh.
                        TablicaApplication.getCurrentParametersController().resetSearchFieldsExceptLocation(getActivity());

                        Search.setProximityParameterFieldValues(getContext());
                        Search.setCodParameterFieldValues();
                        CacheAdListingUtils.getInstance().clearCachedAdListing();
                        mainActivity.switchFragment(AdListingFragment.newInstance("browse_listing"), true);
                        return true;
                    }
                }
        ));
        adapter.addItem(new MainMenuAdapter.LeftMenuItemMyChat(
                        getString(R.string.menu_chat),
                        pl.velvolin.R.drawable.ic_menu_chat,
                        new MainMenuAdapter.OnMenuItemSelected() {
                            @Override
                            public boolean onItemSelected() {
                                GATracker.trackEvent("Chat Button Click - Navigation Drawer");
                                ChatsActivity.startActivity(getActivity());
                                return true;
                            }
                        }
                )
        );

        // The orders row depends on the remote config marketplace flag read during each rebuild,
        // so a changed flag shows up only after buildMenu runs again.
        if (RemoteConfig.getInstance().getBoolean("marketplace_enabled")) {
            adapter.addItem(new MainMenuAdapter.LeftMenuItemOrders(
                            getString(pl.velvolin.R.string.menu_orders),
                            R.drawable.ic_menu_orders,
                            new MainMenuAdapter.OnMenuItemSelected() {
                                @Override
                                public boolean onItemSelected() {
                                    GATracker.trackEvent("Tap on Order Dashboard  - Navigation Drawer");
                                    new TapOrderDashboard().track(getContext());
                                    // The page address is built from the configured domain, a
                                    // fixed path and the current user's JWT as a query parameter,
                                    // read when the row is tapped.
                                    TablicaApplication.getApp().getRouting().startWebViewActivity(getContext(),
                                            TablicaApplication.getApp().getConfig().getDomain() + "autologin/selling/orders/?token=" + UserNameManager.getJwt(), getString(R.string.olx_philippines));
                                    return true;
                                }
                            }
                    )
            );
        }

        adapter.addItem(new MainMenuAdapter.LeftMenuItemFavorites(
                        getString(R.string.menu_favourites),
                        pl.velvolin.R.drawable.ic_menu_favorite,
                        new MainMenuAdapter.OnMenuItemSelected() {
                            @Override
                            public boolean onItemSelected() {
                                GATracker.trackEvent("Tap of Side Bar Menu", "Favorites");
                                mainActivity.switchFragment(ObservedTabFragment.newInstance(), true);
                                return true;
                            }
                        }
                )
        );

        // Shown under the same marketplace flag as orders; the search fields are reset before the
        // buy-now values are set so no earlier filter carries over into the feed.
        if (RemoteConfig.getInstance().getBoolean("marketplace_enabled")) {
            adapter.addItem(new MainMenuAdapter.LeftMenuItem(
                    getString(pl.velvolin.R.string.menu_buy_now_ads),
                    pl.velvolin.R.drawable.ic_menu_buy_now,
                    new MainMenuAdapter.OnMenuItemSelected() {
                        @Override
                        public boolean onItemSelected() {
                            TablicaApplication.getCurrentParametersController().resetSearchFieldsExceptLocation(getContext());
                            Search.setBuyNowParameterFieldValues();
                            GATracker.trackEvent("Tap of Side Bar Menu", "Buy Now Feed");
                            mainActivity.switchFragment(AdListingFragment.newInstance("buy_now"), true);
                            return true;
                        }
                    }
            ));
        }

        // Categories come after the main rows and before the secondary rows, so the header that
        // scrollToCategories looks for sits in the middle of the list.
        buildCategories();
        if (RemoteConfig.getInstance().winTogetherEnabled()) {
            adapter.addItem(new MainMenuAdapter.LeftMenuItemSecondary(
                    getString(pl.velvolin.R.string.win_together),
                    new MainMenuAdapter.OnMenuItemSelected() {
                        @Override
                        public boolean onItemSelected() {
                            TablicaApplication.getApp().getRouting().startWebViewActivity(getActivity(),
                                    "http://promo.example/wintogether/",
                                    getString(pl.velvolin.R.string.win_together));
                            new WinTogetherLinkClickedEvent().setTapSource("Sidebar").track();
                            return true;
                        }
                    }
            ));
        }
        adapter.addItem(new MainMenuAdapter.LeftMenuItemSecondary(
                getString(pl.velvolin.R.string.menu_about_app),
                new MainMenuAdapter.OnMenuItemSelected() {
                    @Override
                    public boolean onItemSelected() {
                        AboutAppDialogFragment.show(getActivity());
                        return true;
                    }
                }
        ));
        adapter.addItem(new MainMenuAdapter.LeftMenuItemSecondary(
                getString(pl.velvolin.R.string.menu_help),
                new MainMenuAdapter.OnMenuItemSelected() {
                    @Override
                    public boolean onItemSelected() {
                        TablicaApplication.getApp().getRouting().startWebViewActivity(getActivity(),
                                "http://help.example/hc/en-us",
                                getString(pl.velvolin.R.string.menu_help));
                        return true;
                    }
                }
        ));
        // The debug row is added only when the stored "debugmode" preference equals 1; any other
        // value hides it.
        int mode = Preferences.getInt(getActivity(), "debugmode");
        if (mode == 1) {

            adapter.addItem(new MainMenuAdapter.LeftMenuItemSecondary(
                    getString(pl.velvolin.R.string.menu_debug),
                    new MainMenuAdapter.OnMenuItemSelected() {
                        @Override
                        public boolean onItemSelected() {
                            Intent i = new Intent(getContext(), DebugActivity.class);
                            startActivity(i);
                            return true;
                        }
                    }
            ));
        }
        new LoaderManager.LoaderCallbacks<TaskResponse<Boolean>>() {
            @Override
            public Loader<TaskResponse<Boolean>> onCreateLoader(int id, Bundle args) {
                Toast.makeText(getActivity(), pl.velvolin.R.string.logging_out, Toast.LENGTH_SHORT).show();
                return new OlxLogOutLoader(getActivity());
            }

            @Override
            public void onLoadFinished(Loader<TaskResponse<Boolean>> loader, TaskResponse<Boolean> data) {
                if (data.error != null || data.data == null) {
                    Toast.makeText(getActivity(), pl.velvolin.R.string.loggin_connection_error, Toast.LENGTH_SHORT).show();
                } else {
                    if (data.data) {
                        getLoaderManager().destroyLoader(0);
                        Toast.makeText(getActivity(), pl.velvolin.R.string.logout_successfully, Toast.LENGTH_SHORT).show();
                        ObservedAdsManager.setItemsAndRefreshCount(new ArrayList<>());
                        ObservedSearchesManager.setCount(0);
                        if (UserNameManager.isFacebookLoggedIn()) {
                            LoginManager.getInstance().logOut();
                        }

                        PostAdCache.removeCache(getContext());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                buildMenu();
                                MainActivityHelper.clearStack(NavigationDrawerFragment.this);
                                MandatoryLoginActivity.startActivity(getActivity());
                            }
                        });
                    }
                }
                getLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(Loader<TaskResponse<Boolean>> loader) {
            }
        };
    }

    /**
     * Handles the logout started from the settings popup; its result goes through three cases: an
     * error or missing result shows a connection error, a false result shows nothing, and a true
     * result clears local user data.
     */
    protected LoaderManager.LoaderCallbacks<TaskResponse<Boolean>> logoutCallback = new LoaderManager.LoaderCallbacks<TaskResponse<Boolean>>() {
        @Override
        public Loader<TaskResponse<Boolean>> onCreateLoader(int id, Bundle args) {
            Toast.makeText(getActivity(), pl.velvolin.R.string.logging_out, Toast.LENGTH_SHORT).show();
            return new OlxLogOutLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<TaskResponse<Boolean>> loader, TaskResponse<Boolean> data) {
            // A null data field is treated like an error, so the unboxing of data.data below is
            // reached only with a non-null Boolean.
            if (data.error != null || data.data == null) {
                Toast.makeText(getActivity(), pl.velvolin.R.string.loggin_connection_error, Toast.LENGTH_SHORT).show();
            } else {
                if (data.data) {
                    // Besides the logout loader, a successful logout also destroys any loader with
                    // id 0.
                    getLoaderManager().destroyLoader(0);
                    Toast.makeText(getActivity(), pl.velvolin.R.string.logout_successfully, Toast.LENGTH_SHORT).show();
                    // Favourites and saved-search counts are zeroed locally, and the Facebook SDK
                    // session is ended only when the user was logged in through it.
                    ObservedAdsManager.setItemsAndRefreshCount(new ArrayList<>());
                    ObservedSearchesManager.setCount(0);
                    if (UserNameManager.isFacebookLoggedIn()) {
                        LoginManager.getInstance().logOut();
                    }

                    PostAdCache.removeCache(getContext());
                    // Posting lets this callback finish before the menu is rebuilt, the back stack
                    // is cleared and the mandatory login screen is started.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            buildMenu();
                            MainActivityHelper.clearStack(NavigationDrawerFragment.this);
                            TablicaApplication.getApp().getRouting().startMandatoryLoginActivity(getActivity());
                        }
                    });
                }
            }
            // Runs for every outcome, so the next logout tap always starts the loader anew through
            // restartLoader.
            getLoaderManager().destroyLoader(1);
        }

        @Override
        public void onLoaderReset(Loader<TaskResponse<Boolean>> loader) {
        }
    };

    /**
     * Adds a tagged header and then one row per category returned by Categories.getCategories, in
     * that order.
     */
    protected void buildCategories() {
        MainMenuAdapter.LeftMenuItem tag = new MainMenuAdapter.LeftMenuItemHeader(
                getString(pl.velvolin.R.string.categories));
        tag.setTag(TAG_CATEGORIES);
        adapter.addItem(tag);
        for (final Category c : Categories.getCategories(getContext(), true, false)) {
            // Looks up the icon by category id: an id of "5" gives the computers icon, while an id
            // missing from the map gives 0.
            Integer iconRes = CATEGORY_ICON_MAP.get(c.id);
            adapter.addItem(new MainMenuAdapter.LeftMenuItemCategory(
                    c.name,
                    iconRes != null ? iconRes : 0,
                    new MainMenuAdapter.OnMenuItemSelected() {
                        @Override
                        public boolean onItemSelected() {
                            TablicaApplication.getCurrentParametersController().resetSearchFieldsExceptLocation(getActivity());
                            // The category is captured per loop pass, so each row applies its own
                            // category after the search fields except location are reset.
                            SimpleCategory category = new SimpleCategory(c);
                            Search.setCategoryFieldAndOtherFields(category, category.searchRoutingParams, null);
                            Search.setProximityParameterFieldValues(getContext());

                            mainActivity.switchFragment(AdListingFragment.newInstance("browse_listing"), true);
                            CacheAdListingUtils.getInstance().clearCachedAdListing();
                            return true;
                        }
                    }
            ));
        }
    }

    @Override
    public void scrollToCategories() {
        // Scrolls to the categories header by its tag, so it keeps working when the number of rows
        // above it changes with login state or remote config.
        ListViewUtils.smoothScrollToPosition(mDrawerListView, adapter.findItemPositionByTag(TAG_CATEGORIES));
    }

    /**
     * Each of the count and user events below rebuilds the whole menu on the main thread, which
     * keeps the badges and header in step with the shared managers.
     */
    public void onEventMainThread(ObservedAdsManager.ObservedAdsCountChangedEvent event) {
        buildMenu();
    }

    public void onEventMainThread(ObservedSearchesManager.ObservedSearchesCountChangedEvent event) {
        buildMenu();
    }

    public void onEventMainThread(UserNameManager.UserNameChangedEvent event) {
        buildMenu();
        // The Facebook connect dialog is offered once: only when a numeric user id exists, no
        // Facebook id or photo is stored, and the one-time preference is unset; the preference is
        // set right after, so later name changes skip it.
        if (UserNameManager.getNumericUserId() != null
                && UserNameManager.getFbId() == null
                && UserNameManager.getProfileFBPhoto() == null
                && !Preferences.getBoolean(getContext(), "oneTimeFBConnectModal", false)) {
            DialogUtils.addAvatarDialog(this, FacebookConnectDialogFragment.TAP_SOURCE_ONBOARDING,
                    getString(R.string.fb_connect_dialog_onboarding));
            Preferences.setPreference(getContext(), "oneTimeFBConnectModal", true);
        }
    }

    public void onEventMainThread(MessageUnreadCountResponse event) {
        buildMenu();
    }

    /**
     * Stores the linked Facebook photo, name and id before rebuilding, so the header shows the new
     * picture.
     */
    public void onEventMainThread(SettingsFragment.SuccessfulFbLinkEvent event) {
        UserNameManager.setFBProfilePicture(event.fbPhotoLink);
        UserNameManager.setName(event.fbName);
        UserNameManager.setFbId(event.fbId);
        buildMenu();
    }

    /**
     * Clears the same three values the link event sets, so the header falls back to the default
     * profile drawable.
     */
    public void onEventMainThread(SettingsFragment.SuccessfulFbUnlinkEvent event) {
        UserNameManager.setFBProfilePicture(null);
        UserNameManager.setName(null);
        UserNameManager.setFbId(null);
        buildMenu();
    }

    public void onEventMainThread(UserDetailsSyncIntentService.MenuLoadedEvent event) {
        // Copies the photo and name from the synced user details into UserNameManager before
        // rebuilding, so the header reads the fresh values.
        UserNameManager.setFBProfilePicture(event.data.myOlxCounters.fb_profile_photo);
        UserNameManager.setName(event.data.myOlxCounters.name);
        buildMenu();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

}
