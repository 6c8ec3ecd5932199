/*
 * Shows a paged grid of ads. The fragment retains itself across configuration changes and creates
 * a listing connection in onCreate, and loadFirstChunkOfData and startNextPageLoad hand their work
 * to that connection. Results come back through the ListingConnectionListener callbacks into
 * dataLoaded, which stops the pull-to-refresh spinner and preloads thumbnails. The ad list is
 * saved to a cache under "nearbyListing" when state is saved or an ad is opened, and is read back
 * from it when onCreate receives saved state. Subclasses change the feed type and supply
 * dependency injection, which onCreate runs before it builds the connection.
 */
package ph.norravia.modules.feed.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrarel.clm.jninja.Ninja;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import olx.presentation.data.fields.ParameterField;

import ph.norravia.modules.feed.adapters.AdFeedAdapter;
import ph.norravia.modules.feed.adapters.AdFeedHolder;
import ph.norravia.modules.feed.adapters.SpaceDecoration;
import ph.norravia.modules.feed.data.AdFeedIntermediary;
import ph.norravia.modules.feed.data.AdFeedListingConnection;
import ph.norravia.modules.feed.data.AdFeedType;
import ph.norravia.utils.AdListingReindexing;

import pl.velvolin.R;
import pl.velvolin.adapters.recycler.LoadableListAdapterRecycler;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.AdList;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.recycler.ListLoadDataFragmentRecycler;
import pl.velvolin.fragments.recycler.connection.ListingConnection;
import pl.velvolin.fragments.recycler.connection.ListingConnectionListener;
import pl.velvolin.helpers.FileCache;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.tracker.RemoteConfig;
import pl.velvolin.utils.CacheAdListingUtils;

