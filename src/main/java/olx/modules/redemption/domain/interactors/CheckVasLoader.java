/*
 * BaseLoader that runs CheckVasDataStore.getPaymentCheckVas() in workInBackground() with the
 * stored RequestModel and returns its result unchanged.
 */
package olx.modules.redemption.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.redemption.data.datasource.CheckVasDataStore;

public class CheckVasLoader extends BaseLoader {

    /**
     * Starts as null; each setRequest() replaces it, and workInBackground() reads whatever value
     * is set when it runs.
     */
    private RequestModel mRequest;

    private final CheckVasDataStore mCheckVasDataStore;

    public CheckVasLoader(Context context, CheckVasDataStore checkVasDataStore) {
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
