package pl.velvolin.fragments.lists;

import android.view.View;
import android.widget.AdapterView;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.adapters.AdAdapterWithGallery;
import pl.velvolin.adapters.LoadableListAdapter;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.AdList;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.ListLoadDataFragment;
import pl.velvolin.holders.factories.SimpleAdViewHolderFactory;
import pl.velvolin.utils.CacheAdListingUtils;

/**
 * A paged list of ads (AdList pages from the i2 API). A subclass starts the loads in loadData and
 * startNextPageLoad and hands each page to onDataLoaded; a tapped ad opens the ad pager over the
 * list loaded so far.
 */
public abstract class AdsListLoadDataFragment<T extends Ad> extends ListLoadDataFragment<T> {

    public static final String CACHE_KEY_AD_LISTING = "baseAdListing";

    @Override
    public void loadData() {
        isLoading = true;
    }

    @Override
    public void startNextPageLoad(String nextDataUrl) {
        isLoading = true;
    }

    /**
     * Whether the ads are the user's favourites (the pager then offers removing them).
     */
    protected boolean isFavoritesList() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public LoadableListAdapter<T> createAdapter(CopyOnWriteArrayList<T> data) {
        return (LoadableListAdapter) new AdAdapterWithGallery(getActivity(), new SimpleAdViewHolderFactory(),
                (CopyOnWriteArrayList<Ad>) (CopyOnWriteArrayList) data, this, 0);
    }

    /**
     * One page arrived (or failed): the first replaces the rows, a next one is appended.
     */
    @SuppressWarnings("unchecked")
    public void onDataLoaded(TaskResponse<AdList> result, boolean first) {
        if (result == null || result.error != null || result.data == null) {
            dataLoadedWithError(null, result != null ? result.error : null, first);
            return;
        }
        AdList adList = result.data;
        int total = adList.total_ads != null ? adList.total_ads : adList.ads.size();
        dataLoaded((Collection<T>) (Collection) adList.ads, null, adList.next_page_url, total, first);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < data.size()) {
            showDetails(position);
        }
    }

    /**
     * Opens the ad pager at this ad; the pager reads the ads loaded so far from the listing cache.
     */
    @SuppressWarnings("unchecked")
    public void showDetails(int position) {
        CacheAdListingUtils.getInstance().saveAdListing(getContext(), CACHE_KEY_AD_LISTING,
                (CopyOnWriteArrayList) data);
        TablicaApplication.getApp().getRouting().startAdActivityForResult(this, position, nextDataUrl, totalRows,
                isFavoritesList(), false);
    }
}