public class BaseAdFeedListFragment extends ListLoadDataFragmentRecycler<Ad>
        implements SwipeRefreshLayout.OnRefreshListener, AdFeedHolder.ItemClickedListener, LoaderManagerProvider, ListingConnectionListener<AdList> {

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected AdFeedIntermediary mAdFeedIntermediary;
    /**
     * This same map object is handed to the listing connection in onCreate. Subclasses fill it
     * before a first-page load.
     */
    protected HashMap<String, ParameterField> mSearchFields = new HashMap<>();
    protected ListingConnection mConnection;

    /**
     * Empty hook called in onCreate before createListingConnection, so any field a subclass
     * injects here is set before the connection is built.
     */
    protected void injectDependencies(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mainList.addItemDecoration(new SpaceDecoration(getContext()));
        return view;
    }

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view_with_refresh, container, false);
        mainList = (RecyclerView) view.findViewById(R.id.recycler);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Pulling to refresh calls onRefresh on this fragment, which reloads the initial data.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    public void onResume() {
        super.onResume();
        getActivity().setTitle("");
        // Any failure here is swallowed and the personalization file is kept. This covers a
        // missing "time_created" value, text that is not a number, and a bad remote setting in
        // getHoursDay.
        if (FileCache.readHomePersonalization(getActivity()) != null) {
            try {
                removeCacheByTime(Long.parseLong(FileCache.readHomePersonalization(getActivity()).get("time_created")));
            } catch (Exception exMessage) {

            }
        }
    }


    public void removeCacheByTime(long timeCreated) {
        // Hours are truncated by integer division. With a setting of "2" (48 hours), a file
        // created 50 hours ago is removed, while one created 47.9 hours ago counts as 47 and is
        // kept.
        long hourDiff = (System.currentTimeMillis() - timeCreated) / (1000 * 60 * 60);
        if (hourDiff >= getHoursDay())
            FileCache.removeHomePersonalization(getActivity());
    }

    public int getHoursDay() {
        // The remote value must be a whole number of days as text. Anything else throws
        // NumberFormatException, which onResume catches.
        return Integer.parseInt(RemoteConfig.getInstance().getString("homepage_personalization_day")) * 24;  //get days multiply by 24 hours
    }

    public AdFeedType getFeedType(){
        return AdFeedType.All;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment instance is kept across configuration changes, so this setup is not
        // repeated on rotation.
        setRetainInstance(true);
        injectDependencies();

        // The connection is created after injection, so a subclass's getFeedType and injected
        // fields are ready when the connection is built.
        mConnection = createListingConnection(this);

        if (savedInstanceState != null) {
            // When saved state is present, the ad list is taken from the "nearbyListing" cache
            // written in onSaveInstanceState or onItemPressed.
            data = CacheAdListingUtils.getInstance().getCacheAdListing(getContext(), "nearbyListing");
        }
    }

    protected ListingConnection createListingConnection(ListingConnectionListener<AdList> listener){
        return new AdFeedListingConnection(getContext(), this, listener, getFeedType(), mSearchFields);
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager(){
        // The column count comes from a resource, so it can differ between screen configurations.
        final int columns = getResources().getInteger(ph.com.ralbevo.app.R.integer.grid_view_column_count);
        return new StaggeredGridLayoutManager( columns, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    public LoadableListAdapterRecycler<Ad> createAdapter(CopyOnWriteArrayList<Ad> data) {
        
        Log.d("test", "baseAdfeed: "+ data.size());
        
        // The intermediary wraps the same data list with this fragment as its click listener.
        // onItemPressed later reads ads back through it by position.
        mAdFeedIntermediary = new AdFeedIntermediary(getContext(), data, this);
        return new AdFeedAdapter(getContext(), layoutManager, mAdFeedIntermediary);
    }

    @Override
    public void startNextPageLoad(String nextPageUrl) {
        // A null next-page URL means there are no more pages, so nothing is requested.
        if (nextPageUrl != null) {
            mConnection.startNextPageLoad(nextPageUrl);
        }
    }

    @Override
    public void loadFirstChunkOfData() {
        mConnection.loadFirstPage();

    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ph.com.ralbevo.app.R.layout.fragment_ad_feeds_empty, container, false);
        ((TextView)view.findViewById(olx.modules.R.id.message)).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDataDownloadingStart(boolean isFirstPage) {
        
    }

    @Override
    public void onDataDownloadedWithError(Exception e, boolean firstPage) {
        dataLoadedWithError(e, firstPage);
    }


    @Override
    public void onDataDownloadedSuccessfully(AdList adList, boolean firstPage) {
        dataLoaded(adList.ads, adList.next_page_url, adList.total_ads, firstPage);
    }

    @Override
    public void onDataDownloadingFinished(boolean firstPage) {
        //Do nothing
    }


    @Override
    public void onItemPressed(int position) {

        // The current list is cached under "nearbyListing" before the ad screen starts.
        // Afterwards, each ad is classified for the analytics parameters.
        CacheAdListingUtils.getInstance().saveAdListing(getContext(), "nearbyListing", (CopyOnWriteArrayList) mAdFeedIntermediary
                .getData());

        TablicaApplication.getApp().getRouting().startAdActivityForResult(this, position, nextDataUrl, totalRows, false, false, "feed_all");
        // Top ads are tagged as sponsored. A personalization flag of 1 is tagged as personalized,
        // and any other flag, including null, as regular.
        if(mAdFeedIntermediary.getData().get(position).topAd){
            Ninja.addParam("ad_classification","Sponsored Ad");
        }else {
            if(mAdFeedIntermediary.getData().get(position).is_homepage_personalization_ad!=null){
                if(mAdFeedIntermediary.getData().get(position).is_homepage_personalization_ad==1){
                    // Assumes 20 ads per page, so positions 0 to 19 give page 1 and position 45
                    // gives page 3. The same page is also stored on the application.
                    Ninja.addParam("page_number",
                          ""+(position / 20 + 1));
                    Ninja.addParam("ad_classification","Personalized Ad");
                    TablicaApplication.selectedAdsPage=""+(position / 20 + 1);

                }else{
                    Ninja.addParam("ad_classification","Regular Ad");
                }
            }else{
                Ninja.addParam("ad_classification","Regular Ad");
            }
        }
    }

    @Override
    public void onRefresh() {
        reloadInitialData();
    }

    @Override
    public void dataLoaded(Collection<Ad> resultsData, String next_page_url, int totalRows, boolean firstPage) {
        // The base class takes the new ads first, then the refresh spinner is stopped if it was
        // showing.
        super.dataLoaded(resultsData, next_page_url, totalRows, firstPage);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        new AdListingReindexing();

        Log.d("test",  "length: "+(resultsData != null ? resultsData.size() : 0));
        
        // Small thumbnails are preloaded for each ad in this batch, skipping null or empty URLs. A
        // null batch is skipped entirely.
        if (resultsData != null) {
            for (Ad ad : resultsData) {
                String thumbnail = ad.getSmallThumbnail();
                if (!TextUtils.isEmpty(thumbnail)) {
                    PicassoHelper.preload(thumbnail);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is cached under the same "nearbyListing" key that onCreate reads back.
        if (data != null) {
            CacheAdListingUtils.getInstance().saveAdListing(getContext(), "nearbyListing", data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
