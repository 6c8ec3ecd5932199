/*
 * Supplies the listing connection base class with AdListingLoader instances. There are three: a
 * first-page loader built from the current search parameters, a first-page loader resuming from a
 * saved next-request string, and a next-page loader for pagination. Loader ids are 3 for the
 * initial page and 13 for following pages.
 */
package ph.norravia.modules.listing.data;

import android.content.Context;

import java.util.HashMap;

import ph.norravia.modules.listing.loaders.AdListingLoader;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.AdList;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.fragments.recycler.connection.BaseAdListingConnection;
import pl.velvolin.fragments.recycler.connection.ListingConnectionListener;
import pl.velvolin.helpers.SearchHelper;
import pl.velvolin.logic.loaders.BaseLoaderWithPagination;

public class AdListingConnection extends BaseAdListingConnection<AdList> {

    public AdListingConnection(Context ctx, LoaderManagerProvider loaderManagerProvider, ListingConnectionListener<AdList> listener) {
        super(ctx, loaderManagerProvider, listener);
    }

    @Override
    public BaseLoaderWithPagination<AdList> createInitialLoader(Context ctx) {
        // Search parameters come from the application-wide current parameters controller,
        // converted to a string map at the moment the loader is created.
        HashMap<String, String> params = SearchHelper.getParamsFromFields(TablicaApplication.getCurrentParametersController().getFields());
        return new AdListingLoader(ctx, params);
    }

    @Override
    public BaseLoaderWithPagination<AdList> createInitialLoader(Context ctx, String nextRequest) {
        // The true flag marks this request-based loader as the initial page.
        return new AdListingLoader(ctx, nextRequest, true);
    }

    @Override
    public BaseLoaderWithPagination<AdList> createNextLoader(Context ctx, String nextRequest) {
        return new AdListingLoader(ctx, nextRequest);
    }

    protected int getLoaderId() {
        return 3;
    }

    @Override
    protected int getInitialLoaderId() {
        return getLoaderId();
    }

    @Override
    protected int getNextPageLoaderId() {
        return getLoaderId() + 10;
    }

}
