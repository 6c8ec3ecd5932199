/*
 * Pages through the ads of a cached listing and extends it page by page. onCreate copies the
 * cached ads that have an id into ads and sizes the adapter by numberOfAllAds. onPageSelected
 * starts a NextPageTask on the last loaded ad or beyond, and onNextPageLoaded appends that page,
 * rewrites the cache and rebuilds the adapter. nextPageTask doubles as a guard, so one load runs
 * at a time. The result of a favourite change arrives as a broadcast, received only while resumed.
 */
package pl.velvolin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

import olx.presentation.util.ToastUtil;
import pl.velvolin.R;
import pl.velvolin.adapters.adverts.AdFragmentPageAdapterLoadable;
import pl.velvolin.data.AdList;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.advert.BaseAdFragment;
import pl.velvolin.fragments.recycler.ListLoadDataFragmentRecycler;
import pl.velvolin.helpers.managers.ObservedAdsManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.services.ObserveAdIntentService;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.utils.CacheAdListingUtils;

/**
 * The ad pager opened from a listing: the listing's ads (from the listing cache) page by page,
 * starting at the tapped one. Swiping onto the last page loads the listing's next page, which is
 * added to the cache so the listing shows it on return. The menu's star adds the shown ad to the
 * favourites or removes it.
 */
