/*
 * Shows a paged, staggered grid of ads for the search held in the application-wide current
 * parameters controller. It adds category, filter and sell buttons to the host's app bar and
 * builds a sort submenu for the current category. Pages are requested through a ListingConnection
 * whose callbacks feed dataLoaded, which inserts ad slots before handing the page to the base list
 * fragment. A URL passed in the arguments serves as a deep link for the first page; its
 * server-side params are copied into the search fields once, and a filter change switches the deep
 * link off for good. Category pick, filtering, search, refresh and the buy-now header each change
 * the shared fields and then call reloadData, while the current list is cached under one key
 * before an ad opens and restored on return or recreation.
 */
package ph.norravia.modules.listing.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrarel.clm.jninja.Ninja;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import olx.modules.geolocation.data.fields.GeolocationParameterHelper;
import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.modules.geolocation.data.repository.GeolocationCacheRepositoryImpl;
import olx.modules.geolocation.presentation.services.LastLocationService;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.data.parameters.ValueValues;
import olx.presentation.util.ToastUtil;

import ph.com.ralbevo.app.R;
import ph.norravia.adapters.searchview.HasSearchView;
import ph.norravia.adapters.searchview.SearchViewListener;
import ph.norravia.modules.feed.adapters.AdFeedHolder;
import ph.norravia.modules.feed.adapters.SpaceDecoration;
import ph.norravia.modules.feed.data.AdFeedIntermediary;
import ph.norravia.modules.listing.adapters.AdListingAdapter;
import ph.norravia.modules.listing.data.AdListingConnection;
import ph.norravia.modules.listing.holders.EmptyAdListViewHolder;
import ph.norravia.utils.AdListingReindexing;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.activities.ChatsActivity;
import pl.velvolin.activities.pick.CategoryPickActivity;
import pl.velvolin.adapters.recycler.LoadableListAdapterRecycler;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.AdList;
import pl.velvolin.data.ParamFieldsController;
import pl.velvolin.data.Params;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.fields.CategoryParameterField;
import pl.velvolin.data.fields.ProximityParametersHelper;
import pl.velvolin.fragments.AdsFilteringFragment;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.recycler.ListLoadDataFragmentRecycler;
import pl.velvolin.fragments.recycler.adapter.RecyclerViewHeaderFooterAdapter;
import pl.velvolin.fragments.recycler.connection.ListingConnection;
import pl.velvolin.fragments.recycler.connection.ListingConnectionListener;
import pl.velvolin.fragments.recycler.list.LoadingFooterType;
import pl.velvolin.gcm.urbanairship.UrbanAirshipHelper;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.helpers.MainActivityHelper;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.helpers.storage.HistoryStorage;
import pl.velvolin.logic.Categories;
import pl.velvolin.logic.Search;
import pl.velvolin.logic.UserManager;
import pl.velvolin.services.ObserveSearchService;
import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.mixpanel.events.BrowseEvent;
import pl.velvolin.tracker.mixpanel.events.SearchEvent;
import pl.velvolin.tracker.mixpanel.events.StartPostEvent;
import pl.velvolin.tracker.mixpanel.events.filters.ChangeFilterNoResultsEvent;
import pl.velvolin.tracker.mixpanel.events.filters.FilterEvent;
import pl.velvolin.tracker.trackers.events.ChooseSearchEvent;
import pl.velvolin.tracker.trackers.events.TapSellButtonEvent;
import pl.velvolin.tracker.trackers.pages.ListingTrackPage;
import pl.velvolin.tracker.tune.events.StartPostTuneEvent;
import pl.velvolin.utils.CacheAdListingUtils;
import pl.velvolin.utils.StringsUtils;

/**
 * Acts as the listener for swipe refresh, view clicks, the host's search view, feed item taps,
 * both show-more buttons, the header click and the listing connection. Most handlers end in
 * reloadData or a screen launch, so this one class holds the wiring between them.
 */
