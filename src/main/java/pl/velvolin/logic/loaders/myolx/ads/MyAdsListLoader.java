/*
 * Supplies NextUrlLoaderWithPagination with two fetches for the ad list of one MyAdListType: the
 * first page by type with page number 1, and a later page by URL.
 */
package pl.velvolin.logic.loaders.myolx.ads;

import android.content.Context;

import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.MyAdsListResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.NextUrlLoaderWithPagination;

public class MyAdsListLoader extends NextUrlLoaderWithPagination<MyAdsListResponse> {

    private MyAdListType type;

    public MyAdsListLoader(Context context, MyAdListType type) {
        // Passes null as nextUrl, the starting state without a next-page URL.
        this(context, type, null);
    }

    public MyAdsListLoader(Context context, MyAdListType type, String nextUrl) {
        super(context, nextUrl);
        this.type = type;
    }

    @Override
    public MyAdsListResponse workInBackgroundFirstPage() throws Exception {
        return CommunicationV2.getMyAdsList(type, 1);
    }

    @Override
    public MyAdsListResponse workInBackgroundNextPage(String nextUrl) throws Exception {
        // Reads the mNextUrl field inherited from the superclass for the request.
        return CommunicationV2.getNextMyAdsList(mNextUrl);
    }

}