public class AdActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Set by Routing before the start, so quick repeated taps open one pager only; cleared here.
     */
    public static boolean isOpeningActivity = false;

    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_NEXT_PAGE_URL = "nextAdvertPageUrl";
    public static final String EXTRA_NUMBER_OF_ALL_ADS = "numberOfAllAds";
    public static final String EXTRA_FAVORITES_MODE = "favoritesMode";
    public static final String EXTRA_FROM_CATEGORIES = "openedFromCategories";
    public static final String EXTRA_REFERRER = "adReferrer";
    public static final String CACHE_KEY = "baseAdListing";
    /**
     * Only the next page URL survives a restore; the ads are read again from the cache.
     */
    private static final String STATE_NEXT_PAGE_URL = "nextPageUrl";

    protected ViewPager pager;
    protected AdFragmentPageAdapterLoadable adapter;
    /**
     * Holds only ads with an id; the same instance is passed to every adapter built here.
     */
    protected CopyOnWriteArrayList<Ad> ads;
    protected String nextPageUrl;
    /**
     * Total ads the pager is told about; ads.size() below it, together with a non-null
     * nextPageUrl, means more pages can be loaded.
     */
    protected int numberOfAllAds;
    protected boolean favoritesMode;
    /**
     * Non-null while a page load runs. onPageSelected starts none while it is set, and
     * onNextPageLoaded clears it.
     */
    protected NextPageTask nextPageTask;
    protected String cacheKey;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        isOpeningActivity = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_pager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        nextPageUrl = intent.getStringExtra(EXTRA_NEXT_PAGE_URL);
        numberOfAllAds = intent.getIntExtra(EXTRA_NUMBER_OF_ALL_ADS, 0);
        favoritesMode = intent.getBooleanExtra(EXTRA_FAVORITES_MODE, false);
        // A restored URL replaces the intent's one, which may point at a page already loaded.
        if (savedInstanceState != null) {
            nextPageUrl = savedInstanceState.getString(STATE_NEXT_PAGE_URL);
        }

        // The home feed keeps its list under its own key.
        String referrer = intent.getStringExtra(EXTRA_REFERRER);
        // Any other referrer, null included, reads the ordinary listing key.
        cacheKey = Trackers.REFERRER_AD_FEED_ALL_ADS.equals(referrer) || Trackers.REFERRER_AD_FEED_INTEREST.equals(referrer)
                ? ListLoadDataFragmentRecycler.CACHE_NEARBYLISTING : CACHE_KEY;
        CopyOnWriteArrayList<Ad> cached = CacheAdListingUtils.getInstance().getCacheAdListing(this, cacheKey);
        // When the cache holds nothing, the loop walks this still-empty list, so the pager starts
        // with no ads.
        ads = new CopyOnWriteArrayList<Ad>();
        // Real ads only: the listing's ad-slot placeholders (no id) are left out.
        for (Ad ad : cached != null ? cached : ads) {
            if (ad.id != null) {
                ads.add(ad);
            } else if (ads.size() < position) {
                // Each placeholder before the target moves it back one. For example, cached [a0,
                // p1, a2, p3, a4, a5] with position 5 ends at 3, which is still a5; a placeholder
                // at or after the target does not shift it.
                position--;
            }
        }
        // The passed count is kept only if it covers the loaded ads and a next page exists. For
        // example, 40 loaded with no next URL gives 40, and so does a passed count of 20.
        if (numberOfAllAds < ads.size() || nextPageUrl == null) {
            numberOfAllAds = ads.size();
        }

        pager = (ViewPager) findViewById(R.id.adPager);
        adapter = new AdFragmentPageAdapterLoadable(getSupportFragmentManager(), ads, numberOfAllAds);
        adapter.setTrackData(true, intent.getBooleanExtra(EXTRA_FROM_CATEGORIES, false), intent.getStringExtra(EXTRA_REFERRER));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // Only a fresh start jumps to the tapped ad. After a restore, the ViewPager's own saved
        // state picks the page, and an out-of-range position leaves page 0.
        if (savedInstanceState == null && position < adapter.getCount()) {
            pager.setCurrentItem(position, false);
        }
        // Run once by hand, so the first page shown can start a load and the menu reflects it,
        // whether or not the pager reported a selection.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ObserveAdIntentService.BROADCAST_ACTION_OBSERVED);
        filter.addAction(ObserveAdIntentService.BROADCAST_ACTION_OBSERVED_ERROR);
        // Paired with the unregister in onPause.
        registerReceiver(observeAdReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(observeAdReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no page lands on a
        // destroyed activity.
        if (nextPageTask != null) {
            nextPageTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_NEXT_PAGE_URL, nextPageUrl);
    }

    public Ad getCurrentAd() {
        // Null before the pager exists, and for a page past the last loaded ad.
        int item = pager != null ? pager.getCurrentItem() : -1;
        return item >= 0 && item < ads.size() ? ads.get(item) : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ui_menu_ad, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favourite = menu.findItem(R.id.ui_action_favourite);
        Ad ad = getCurrentAd();
        if (favourite != null) {
            favourite.setVisible(ad != null);
            // Favourite state needs an id, so an ad without one shows the add state.
            boolean observed = ad != null && ad.id != null && ObservedAdsManager.isFavorited(ad.id);
            favourite.setTitle(observed ? R.string.ui_remove_favourite : R.string.ui_add_favourite);
            favourite.setIcon(observed ? R.drawable.ui_star_on : R.drawable.ui_star_off);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.ui_action_favourite) {
            Ad ad = getCurrentAd();
            if (ad != null) {
                // Nothing changes here; the star and the fragments refresh only when
                // observeAdReceiver gets a broadcast.
                ObserveAdIntentService.startObserveAdService(this, ad);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Every finish, Up included, returns the current page under EXTRA_POSITION with RESULT_OK,
        // or 0 when there is no pager.
        Intent result = new Intent();
        result.putExtra(EXTRA_POSITION, pager != null ? pager.getCurrentItem() : 0);
        setResult(RESULT_OK, result);
        super.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Reaching the last loaded ad (or the loading page after it) loads the listing's next page.
     */
    @Override
    public void onPageSelected(int position) {
        // There are four guards: on or past the last loaded ad, a URL to load, fewer ads than the
        // total, and no load already running. For example, with 20 of 45 loaded, selecting index
        // 19 starts one load.
        if (position >= ads.size() - 1 && nextPageUrl != null && ads.size() < numberOfAllAds && nextPageTask == null) {
            nextPageTask = new NextPageTask();
            nextPageTask.execute(nextPageUrl);
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected void onNextPageLoaded(AdList adList) {
        // Cleared first, so a failed load can be retried by selecting a page again.
        nextPageTask = null;
        if (adList == null) {
            ToastUtil.show(this, R.string.ui_loading_error);
            return;
        }
        // Appends in place to the list the old adapter holds; the new adapter below receives the
        // same list.
        ads.addAll(adList.ads);
        nextPageUrl = adList.next_page_url;
        // No further URL or an empty page ends paging: the total drops to what is loaded, so
        // onPageSelected stops asking.
        if (nextPageUrl == null || adList.ads.isEmpty()) {
            numberOfAllAds = ads.size();
        }
        CacheAdListingUtils.getInstance().saveAdListing(this, cacheKey, ads);
        // A new adapter carries the new count. The current page is saved before setAdapter and put
        // back after it without animation.
        adapter = new AdFragmentPageAdapterLoadable(getSupportFragmentManager(), ads, numberOfAllAds);
        int current = pager.getCurrentItem();
        pager.setAdapter(adapter);
        pager.setCurrentItem(current, false);
    }

    private final BroadcastReceiver observeAdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ObserveAdIntentService.BROADCAST_ACTION_OBSERVED.equals(intent.getAction())) {
                boolean added = intent.getBooleanExtra(ObserveAdIntentService.BROADCAST_EXTRA_ADDED_TO_OBSERVED, false);
                // ADDED_TO_OBSERVED tells add from remove; the only other registered action, the
                // error one, shows the generic error.
                ToastUtil.show(context, added ? R.string.added_to_observed : R.string.removed_from_observed);
            } else {
                ToastUtil.show(context, R.string.error_default);
            }
            // Each ad fragment rechecks its own favourite state, then the menu star is rebuilt.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseAdFragment) {
                    ((BaseAdFragment) fragment).recheckIfFavourited();
                }
            }
            supportInvalidateOptionsMenu();
        }
    };

    /**
     * Loads one further page of the listing (or of the favourites).
     */
    protected class NextPageTask extends AsyncTask<String, Void, AdList> {
        @Override
        protected AdList doInBackground(String... urls) {
            try {
                // favoritesMode picks the observed ads call. Any exception becomes null, which
                // onNextPageLoaded shows as a loading error.
                return favoritesMode ? CommunicationV2.getNextObservedAds(urls[0]) : CommunicationV2.getNextAds(urls[0]);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(AdList adList) {
            // Skipped once finishing, so no toast or adapter swap happens on a closing screen.
            if (!isFinishing()) {
                onNextPageLoaded(adList);
            }
        }
    }
}