public class AdListingFragment extends ListLoadDataFragmentRecycler<Ad>
    implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        SearchViewListener,
        AdFeedHolder.ItemClickedListener,
        AdListingAdapter.ShowMoreAdsListener,
        EmptyAdListViewHolder.ShowMoreAdsListener,
        LoaderManagerProvider,
        RecyclerViewHeaderFooterAdapter.OnClickHeaderListener,
        ListingConnectionListener<AdList> {

    /**
     * Argument key for the deep-link URL. Its presence sets mUseDeepLinkParams in onCreate, and
     * getDeepLinkUrl reads it back until a filter change sets isfilterchange.
     */
    public static final String EXTRA_URL = "nextDataUrl";
    /**
     * Argument key whose value onCreate copies into TablicaApplication.listingReferrer; the
     * referrer is later sent with tracking, routing and the filter screen.
     */
    public static final String EXTRA_REFERRER = "referrer";
    /**
     * Saved-state key for showMoreButton, written only while isfilterchange is false.
     */
    public static final String KEY_SHOW_MORE_BUTTON = "showMoreButton";
    /**
     * Menu group id for the sort items. onOptionsItemSelected treats any item in this group as a
     * sort choice and uses the item's order as the key into mAvailableOrders.
     */
    protected static final int GROUP_ORDER = 12345;
    /**
     * Marker for "nothing chosen" in server Params (category, city, region), and the category used
     * to look up orders or search fields when no category is set.
     */
    protected static final String EMPTY_PARAM = "0";

    protected TextView mCategoryTopText;
    protected TextView mCategoryBottomText;
    protected TextView mAdLocationText;
    protected View mCategoryButton;
    protected View mFiltersButton;
    protected ImageView mFiltersLocationIcon;
    protected ImageView mFiltersActiveIcon;
    protected View mPostAdButtonView;
    protected MenuItem mSearchItem;
    protected HasSearchView mSearchViewHost;
    protected View mTabsRoot;
    protected AppBarLayout mToolbarContainer;
    /**
     * Created in onCreate by createListingConnection, so it exists before any page load; it
     * reports back through the ListingConnectionListener methods below.
     */
    protected ListingConnection mConnection;
    /**
     * Built in createAdapter around the shared data list; onItemPressed reads ads from it by
     * position and reloadData clears it.
     */
    protected AdFeedIntermediary mAdFeedIntermediary;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in createEmptyDataContainer, so it stays null until the base class builds the empty
     * view; onResume and onPause check for that.
     */
    protected EmptyAdListViewHolder emptyResultsHolder;
    /**
     * Set only when the marketplace header is inflated, so it is null whenever the remote flag is
     * off.
     */
    private TextView viewAds;

    /**
     * Maps a sort item's order (0, 1, 2, ...) to its order key. appendCategoryDependedMenu refills
     * it on each menu build by overwriting indexes; it is never cleared.
     */
    protected HashMap<Integer, String> mAvailableOrders = new HashMap<>();

    /**
     * Changed only by ObservedSearchReadyEvent and by restored state; the star item's title and
     * icon are picked from it each time the menu is built.
     */
    protected boolean mIsObserved = false;
    /**
     * Drives the visibility of the filter-active icon. It is true after deep-link params are
     * restored or when the server reports more than one parameter label, and false after a failed
     * first page.
     */
    protected boolean mUsingFilters = false;
    /**
     * True while the first successful page should copy its server params into the search fields.
     * It is cleared after that copy, and again when a filter change or a recreation after one
     * turns the deep link off.
     */
    protected boolean mUseDeepLinkParams = false;
    /**
     * Last showMoreButton value from the server; the empty view uses it to decide whether to offer
     * more ads.
     */
    protected boolean showMoreButton = false;
    /**
     * Set when the user filters while a deep-link URL exists. From then on getDeepLinkUrl returns
     * "" and onSaveInstanceState keeps only this flag, so the deep link is not reused after
     * recreation.
     */
    private boolean isfilterchange=false;

    /**
     * Injects all dependencies into this fragment.
     */
    protected void injectDependencies() {
    }

    /**
     * The single string is passed as the referrer, since the first argument of the two-argument
     * overload is null; no EXTRA_URL is stored.
     */
    public static AdListingFragment newInstance(String nextRequestUrl) {
        return newInstance(null, nextRequestUrl);
    }

    /**
     * Empty or null values are left out of the Bundle, so a missing EXTRA_URL key is what marks a
     * non-deep-link listing in onCreate.
     */
    public static AdListingFragment newInstance(String nextRequestUrl, String referrer) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(nextRequestUrl)) {
            args.putString(EXTRA_URL, nextRequestUrl);
        }
        if (!TextUtils.isEmpty(referrer)) {
            args.putString(EXTRA_REFERRER, referrer);
        }

        AdListingFragment fragment = new AdListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only a host that implements HasSearchView is kept; with any other host mSearchViewHost stays
     * null and the null-checked search calls are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HasSearchView) {
            mSearchViewHost = (HasSearchView) context;
        }
    }

    /**
     * Drops the host reference so the fragment holds no activity after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mSearchViewHost = null;
    }

    /**
     * Adds the location header, and the marketplace header when enabled, to the adapter before any
     * data arrives. After recreation the location text is filled at once from the restored
     * totalRows rather than waiting for a new first page.
     */
    @Override
    protected void initListView(Bundle savedInstanceState) {
        super.initListView(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View headerView = inflater.inflate(R.layout.listitem_ad_listing_header, null);

        mAdLocationText = (TextView) headerView.findViewById(R.id.ad_location_text);
        if (savedInstanceState != null) {
            this.setAdLocationText(this.totalRows);
        }
        adapter.addHeader(headerView);
        // The marketplace header appears only when the remote flag "marketplace_enabled" is true.
        // Its view-ads link is hidden when the buy-now filter is already the referrer, because
        // onClickHeader would only hide it anyway.
        if(RemoteConfig.getInstance().getBoolean("marketplace_enabled")){
            View view = inflater.inflate(pl.velvolin.R.layout.listitem_feed_marketplace_header, null);
            adapter.addHeader(view);
            TextView buynow= (TextView) view.findViewById(pl.velvolin.R.id.buynowbanner);
            viewAds = (TextView) view.findViewById(pl.velvolin.R.id.buynowfeeds);
            buynow.setText(Html.fromHtml(getContext().getString(pl.velvolin.R.string.marketplace_listing_header)));
            adapter.setOnClickHeaderListener(this);
            if(TablicaApplication.listingReferrer!=null &&  TablicaApplication.listingReferrer.equals("buy_now")){
                viewAds.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * The search listener is registered here and cleared in onDestroyView. The button row goes in
     * at index 1 of the activity's app bar, after its first child.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mSearchViewHost != null) {
            mSearchViewHost.setSearchViewListener(this);
        }

        initTabroot();

        mToolbarContainer.addView(mTabsRoot, 1);

    }

    /**
     * The row is inflated without a parent and later added to an AppBarLayout found in the
     * activity, so the host layout must contain appbar_layout. Both buttons route to onClick.
     */
    @SuppressLint("InflateParams")
    public void initTabroot() {
        mTabsRoot = LayoutInflater.from(getContext()).inflate(R.layout.inc_ad_listing_top_bar_buttons, null, false);
        mToolbarContainer = (AppBarLayout) getActivity().findViewById(R.id.appbar_layout);

        mCategoryButton = mTabsRoot.findViewById(pl.velvolin.R.id.categoryButton);
        mCategoryButton.setOnClickListener(this);
        mCategoryTopText = (TextView) mTabsRoot.findViewById(pl.velvolin.R.id.categoryTopText);
        mCategoryBottomText = (TextView) mTabsRoot.findViewById(pl.velvolin.R.id.categoryBottomText);

        mFiltersButton = mTabsRoot.findViewById(pl.velvolin.R.id.filtersButton);
        mFiltersLocationIcon = (ImageView) mTabsRoot.findViewById(pl.velvolin.R.id.filterLocationIcon);
        mFiltersActiveIcon = (ImageView) mTabsRoot.findViewById(pl.velvolin.R.id.filterActiveIcon);
        mFiltersButton.setOnClickListener(this);
    }

    /**
     * The app bar belongs to the activity and outlives this view, so the row is removed here;
     * otherwise each new view would add one more row of buttons.
     */
    @Override
    public void onDestroyView() {
        if (mTabsRoot != null) {
            mToolbarContainer.removeView(mTabsRoot);
        }

        if (mSearchViewHost != null) {
            mSearchViewHost.setSearchViewListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public View createRootContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_listing, container, false);
    }

    /**
     * Builds the recycler, a spacing decoration limited to AdFeedHolder rows, the pull-to-refresh
     * circle and the sell button. mainList is assigned here for the base class to use.
     */
    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View adContainer = LayoutInflater.from(getActivity()).inflate(R.layout.inc_ad_listing_data_view, container, false);
        mainList = (RecyclerView) adContainer.findViewById(pl.velvolin.R.id.recycler);

        SpaceDecoration decoration = new SpaceDecoration(getContext());
        decoration.addViewHolderWhiteList(AdFeedHolder.class);
        mainList.addItemDecoration(decoration);

        mSwipeRefreshLayout = (SwipeRefreshLayout) adContainer.findViewById(pl.velvolin.R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Both offsets come from dimension resources, so the refresh circle's start and end
        // positions can differ by configuration.
        int begin = getResources().getDimensionPixelOffset(pl.velvolin.R.dimen.refresh_list_circle_start);
        int end = getResources().getDimensionPixelOffset(pl.velvolin.R.dimen.refresh_list_circle_end);
        mSwipeRefreshLayout.setProgressViewOffset(true, begin, end);

        mPostAdButtonView = adContainer.findViewById(R.id.sell_button);
        mPostAdButtonView.setOnClickListener(this);
        mPostAdButtonView.setOnClickListener(this);

        // Each time the data view is built, the host's search bar is put back in collapsed mode.
        if(mSearchViewHost!=null){
            mSearchViewHost.setSearchBarMode(HasSearchView.MODE_SEARCH_BAR_COLLAPSED);
        }

        return adContainer;
    }

    /**
     * The toolbar texts and icons are rebuilt from the shared parameters on each resume, since
     * other screens such as filtering change those fields while this fragment is paused. EventBus
     * registration here pairs with the unregister in onPause, so observe-search events reach the
     * fragment only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCategoryBaseOnParams();
        setTitleAndSubtitleBaseOnParams();
        EventBus.getDefault().register(this);
        setLocationIconBaseOnParams();
        setFilterIconBaseOnParams();
        LastLocationService.start(getActivity());
        if (emptyResultsHolder != null) {
            emptyResultsHolder.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (emptyResultsHolder != null) {
            emptyResultsHolder.pause();
        }
    }

    /**
     * Ends the app-indexing view started on the first successful page. The host must be a
     * BaseActivity or the cast fails.
     */
    @Override
    public void onStop() {
        ((BaseActivity) getActivity()).getActivityTracker().endAppIndexingView();
        super.onStop();
    }

    /**
     * The connection is created before the base class can start a load. A deep link is used only
     * when the arguments carry EXTRA_URL and, after recreation, only if no filter change happened.
     * After recreation the list comes back from the cache key "baseAdListing" written in
     * onSaveInstanceState or onItemPressed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectDependencies();
        mConnection = createListingConnection(this);
        Bundle arguments = getArguments();
        mUseDeepLinkParams = (arguments != null && arguments.containsKey(EXTRA_URL));
        TablicaApplication.listingReferrer=arguments.getString(EXTRA_REFERRER);

        if (savedInstanceState != null) {
            isfilterchange = savedInstanceState.getBoolean("isfilterchange");
            mUseDeepLinkParams = mUseDeepLinkParams && !isfilterchange;
            mIsObserved = savedInstanceState.getBoolean("isObserved");
            showMoreButton = savedInstanceState.getBoolean(KEY_SHOW_MORE_BUTTON);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if(savedInstanceState!=null){
            data = CacheAdListingUtils.getInstance().getCacheAdListing(getContext(),"baseAdListing");
        }
    }

    /**
     * Requires the ad_listing menu to have a submenu as its third item (index 2); the sort options
     * are appended there. The search item opens the host's search view itself and returns true, so
     * no further handling runs.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isAdded()) {
            inflater.inflate(R.menu.ad_listing, menu);
            appendCategoryDependedMenu(menu.getItem(2).getSubMenu());
            super.onCreateOptionsMenu(menu, inflater);

            mSearchItem = menu.findItem(R.id.action_search);
            mSearchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (mSearchViewHost != null) {
                        mSearchViewHost.openSearch(true, mSearchItem);
                    }
                    return true;
                }
            });

            // The star's title and icon follow mIsObserved. The item is hidden when the app
            // configuration turns observed searches off, whatever the observe state.
            if(isAdded()){
                if (mIsObserved) {
                    menu.findItem(pl.velvolin.R.id.action_favourite)
                            .setTitle(getString(pl.velvolin.R.string.dont_observe_search))
                            .setIcon(pl.velvolin.R.drawable.action_star_selected);
                } else {
                    menu.findItem(pl.velvolin.R.id.action_favourite)
                            .setTitle(getString(pl.velvolin.R.string.observe_search))
                            .setIcon(pl.velvolin.R.drawable.action_star_unselected);
                }

                if (!TablicaApplication.getApp().getConfig().getConfiguration().applicationConfig.showObservedSearches) {
                    menu.findItem(pl.velvolin.R.id.action_favourite).setVisible(false);
                }
            }


        }
    }

    /**
     * For a sort item, the item's order is looked up in mAvailableOrders; for example order 1 maps
     * to the second key added in appendCategoryDependedMenu. The geolocation parameter is cleared
     * before the order field is set, and reloadData then fetches page one and rebuilds the menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getGroupId() == GROUP_ORDER) {
            switch (item.getOrder()) {
                case 0: // post date
                    GATracker.trackEvent("More Options", "Post Date");
                    break;
                case 1:
                    GATracker.trackEvent("More Options", "Price: Cheapest First");
                    break;
                case 2:
                    GATracker.trackEvent("More Options", "Price: Most Expensive First");
                    break;
            }
            item.setChecked(true);
            GeolocationParameterHelper.clearGeolocationParameter(
                    TablicaApplication.getCurrentParametersController().getFields(),
                    new GeolocationCacheRepositoryImpl(getActivity())
            );
            ParameterField field = TablicaApplication.getCurrentParametersController().get("order");
            field.value = mAvailableOrders.get(item.getOrder());
            reloadData();

            return true;
        } else {
            int id = item.getItemId();
            // Consumed with no action, because the click listener set in onCreateOptionsMenu
            // already opened the search.
            if (id == R.id.action_search) {
                return true;
            } else if (id == pl.velvolin.R.id.action_favourite) {
                toggleObserveSearch();
                return true;
            } else if (id == pl.velvolin.R.id.action_mychat) {
                showAllChats();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Sort options come from the orders defined for the current category, or for "0" when no
     * category is set. When the price filter holds non-numeric text, every key containing "price"
     * is dropped; removal runs backwards so later indexes stay valid. For example, keys
     * [created_at:desc, filter_float_price:asc, filter_float_price:desc] with a non-numeric price
     * leave only created_at:desc at index 0, while salary keys are kept.
     */
    protected void appendCategoryDependedMenu(Menu menu) {
        ParamFieldsController paramFieldsController = TablicaApplication.getCurrentParametersController();
        ParameterField field = paramFieldsController.getCategory();

        if (field != null) {
            String category = field.value;
            category = category == null ? EMPTY_PARAM : category;
            ValueValues orders = TablicaApplication.getParametersController().getOrders(category);
            if (orders != null) {
                int longestTextLength = 0;
                String text;
                for (String key : orders.keys) {
                    text = orders.vals.get(key);
                    longestTextLength = text.length() > longestTextLength ? text.length() : longestTextLength;
                }

                int i = 0;

                boolean isNumeric = checkIfPriceIsNumericOrNotSet();
                String value = paramFieldsController.get("order").value;
                boolean selected;

                ArrayList<String> ordersKeysList = new ArrayList<>(orders.keys);

                if (!isNumeric) {
                    for(int j = ordersKeysList.size()-1; j>=0 ; j--){
                        if(ordersKeysList.get(j).contains("price")){
                            ordersKeysList.remove(j);
                        }
                    }
                }

                for (String key : ordersKeysList) {

                    // An item is checked when its key equals the current order value, or when it
                    // is the first item and no order is set.
                    selected = key.equals(value) || (i == 0 && TextUtils.isEmpty(value));
                    mAvailableOrders.put(i, key);
                    // Arguments are evaluated left to right, so the item id and the order both
                    // equal the current index, and i is incremented only afterwards. That order
                    // value is the key stored in mAvailableOrders just above.
                    menu.add(GROUP_ORDER, i, i++, orders.vals.get(key))
                            .setIcon(getOrderIcon(key))
                            .setVisible(true)
                            .setCheckable(true)
                            .setChecked(selected);
                }
            }
        }
        // Exclusive checkable makes the sort group behave like radio buttons, with one checked
        // item at a time.
        menu.setGroupCheckable(GROUP_ORDER, true, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After a filter change away from a deep link, only that flag is saved. No observe flag,
        // show-more flag or cached listing is written, so a recreated fragment starts from
        // defaults.
        outState.putBoolean("isfilterchange", isfilterchange);
        if(!isfilterchange)
        {
            outState.putBoolean("isObserved", mIsObserved);
            outState.putBoolean(KEY_SHOW_MORE_BUTTON, showMoreButton);
            if(data!=null){
                CacheAdListingUtils.getInstance().saveAdListing(getContext(),"baseAdListing",data);
            }
        }

    }

    /**
     * Factory used from onCreate so subclasses can supply another connection; this fragment
     * receives its callbacks.
     */
    protected ListingConnection createListingConnection(ListingConnectionListener<AdList> listener) {
        return new AdListingConnection(getContext(), this, listener);
    }

    /**
     * The column count comes from an integer resource, so the grid width can change with
     * configuration.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        Resources resources = getResources();
        int itemsInRow = resources.getInteger(R.integer.grid_view_column_count);
        return new StaggeredGridLayoutManager(itemsInRow, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * The adapter reads items through the intermediary, which wraps the same list the base class
     * fills. Both show-more paths, the footer here and the empty view, lead to
     * onAdListingShowMoreClicked.
     */
    @Override
    public LoadableListAdapterRecycler<Ad> createAdapter(CopyOnWriteArrayList<Ad> data) {
        mAdFeedIntermediary= new AdFeedIntermediary(getContext(),data,this);
        AdListingAdapter adListingAdapter= new AdListingAdapter(getContext(), layoutManager, mAdFeedIntermediary);
        adListingAdapter.setShowMoreAdsListener(this);
        return adListingAdapter;
    }

    /**
     * A null URL means the server reported no further page, so nothing is requested.
     */
    @Override
    public void startNextPageLoad(String nextPageUrl) {
        if (nextPageUrl != null) {
            mConnection.startNextPageLoad(nextPageUrl);
        }
    }

    /**
     * The deep-link URL is used for page one unless getDeepLinkUrl returns "", which happens after
     * a filter change or without EXTRA_URL; the connection then builds the request from the
     * current fields.
     */
    @Override
    public void loadFirstChunkOfData() {
        String intentUrl = getDeepLinkUrl();
        if (!TextUtils.isEmpty(intentUrl)) {
            mConnection.loadFirstPage(intentUrl);
        } else {
            mConnection.loadFirstPage();
        }
    }

    /**
     * The error button on the no-results view opens the filter screen and tracks the change-filter
     * event.
     */
    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyResultsHolder = new EmptyAdListViewHolder(container);
        emptyResultsHolder.setShowMoreAdsListener(this);
        emptyResultsHolder.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterScreen();
                new ChangeFilterNoResultsEvent().track();
            }
        });
        return emptyResultsHolder.getParentView();
    }

    @Override
    public void onDataDownloadingStart(boolean initialPage) {

    }

    /**
     * Only a failed first page resets the filter icon state and sends the failure tracking; errors
     * on later pages are passed on without tracking.
     */
    @Override
    public void onDataDownloadedWithError(Exception e, boolean initialPage) {
        dataLoadedWithError(e, initialPage);
        if (initialPage) {
            mUsingFilters = false;
            trackAdsDataLoadFailed();
        }
    }

    /**
     * total_ads may be null; it is then passed as 0. On the first page, deep-link params are
     * restored once if the server returned any, which also marks filters as in use. Otherwise
     * filters count as in use when the labels report more than one parameter, so a count of 1
     * gives false and 2 gives true.
     */
    @Override
    public void onDataDownloadedSuccessfully(@NonNull AdList adList, boolean initialPage) {

        if (adList != null) {
            showMoreButton = adList.showMoreButton;
        }

        dataLoaded(adList.ads, adList.next_page_url, adList.total_ads != null ? adList.total_ads : 0, initialPage);

        if (initialPage) {
            if (mUseDeepLinkParams && areParamsPresent(adList.params)) {
                restoreFieldsFromParams(getActivity().getApplicationContext(), adList);
                mUsingFilters = true;
                mUseDeepLinkParams = false;
            } else {
                mUsingFilters = (adList.labels != null && adList.labels.parametersCount > 1);
            }

            // totalRows has already been set by dataLoaded above, including the slot count, so the
            // header reflects the adjusted total.
            setAdLocationText(totalRows);

            ((BaseActivity) getActivity()).getActivityTracker().startAppIndexingView(adList.pageUrl, adList.pageTitle);
        }

        // The show-more footer is added after dataLoaded so it sits below the page just added.
        if (adList.showMoreButton) {
            ((AdListingAdapter) adapter).showMoreAdsFooter();
        }

        trackAdsDataLoadedSuccess(adList, initialPage);
    }

    /**
     * Stops the pull-to-refresh spinner whether the load succeeded or failed.
     */
    @Override
    public void onDataDownloadingFinished(boolean initialPage) {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Passes the server's last showMoreButton value so the no-results view can offer more ads.
     */
    @Override
    protected void showEmptyDataContainer() {
        super.showEmptyDataContainer();
        emptyResultsHolder.showNoResults(showMoreButton);
    }

    @Override
    protected void showError() {
        super.showError();
    }

    /**
     * The current list is cached before the ad screen opens so that onActivityResult can restore
     * it. Position, next page URL and total are passed so the ad screen can continue paging.
     */
    @Override
    public void onItemPressed(int position) {

        CacheAdListingUtils.getInstance().saveAdListing(getContext(),"baseAdListing", (CopyOnWriteArrayList<Ad>) mAdFeedIntermediary.getData());

        TablicaApplication.getApp()
                .getRouting()
                .startAdActivityForResult(this, position, nextDataUrl, totalRows,false,false,
                        TablicaApplication.listingReferrer);

        if(mAdFeedIntermediary.getData().get(position).is_homepage_personalization_ad!=null &&
                mAdFeedIntermediary.getData().get(position).is_homepage_personalization_ad ==1){
            // The page number counts pages of 20 items; for example, position 45 gives 45 / 20 + 1
            // = 3.
            Ninja.addParam("page_number",""+(position/20+1));
        }

        // A personalization record is written only when a search JSON exists, the ad belongs to
        // another user and the remote flag "homepage_personalization_enabled" is on.
        if(TablicaApplication.searchJson!=null &&
                mAdFeedIntermediary.getData().get(position).numericUserId!=UserNameManager.getNumericUserId()&&
                RemoteConfig.getInstance().getBoolean("homepage_personalization_enabled")){

            HashMap<String,String> firsttime= new HashMap();

            if(mAdFeedIntermediary.getData().get(position).categoryId!=null){
                firsttime.put("hp_category_id",mAdFeedIntermediary.getData().get(position).categoryId);
            }

            if(TablicaApplication.searchJson!=null){
                // Strips the literal wrapper from the stored search JSON; for example {"search
                // keyword":"bike"} becomes bike.
                firsttime.put("hp_keyword",TablicaApplication.searchJson.replace("{\"search keyword\":\"","").replace("\"}",""));
            }
            if(mAdFeedIntermediary.getData().get(position).member_address!=null){
                firsttime.put("hp_location",mAdFeedIntermediary.getData().get(position).member_address !=null?mAdFeedIntermediary.getData().get(position).member_address :mAdFeedIntermediary.getData().get(position).city);
            }
            // The remote percentage and a creation time in milliseconds are stored with the record
            // for later reads of the same file.
            firsttime.put("homepage_personalization_percent",RemoteConfig.getInstance().getString("homepage_personalization_percent"));
            firsttime.put("time_created", System.currentTimeMillis()+"");
            FileCache.writeHomePersonalization(getActivity(),firsttime);
        }

    }

    /**
     * The deep-link restore is armed again whenever a deep-link URL is still usable. The cache is
     * cleared so an old list cannot be restored over the refreshed one.
     */
    @Override
    public void onRefresh() {
        mUseDeepLinkParams = !TextUtils.isEmpty(getDeepLinkUrl());
        CacheAdListingUtils.getInstance().clearCachedAdListing();
        reloadInitialData();
    }

    /**
     * The page is reindexed (the two remote-config intervals are passed to recomputeIndex) before
     * the base class adds it; the total counts the ad-slot placeholders (no id) as rows too, so
     * paging stops only after the server's last ad. Thumbnails are preloaded for every item in the
     * list, not only the new ones.
     */
    @Override
    public void dataLoaded(Collection<Ad> data, String nextPageUrl,
                           final int totalItems, boolean initial) {
        // Builds the page with ad-slot placeholders inserted according to the two remote-config
        // intervals.
        AdListingReindexing adListingReindexing = new AdListingReindexing();
        Collection<Ad> page = adListingReindexing.recomputeIndex(data, RemoteConfig.getInstance().getLong("afs_interval"),
                RemoteConfig.getInstance().getLong("nativead_ad_interval"), initial, getContext());
        // Counts placeholders this page added; for example 20 ads returned as 22 items gives 2.
        int slots = page.size() - (data != null ? data.size() : 0);
        // On later pages, placeholders already in the list are added, since the list still holds
        // the old items here. With 3 earlier placeholders the count becomes 5, and a server total
        // of 100 is passed on as 105. A first page replaces the list, so nothing earlier is
        // counted.
        for (Ad ad : initial ? new ArrayList<Ad>() : this.data) {
            slots += ad.id == null ? 1 : 0;
        }
        super.dataLoaded(page, nextPageUrl, totalItems + slots, initial);

        // Also stops the spinner here, since dataLoaded can run from paths that skip
        // onDataDownloadingFinished.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        if (this.data != null) {
            for (Ad ad : this.data) {
                String url = ad.getSmallThumbnail();
                if (!TextUtils.isEmpty(url)) {
                    PicassoHelper.preload(url);
                }
            }
        }
    }

    /**
     * The referrer falls back to "browse_listing" when unset. A category pick applies the
     * category's view type unless the user already chose one, swaps in that category's extra
     * fields, keeps the sort order only if the new category offers it, and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (TablicaApplication.listingReferrer == null) {
            TablicaApplication.listingReferrer = "browse_listing";
        }
        if (Search.handleCategoryPick(requestCode, resultCode, data, getActivity())) {
            SimpleCategory category = data.getParcelableExtra("category");

            if (!UserManager.getUserChangedListType()) {
                UserManager.setViewTypeByString(category.viewType);
            }

            addExtraFields(category.id);
            resetOrderOrRetainCurrent(category.id);
            reloadData();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        else if (Search.handleFiltering(requestCode, resultCode, data, getActivity())) {

            // After filtering over a deep link, the deep link is dropped for good: isfilterchange
            // makes getDeepLinkUrl return "". The list is cleared and page one is fetched from the
            // filter fields.
            if (!getDeepLinkUrl().equals("")) {
                isfilterchange = true;
                mUsingFilters = false;
                mUseDeepLinkParams = false;
                this.data.clear();
                reloadData();
            }
            else{
                // Without a deep link, the sort order is checked against the category that
                // filtering left selected, when one is set.
                if (TablicaApplication.getCurrentParametersController().getCategory().value != null) {
                    resetOrderOrRetainCurrent(TablicaApplication.getCurrentParametersController().getCategory().value);
                }

                reloadData();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }

        // This check runs after and apart from the branches above. For request code 42219 with a
        // cached listing, the shown list is replaced by the cached copy, such as the one saved in
        // onItemPressed.
        if(requestCode == 42219 && CacheAdListingUtils.getInstance().getCacheAdListing(getContext(),"baseAdListing")!=null){
            this.data.clear();

            this.data.addAll(CacheAdListingUtils.getInstance().getCacheAdListing(getContext(),"baseAdListing"));
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Both the category and filter paths clear the deep-link marker on the activity before the
     * user changes the search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case pl.velvolin.R.id.categoryButton:
                CategoryPickActivity.startActivityForResult(this, false, true);
                MainActivityHelper.setFromDeeplink(this, false);
                break;
            case pl.velvolin.R.id.filtersButton:
                showFilterScreen();
                new FilterEvent().track();
                break;
            case R.id.sell_button:
                startPostAd();
                break;
        }
    }

    /**
     * Clears the proximity values, so the next load drops the distance limit, and refreshes both
     * icons to match. The load starts only if none is running, and initialDataLoaded is reset so
     * the base class treats it as a first page.
     */
    @Override
    public void onAdListingShowMoreClicked() {
        adapter.setLoadingFooterType(LoadingFooterType.None);
        Search.clearProximityParameterFieldValues();
        setLocationIconBaseOnParams();
        setFilterIconBaseOnParams();
        if (!isLoading) {
            initialDataLoaded = false;
            loadInitialData(true);
        }
    }

    /**
     * Typed submissions and suggestion taps follow the same path.
     */
    @Override
    public void onSearchSubmitted(String query) {
        submitQuery(query);
    }

    @Override
    public void onSuggestItemClickListener(String query) {
        submitQuery(query);
    }

    /**
     * EventBus calls this on the main thread, and only between onResume and onPause. mIsObserved
     * changes only here, and the menu is invalidated so the star is rebuilt from it.
     */
    public void onEventMainThread(ObserveSearchService.ObservedSearchReadyEvent observedSearchReadyEvent) {
        mIsObserved = observedSearchReadyEvent.observed;
        Toast.makeText(
                getActivity(),
                getString(observedSearchReadyEvent.observed ? R.string.search_added_to_observed : R.string.search_removed_form_observed),
                Toast.LENGTH_SHORT).show();
        if (isAdded()) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    public void onEventMainThread(ObserveSearchService.ObservedSearchErrorEvent observedSearchErrorEvent) {
        ToastUtil.show(getActivity(), observedSearchErrorEvent.error);
    }


    /**
     * Uses the search query as the screen title when present, otherwise the browse title.
     */
    protected void setTitleAndSubtitleBaseOnParams() {
        FragmentActivity context = getActivity();
        if (context instanceof AppCompatActivity) {
            ParameterField field = TablicaApplication.getCurrentParametersController().getQuery();
            if (null != field && null != field.value && !field.value.equals("")) {
                context.setTitle(field.value);
            } else {
                context.setTitle(R.string.menu_browse_ads);
            }
        }
    }

    /**
     * The cache is cleared so onActivityResult cannot restore a list from the previous search.
     * Resetting initialDataLoaded makes loadInitialData fetch page one, and invalidating the menu
     * rebuilds the sort options for the current category.
     */
    protected void reloadData() {
        CacheAdListingUtils.getInstance().clearCachedAdListing();
        mAdFeedIntermediary.clearAllitems();
        initialDataLoaded = false;
        loadInitialData(true);
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * mIsObserved is not changed here. It is updated when ObservedSearchReadyEvent arrives. The
     * current search fields are sent along with the request, so the server finds the search by
     * them.
     */
    public void toggleObserveSearch() {
        if (mIsObserved) {
            ObserveSearchService.startService(getActivity(),
                    ObserveSearchService.UNOBSERVE,
                    SearchHelper.getParamsFromFields(TablicaApplication.getCurrentParametersController().getFields()),
                    "");
        } else {
            //track
            GATracker.trackEvent("More Options", "Add to Favorite Search");

            ObserveSearchService.startService(getActivity(),
                    ObserveSearchService.OBSERVE,
                    SearchHelper.getParamsFromFields(TablicaApplication.getCurrentParametersController().getFields()),
                    "");
        }
    }

    /**
     * The current category is sent to the post screen only when it exists, accepts new ads and has
     * no child categories. Otherwise "" is sent and the flow starts without a category.
     */
    protected void startPostAd() {
        ParameterField field = TablicaApplication.getCurrentParametersController().getCategory();
        Category categoryToSend = Categories.findCategory(getActivity(), field.value);
        if (categoryToSend == null || !categoryToSend.isAddingCategory() || (categoryToSend.childs != null && categoryToSend.childs.size() != 0))
            field = null;
        TablicaApplication.getApp()
                .getRouting()
                .startPostAdActivity(getActivity(), (field == null) ? "" : field.value, null, true);

        new TapSellButtonEvent("via Ad Listing Floating Button").track(getActivity());
        new StartPostEvent().setTapSource("Ad Listing Floating Button").track();
        new StartPostTuneEvent().track();
        MainActivityHelper.setFromDeeplink(this, false);
    }

    /**
     * The fields are copied into a new map before being handed to the filter screen; results come
     * back through onActivityResult.
     */
    protected void showFilterScreen() {
        //create copy of fields so filtering won't change them
        LinkedHashMap<String, ParameterField> fields = new LinkedHashMap<>(TablicaApplication.getCurrentParametersController().getFields());
        CategoryParameterField categoryId = (CategoryParameterField) fields.get("category_id");

        TablicaApplication.getApp()
                .getRouting()
                .startAdsFilteringActivityForResult(this, fields, TablicaApplication.listingReferrer);
        MainActivityHelper.setFromDeeplink(this, false);
    }

    protected void setAdCountText(int count) {

    }

    protected void showAllChats() {
        GATracker.trackEvent("Chat Button Click - Browse Ads Toolbar");
        ChatsActivity.startActivity(getActivity());
    }

    /**
     * The buy-now filter reset runs first and resets the search fields except location, then the
     * query and proximity values are set. An empty query becomes null, clearing the query field
     * and skipping search history.
     */
    protected void submitQuery(String query) {
        mSearchViewHost.closeSearch(true);
        resetBuyNowFilter();
        UrbanAirshipHelper.addkeywordTag(query);
        MainActivityHelper.setFromDeeplink(this, false);
        if (query.length() < 1) {
            query = null;
        }
        if (null != query) {
            HistoryStorage.addToSearchHistory(getActivity(), query);
        }

        // The category row is refreshed here because the buy-now reset above may have changed the
        // category.
        setCategoryBaseOnParams();

        Trackers.track(ChooseSearchEvent.class, getActivity());
        Search.setQueryParameterFieldValue(query);
        Search.setProximityParameterFieldValues(getContext());
        reloadData();
        setTitleAndSubtitleBaseOnParams();
        // Collapses the search action view once the new load has started.
        MenuItemCompat.collapseActionView(mSearchItem);
    }



    //region category
    protected void setCategoryBaseOnParams() {
        CategoryParameterField currentCategorySelection = (CategoryParameterField) TablicaApplication.getCurrentParametersController().getCategory();
        if (currentCategorySelection != null && currentCategorySelection.value != null) {
            mCategoryBottomText.setEllipsize(TextUtils.TruncateAt.END);
            //if category has id like top category id
            if (currentCategorySelection.value.equals(currentCategorySelection.getParentCategoryId())) {
                mCategoryTopText.setVisibility(View.GONE);
                mCategoryBottomText.setText(currentCategorySelection.displayValue);
                mCategoryBottomText.setMaxLines(2);

            } else if (currentCategorySelection.value.equals("0") || TextUtils.isEmpty(currentCategorySelection.value)) {
                setToAllCategories();
            } else {
                mCategoryBottomText.setText(currentCategorySelection.displayValue);
                mCategoryBottomText.setMaxLines(1);
                String parentNameText = currentCategorySelection.getParentCategoryName();
                if (parentNameText != null) {
                    mCategoryTopText.setVisibility(View.VISIBLE);
                    mCategoryTopText.setText(parentNameText);
                } else {
                    mCategoryTopText.setVisibility(View.GONE);
                }
            }
        } else {
            setToAllCategories();
        }
    }

    /**
     * Shows the all-categories labels; it is also used by the buy-now filter, which clears the
     * category.
     */
    protected void setToAllCategories() {
        mCategoryTopText.setVisibility(View.VISIBLE);
        mCategoryTopText.setText(R.string.all);
        mCategoryBottomText.setVisibility(View.VISIBLE);
        mCategoryBottomText.setText(pl.velvolin.R.string.categories);
        mCategoryBottomText.setMaxLines(1);
    }

    /**
     * Builds a fresh default field set, clears its defaults and fills it from the server's params,
     * so earlier search fields are discarded. Category is set only when the id resolves to a known
     * category. City and region are set when not "0" and cleared otherwise, and the server's
     * location label, when present, replaces their names.
     */
    protected void restoreFieldsFromParams(Context context, AdList adList) {
        Params params = adList.params;
        ParameterField field;
        LinkedHashMap<String, ParameterField> fields = TablicaApplication.getCurrentParametersController().generateDefaultParamFields(context);

        Search.clearDefaultValues(fields);

        Category category = Categories.findCategory(context, params.category);
        if (category != null) {
            field = fields.get("category_id");
            field.value = params.category;
            fields.get("category_id").displayValue = category != null ? category.name : null;
            fields.get("category_id").label = category != null ? category.fullPathStr : null;
            if (fields.get("category_id") instanceof CategoryParameterField) {
                ((CategoryParameterField) fields.get("category_id")).parentsList = Search.findParentsForCategory(params.category, fields.get("category_id").displayValue);
            }
        }

        if (!params.city.equals(EMPTY_PARAM)) {
            field = fields.get("city_id");
            field.value = params.city;
            field.displayValue = params.city_name;
            if (adList.labels != null && !TextUtils.isEmpty(adList.labels.location_label)) {
                field.displayValue = adList.labels.location_label;
            }
        } else {
            fields.get("city_id").value = null;
            fields.get("city_id").displayValue = null;
        }

        if (!params.region.equals(EMPTY_PARAM)) {
            fields.get("region_id").displayValue = params.region_name;
            fields.get("region_id").value = params.region;
            if (adList.labels != null && !TextUtils.isEmpty(adList.labels.location_label)) {
                fields.get("region_id").displayValue = adList.labels.location_label;
            }
        } else {
            fields.get("region_id").displayValue = null;
            fields.get("region_id").value = null;
        }

        if (params.params != null) {
            if (!TextUtils.isEmpty(params.params.search_query)) {
                field = fields.get("q");
                field.value = params.params.search_query;
                fields.get("q").displayValue = params.params.search_query;
            }
            // Checked after search_query, so search_term wins when both are present.
            if (!TextUtils.isEmpty(params.params.search_term)) {
                field = fields.get("q");
                field.value = params.params.search_term;
                fields.get("q").displayValue = params.params.search_term;
            }
        }

        // Replaces any category-specific fields with those defined for the deep-link category.
        SearchHelper.removeExtraParams(fields);
        List<ParameterField> extraFields = Search.getSearchDefinitionForCategory(params.category);
        for (ParameterField extraField : extraFields) {
            extraField.isVisible = true;
            fields.put(extraField.name, extraField);
        }

        // A non-global marker field set to "1" records that these fields came from a deep link.
        field = new ParameterField("deeplink", "deeplink", "", null, false);
        field.isGlobal = false;
        field.value = "1";
        fields.put("deeplink", field);

        // Installs the new fields as the current search, then redraws the toolbar from them; the
        // filter icon is handled by the caller.
        TablicaApplication.getCurrentParametersController().setSearchFields(fields);
        setCategoryBaseOnParams();
        setLocationIconBaseOnParams();
        setTitleAndSubtitleBaseOnParams();
    }

    /**
     * The location icon shows when any one of three holds: a city display value, a place when the
     * remote flag "geolocation_enabled" is on, or active proximity parameters.
     */
    private void setLocationIconBaseOnParams() {

        ParamFieldsController paramFieldsController = TablicaApplication.getCurrentParametersController();
        boolean hasCity = paramFieldsController.getCity() != null && !TextUtils.isEmpty(paramFieldsController.getCity().displayValue);
        boolean hasPlace = RemoteConfig.getInstance().getBoolean("geolocation_enabled") && !((PlacesParameterField) paramFieldsController.get("place")).isEmpty();
        boolean hasGps = ProximityParametersHelper.isProximityParametersActive(paramFieldsController.getFields());

        if (hasCity || hasPlace || hasGps) {
            mFiltersLocationIcon.setVisibility(View.VISIBLE);
        } else {
            mFiltersLocationIcon.setVisibility(View.GONE);
        }
    }

    private void setFilterIconBaseOnParams() {

        if (mUsingFilters) {
            mFiltersActiveIcon.setVisibility(View.VISIBLE);
        } else {
            mFiltersActiveIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the header only for a positive count. City text wins over region, region over nearby,
     * and nearby over the nationwide text; a leading "Whole " is removed, so "Whole Cebu" reads as
     * Cebu.
     */
    protected void setAdLocationText(int count) {
        if (count > 0) {
            ParamFieldsController paramFieldsController = TablicaApplication.getCurrentParametersController();
            ParameterField cityField = paramFieldsController.getCity();
            ParameterField regionField = paramFieldsController.getRegion();
            if (cityField != null && !TextUtils.isEmpty(cityField.displayValue)) {
                String city = StringsUtils.removePrefix(cityField.displayValue, "Whole ");
                mAdLocationText.setText(getString(R.string.ad_listing_header_ads_in_location, city));
            } else if (regionField != null && !TextUtils.isEmpty(regionField.displayValue)) {
                String region = StringsUtils.removePrefix(regionField.displayValue, "Whole ");
                mAdLocationText.setText(getString(R.string.ad_listing_header_ads_in_location, region));
            } else if (ProximityParametersHelper.isProximityParametersActive(paramFieldsController.getFields())) {
                mAdLocationText.setText(getString(R.string.ad_listing_header_ads_found_nearby));
            } else {
                mAdLocationText.setText(R.string.ad_listing_header_ads_entire_philippines);
            }
            mAdLocationText.setVisibility(View.VISIBLE);
        } else {
            mAdLocationText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "" once a filter change has happened or when no URL argument exists, never null.
     */
    protected String getDeepLinkUrl(){
        String nextDataUrl = "";
        Bundle arguments = getArguments();

        if(!isfilterchange){
            nextDataUrl = arguments != null ? arguments.getString(EXTRA_URL, "") : "";
        }
        return nextDataUrl;

    }

    /**
     * Returns true when there is no price field, it is not a PriceParameterField, its map is null
     * or every non-empty value parses as a float. For example {from: "100", to: ""} gives true and
     * {from: "abc"} gives false.
     */
    protected boolean checkIfPriceIsNumericOrNotSet() {

        boolean isNumeric = true;
        ParameterField field = TablicaApplication.getCurrentParametersController().getPrice();
        if (field != null && field instanceof PriceParameterField) {
            PriceParameterField priceParameterField = (PriceParameterField) field;
            if(priceParameterField.value !=null){
                for (Map.Entry<String, String> entry : priceParameterField.value.entrySet()) {
                    if(!TextUtils.isEmpty(entry.getValue())){
                        try {

                            Float.parseFloat(entry.getValue());
                        } catch (NumberFormatException e) {
                            isNumeric = false;
                            break;
                        }
                    }
                }
            }

        }
        return isNumeric;
    }

    /**
     * Sort keys without a matching icon fall back to the overflow icon.
     */
    protected int getOrderIcon(String key) {
        int icon;
        switch (key) {
            case "created_at:desc":
                icon = pl.velvolin.R.drawable.action_latest;
                break;
            case "filter_float_price:asc":
            case "filter_float_salary_to:asc":
                icon = pl.velvolin.R.drawable.action_cheapest;
                break;
            case "filter_float_price:desc":
            case "filter_float_salary_to:desc":
                icon = pl.velvolin.R.drawable.action_expensive;
                break;
            default:
                icon = pl.velvolin.R.drawable.ic_action_overflow;
        }
        return icon;
    }

    /**
     * Looks at the first 15 loaded ads at most and counts each under the first id returned for its
     * category. The root of the most counted id is returned; for example 9 ads under A and 6 under
     * B give A. Ties go to whichever id reaches the highest count first in HashMap iteration
     * order, and with no usable category the lookup gets null.
     */
    protected Category determineCategoryFilter() {
        Map<String, Integer> groupCounter = new HashMap<>();
        int categoryToQueryLimitMax = 15;
        String mostPopularCategory = null;
        int items = data.size();
        int max = Math.min(categoryToQueryLimitMax, items);
        for (int i = 0; i < max; i++) {
            Ad ad = data.get(i);
            if (!TextUtils.isEmpty(ad.categoryId)) {
                List<String> categories = Categories.findParentCategoryId(ad.categoryId);
                if (categories != null && !categories.isEmpty()) {
                    String parentCategoryId = categories.get(0);
                    int currentCounter = groupCounter.containsKey(parentCategoryId) ? groupCounter.get(parentCategoryId) + 1 : 1;
                    groupCounter.put(parentCategoryId, currentCounter);

                    currentCounter = 0;
                    for (Map.Entry<String, Integer> strings : groupCounter.entrySet()) {
                        if (currentCounter < strings.getValue()) {
                            currentCounter = strings.getValue();
                            mostPopularCategory = strings.getKey();
                        }
                    }
                }
            }
        }

        return Categories.getRootCategoryById(mostPopularCategory);
    }

    //endregion

    protected boolean areParamsPresent(Params params) {
        boolean present = false;
        if (params != null) {
            if (!params.category.equals(EMPTY_PARAM)) {
                present = true;
            } else if (!params.city.equals(EMPTY_PARAM)) {
                present = true;
            } else if (!params.region.equals(EMPTY_PARAM)) {
                present = true;
            } else if (params.params != null && !TextUtils.isEmpty(params.params.search_query)) {
                present = true;
            }
        }
        return present;
    }

    /**
     * The old extra fields are removed and kept aside, the new category's search and view fields
     * are added as visible, and old values are copied across where the ranges match. An empty
     * category id is looked up as "0".
     */
    protected void addExtraFields(String category) {
        HashMap<String, ParameterField> fields = TablicaApplication.getCurrentParametersController().getFields();

        HashMap<String, ParameterField> extraFields = SearchHelper.removeExtraParamsAndReturn(fields);

        List<ParameterField> extraSearchFields;

        if (TextUtils.isEmpty(category)) {
            category = EMPTY_PARAM;
        }

        extraSearchFields = Search.getSearchFieldsDefinitionForCategory(category, true);
        for (ParameterField extraField : extraSearchFields) {
            extraField.isVisible = true;
            fields.put(extraField.name, extraField);
        }
        for (ParameterField extraField : Search.getViewFieldsDefinitionForCategory(category)) {
            extraField.isVisible = true;
            fields.put(extraField.name, extraField);
        }

        AdsFilteringFragment.transferOldValuesToNewParamsIfSameRanges(fields, extraFields);
    }

    /**
     * Skipped while proximity parameters are active. Otherwise the order is cleared when the new
     * category (or "0") does not offer it; for example "filter_float_salary_to:asc" becomes "" in
     * a category without that key.
     */
    protected void resetOrderOrRetainCurrent(String newCategoryId) {
        ValueValues newOrders;
        ParameterField orderField;
        boolean containsId;
        if (!ProximityParametersHelper.isProximityParametersActive(TablicaApplication.getCurrentParametersController().getFields())) {
            newCategoryId = newCategoryId == null ? EMPTY_PARAM : newCategoryId;
            newOrders = TablicaApplication.getParametersController().getOrders(newCategoryId);
            if (newOrders != null) {
                orderField = TablicaApplication.getCurrentParametersController().get("order");
                String orderInParams = orderField.value;
                containsId = newOrders.keys.contains(orderInParams);
                if (!containsId)
                    orderField.value = "";
            }
        }
    }


    /**
     * clearAdapter receives the initialPage flag. A first page is tracked as page 1, or 0 when
     * empty, while later pages use the server's page number and are tracked only when it is
     * present.
     */
    private void trackAdsDataLoadedSuccess (AdList adList, boolean clearAdapter){
        ListingTrackPage listingPage = prepareTrackListingBaseOnParams();
        if (clearAdapter) {
            if (adList.ads != null && adList.ads.size() > 0){
                listingPage.setPage(1);
            } else {
                listingPage.setPage(0);
            }

            if (adList.total_ads != null && adList.total_ads > 0){
                Ninja.addParam("resultCount",String.valueOf(adList.total_ads));
                Ninja.addParam("adsOnPage",String.valueOf(adList.adsOnPage));
            }
        } else {
            if (adList != null && adList.page != null) {
                Ninja.addParam("resultCount",String.valueOf(adList.total_ads));
                Ninja.addParam("adsOnPage",String.valueOf(adList.adsOnPage));
                listingPage.setPage(adList.page);
            }
        }

        if (adList != null && adList.ads != null){
            // The ids are joined as a bracketed list; ads 5 and 7 give "[5,7]". The capacity
            // allows about ten characters per id.
            StringBuilder adIds = new StringBuilder(2 + 10 * adList.ads.size());
            adIds.append("[");
            for(Iterator<Ad> i = adList.ads.iterator(); i.hasNext();){
                adIds.append(i.next().id);
                if(i.hasNext()){
                    adIds.append(",");
                }
            }
            adIds.append("]");
            Ninja.addParam("ads",adIds.toString());
        }

        listingPage.setTapSource(TablicaApplication.listingReferrer);
        listingPage.track(getActivity());
        prepareMixPanelTracker(adList);
    }

    /**
     * A failed first page is tracked as page 0 with the same category, location and keyword data.
     */
    private void trackAdsDataLoadFailed () {
        ListingTrackPage listingPage = prepareTrackListingBaseOnParams();
        listingPage.setPage(0);
        listingPage.track(getActivity());
    }

    /**
     * With a parents list, parent names fill hierarchy levels 0, 1, ... and the current category
     * takes the next level; parents [A, B] put the category at level 2. Without a keyword the
     * result set is tagged "browse".
     */
    private ListingTrackPage prepareTrackListingBaseOnParams() {
        ListingTrackPage listingTrackPage = new ListingTrackPage();
        ParamFieldsController paramFieldsController = TablicaApplication.getCurrentParametersController();
        if (paramFieldsController.fieldExistsAndHasDisplayValue("category_id")) {
            ParameterField field = paramFieldsController.get("category_id");
            if (field instanceof CategoryParameterField) {
                ArrayList<SerializablePair<String, String>> parentsList = ((CategoryParameterField) field).parentsList;
                if (parentsList != null) {
                    int i = 0;
                    for (SerializablePair<String, String> category : parentsList) {
                        listingTrackPage.setCategoryHierarchy(i++, category.second);
                    }
                    listingTrackPage.setCategoryHierarchy(i, paramFieldsController.getCategory().displayValue);
                }
            } else {
                listingTrackPage.setCategory(paramFieldsController.getCategory().displayValue);
            }
        }
        if (paramFieldsController.fieldExistsAndHasDisplayValue("region_id")) {
            listingTrackPage.setProvince(paramFieldsController.getRegion().displayValue);
        }
        if (paramFieldsController.fieldExistsAndHasDisplayValue("city_id")) {
            listingTrackPage.setCity(paramFieldsController.getCity().displayValue);
        }
        if (paramFieldsController.fieldExistsAndHasDisplayValue("q")) {
            listingTrackPage.setKeyword(paramFieldsController.getQuery().displayValue);
        }
        else {
            Ninja.addParam("resultSetType","browse");
        }

        listingTrackPage.setVisitorId(UserNameManager.getNumericUserId());

        return listingTrackPage;
    }

    /**
     * A non-empty query display value sends a text search event with the result count; any other
     * load sends a browse event with the referrer and category filter instead.
     */
    private void prepareMixPanelTracker(AdList adList){
        if (adList != null) {
            SearchEvent searchEvent = new SearchEvent();
            BrowseEvent browseEvent = new BrowseEvent();
            ParamFieldsController paramFieldsController = TablicaApplication.getCurrentParametersController();
            if (paramFieldsController.fieldExistsAndHasDisplayValue("category_id")) {
                ParameterField field = paramFieldsController.get("category_id");
                if (field instanceof CategoryParameterField) {
                    ArrayList<SerializablePair<String, String>> parentsList = ((CategoryParameterField) field).parentsList;
                    if (parentsList != null) {
                        int i = 0;
                        for (SerializablePair<String, String> category : parentsList) {
                            browseEvent.setCategoryHierarchy(i++, category.second);
                        }
                        browseEvent.setCategoryHierarchy(i, paramFieldsController.getCategory().displayValue);
                    }
                } else {
                    browseEvent.setCategory1(paramFieldsController.getCategory().displayValue);
                }
            }

            if (paramFieldsController.getQuery() != null && paramFieldsController.getQuery().displayValue != null && !paramFieldsController.getQuery().displayValue.isEmpty()) {
                if (adList != null && adList.total_ads != null) {
                    searchEvent.setResultCount(adList.total_ads);
                }
                searchEvent
                    .setType("Text")
                    .setSearchKeyword(paramFieldsController.getQuery().displayValue)
                    .track();
            } else {
                browseEvent.setReferrer(TablicaApplication.listingReferrer);

                Map<String, String> urlEncodedFilters = new HashMap<>();
                // Any failure, such as a null JSON or a missing key, is ignored and leaves the
                // filter map empty.
                try {
                    urlEncodedFilters.put("search[category_id]", new JSONObject(TablicaApplication.searchJson).getString("search[category_id]"));
                } catch (Exception e) {
                }
                browseEvent.setFilters(urlEncodedFilters);
                browseEvent.track();
            }
        }
    }

    /**
     * Applies the buy-now filter unless it is already the referrer, and hides the view-ads link in
     * both cases.
     */
    @Override
    public void onClickHeader(View view) {
        if(!"buy_now".equals(TablicaApplication.listingReferrer)){
            filterBuyNowAds();
        }
        viewAds.setVisibility(View.INVISIBLE);

    }

    /**
     * Drops the buy-now state by resetting the search fields except location and the referrer, and
     * shows the view-ads link again when the header exists.
     */
    public void resetBuyNowFilter() {
        TablicaApplication.getCurrentParametersController().resetSearchFieldsExceptLocation(getContext());
        TablicaApplication.listingReferrer = "browse_listing";
        if (viewAds!=null){
            viewAds.setText(getString(pl.velvolin.R.string.marketplace_view_ads));
            viewAds.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The referrer is set before the fields are reset and the buy-now values are applied. The
     * category row is set to all categories and page one is reloaded.
     */
    public void filterBuyNowAds(){
        TablicaApplication.listingReferrer = "buy_now";
        TablicaApplication.getCurrentParametersController().resetSearchFieldsExceptLocation(getContext());
        Search.setBuyNowParameterFieldValues();
        setToAllCategories();
        reloadData();
    }
}
