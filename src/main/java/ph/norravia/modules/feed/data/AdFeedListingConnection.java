/*
 * Supplies paginated loaders for one ad feed. The first page is loaded from search fields turned
 * into request parameters, and later pages are loaded from a page URL. Loader ids are taken from
 * the feed type, so two feeds can run loaders side by side without sharing ids.
 */
package ph.norravia.modules.feed.data;

import android.content.Context;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;

import ph.norravia.modules.feed.loaders.AdFeedListLoader;

import pl.velvolin.data.AdList;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.recycler.connection.BaseAdListingConnection;
import pl.velvolin.fragments.recycler.connection.ListingConnectionListener;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.logic.loaders.BaseLoaderWithPagination;

public class AdFeedListingConnection extends BaseAdListingConnection<AdList> {

    protected AdFeedType mType;
    protected HashMap<String, ParameterField> mSearchFields;

    public AdFeedListingConnection(Context context, LoaderManagerProvider loaderManagerProvider,
                                   ListingConnectionListener<AdList> listener, AdFeedType type, HashMap<String, ParameterField> searchFields) {
        super(context, loaderManagerProvider, listener);
        mType = type;
        mSearchFields = searchFields;
    }

    @Override
    public BaseLoaderWithPagination<AdList> createInitialLoader(Context context) {
        // Turns the search fields into string parameters for the first-page request.
        HashMap<String, String> params = SearchHelper.getParamsFromFields(mSearchFields);
        return new AdFeedListLoader(context, params);
    }

    @Override
    public BaseLoaderWithPagination<AdList> createNextLoader(Context context, String pageUrl) {
        // Next pages are addressed only by the page URL, and the search fields are not used again.
        return new AdFeedListLoader(context, pageUrl);
    }

    protected int getLoaderId() {
        int id = 0;
        // mType must be non-null, since a switch on a null enum throws NullPointerException. All
        // maps to 1, Interests to 2, and any other value would leave 0.
        switch (mType) {
            case All:
                id = 1;
                break;
            case Interests:
                id = 2;
        }
        return id;
    }

    @Override
    protected int getInitialLoaderId() {
        return getLoaderId();
    }

    @Override
    protected int getNextPageLoaderId() {
        // Adding 10 keeps every id distinct: All uses 1 and 11, and Interests uses 2 and 12.
        return getLoaderId() + 10;
    }
}
