/*
 * Loads pages of ads. The first page is fetched from a parameter map, and later pages from the
 * next-request string given to the base loader; isInitialPage tells the base class which case
 * applies.
 */
package ph.norravia.modules.listing.loaders;

import android.content.Context;

import java.util.Map;

import pl.velvolin.data.AdList;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.NextUrlLoaderWithPagination;

public class AdListingLoader extends NextUrlLoaderWithPagination<AdList> {

    public Map<String, String> mParams;

    private boolean mInitialPage;

    public AdListingLoader(Context c, Map<String, String> params) {
        super(c);
        mParams = params;
        mInitialPage = true;
    }

    public AdListingLoader(Context c, String nextRequest) {
        super(c, nextRequest);
        mInitialPage = false;
    }

    /**
     * Lets a loader built from a next-request string report itself as the initial page, as
     * AdListingConnection does when resuming.
     */
    public AdListingLoader(Context c, String nextRequest, boolean isInitialRequest) {
        super(c, nextRequest);
        mInitialPage = isInitialRequest;
    }

    @Override
    public AdList workInBackgroundFirstPage() throws Exception {
        return CommunicationV2.getAds(mParams);
    }

    @Override
    public AdList workInBackgroundNextPage(String s) throws Exception {
        return CommunicationV2.getNextAds(s);
    }

    @Override
    public boolean isInitialPage() {
        return mInitialPage;
    }
}
