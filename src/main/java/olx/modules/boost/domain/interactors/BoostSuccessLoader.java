/*
 * Loader that fetches boost success data by passing its request to
 * BoostSuccessDataStore.getBoostSuccess. It is obtained through
 * BoostActivityModule_ProvideBoostSuccessLoaderFactory.
 */
package olx.modules.boost.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.modules.boost.data.datasource.openapi.BoostSuccessDataStore;

import pl.velvolin.logic.loaders.BaseLoader;

public class BoostSuccessLoader extends BaseLoader {
    private RequestModel mRequest;
    private final BoostSuccessDataStore mBoostSuccessDataStore;

    public BoostSuccessLoader(
            Context context, BoostSuccessDataStore boostSuccessDataStore) {
        super(context);
        mBoostSuccessDataStore = boostSuccessDataStore;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mBoostSuccessDataStore.getBoostSuccess(mRequest);
    }

    /**
     * Call this before workInBackground runs; otherwise the data store receives a null request.
     */
    public void setRequest(RequestModel request) {
        mRequest = request;
    }
}
