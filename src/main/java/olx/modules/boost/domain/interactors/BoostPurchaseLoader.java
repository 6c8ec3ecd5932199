/*
 * Loader that sends a boost purchase request through BoostPurchaseDataStore.getPurchaseVas and
 * returns the result untyped, as an Object.
 */
package olx.modules.boost.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.modules.boost.data.datasource.openapi.BoostPurchaseDataStore;

import pl.velvolin.logic.loaders.BaseLoader;

public class BoostPurchaseLoader extends BaseLoader {
    private RequestModel mRequest;
    private final BoostPurchaseDataStore mBoostPurchaseDataStore;

    public BoostPurchaseLoader(Context context,
                               BoostPurchaseDataStore boostPurchaseDataStore) {
        super(context);
        mBoostPurchaseDataStore = boostPurchaseDataStore;
    }

    @Override
    public Object workInBackground() throws Exception {
        // mRequest is read when this runs, so the most recent setRequest call wins. Any exception
        // from the data store propagates out of this method.
        return mBoostPurchaseDataStore.getPurchaseVas(mRequest);
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }
}
