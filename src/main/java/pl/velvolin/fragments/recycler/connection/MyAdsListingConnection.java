/*
 * Lists the user's ads of one MyAdListType with MyAdsListLoader and derives both loader ids from
 * that type, so connections for different types can share a LoaderManager.
 */
package pl.velvolin.fragments.recycler.connection;

import android.content.Context;

import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.MyAdsListResponse;
import pl.velvolin.fragments.LoaderManagerProvider;
import pl.velvolin.logic.loaders.BaseLoaderWithPagination;
import pl.velvolin.logic.loaders.myolx.ads.MyAdsListLoader;

public class MyAdsListingConnection extends BaseAdListingConnection<MyAdsListResponse> {

    protected MyAdListType mType;

    public MyAdsListingConnection(Context context, LoaderManagerProvider loaderProvider, ListingConnectionListener<MyAdsListResponse> callback, MyAdListType type) {
        super(context, loaderProvider, callback);

        mType = type;
    }

    @Override
    public BaseLoaderWithPagination<MyAdsListResponse> createInitialLoader(Context context) {
        return new MyAdsListLoader(context, mType);
    }

    @Override
    public BaseLoaderWithPagination<MyAdsListResponse> createNextLoader(Context context, String url) {
        return new MyAdsListLoader(context, mType, url);
    }

    protected int getLoaderId() {
        // Active 1, Archive 2, Waiting 3, Moderated 4, any other type 0; mType must be non-null,
        // since equals is called on it.
        return mType.equals(MyAdListType.Active) ? 1 :
               mType.equals(MyAdListType.Archive) ? 2 :
               mType.equals(MyAdListType.Waiting) ? 3 :
               mType.equals(MyAdListType.Moderated) ? 4 : 0;
    }

    @Override
    protected int getInitialLoaderId() {
        return getLoaderId();
    }

    @Override
    protected int getNextPageLoaderId() {
        // Adding 10 keeps next-page ids (10 to 14) apart from initial ids (0 to 4); Archive, for
        // example, uses 2 and 12.
        return getLoaderId() + 10;
    }
}
