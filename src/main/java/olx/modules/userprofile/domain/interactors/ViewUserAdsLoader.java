/*
 * Wraps a ViewUserAdsDataStore as a BaseLoader. setRequest stores the request, and
 * workInBackground later passes it to getUserAds and returns the result untyped.
 */
package olx.modules.userprofile.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.userprofile.data.datasource.openapi.ViewUserAdsDataStore;

public class ViewUserAdsLoader extends BaseLoader {

    private final ViewUserAdsDataStore mViewUserAdsDataStore;
    private RequestModel mRequest;

    public ViewUserAdsLoader(Context context, ViewUserAdsDataStore viewUserAdsDataStore) {
        super(context);
        this.mViewUserAdsDataStore = viewUserAdsDataStore;
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }

    @Override
    public Object workInBackground() throws Exception {
        // The filter map and sort value read here are whatever the presenter last wrote into the
        // shared request object before starting the loader.
        return mViewUserAdsDataStore.getUserAds(mRequest);
    }
}
