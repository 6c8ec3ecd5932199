/*
 * Background loader that fetches boost packages by passing its stored request to
 * BoostPackageDataStore.getBoostPackages. It returns the data store's result unchanged.
 */
package olx.modules.boost.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.modules.boost.data.datasource.openapi.BoostPackageDataStore;

import pl.velvolin.logic.loaders.BaseLoader;

public class BoostPackageLoader extends BaseLoader {
    /**
     * This field is not final and the constructor does not set it. Until setRequest is called,
     * workInBackground passes null to the data store.
     */
    private RequestModel mRequest;
    private final BoostPackageDataStore mBoostPackageDataStore;

    public BoostPackageLoader(Context context,
                              BoostPackageDataStore boostPackageDataStore) {
        super(context);
        mBoostPackageDataStore = boostPackageDataStore;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mBoostPackageDataStore.getBoostPackages(mRequest);
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }
}
