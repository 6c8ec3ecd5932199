/*
 * BaseLoader whose background work calls getPaymentCheckVas() on a CheckRefreshDataStore with the
 * RequestModel given to setRequest(), returning the result as an Object.
 */
package olx.modules.redemption.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.redemption.data.datasource.CheckRefreshDataStore;

public class CheckRefreshLoader extends BaseLoader {

    /**
     * Holds the latest request; setRequest() must come before the work runs, or null is passed to
     * the data store.
     */
    private RequestModel mRequest;

    private final CheckRefreshDataStore mCheckVasDataStore;

    public CheckRefreshLoader(Context context, CheckRefreshDataStore checkVasDataStore) {
        super(context);

        mCheckVasDataStore = checkVasDataStore;
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mCheckVasDataStore.getPaymentCheckVas(mRequest);
    }
}
