/*
 * Background loader that sends the stored request to the reactivate data store and returns
 * whatever the store yields as the load result.
 */
package ph.norravia.modules.reactivate.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;

import ph.norravia.modules.reactivate.data.datasource.openapi.ReactivateDataStore;

public class ReactivateLoader extends BaseLoader {

    private final ReactivateDataStore reactivateDataStore;
    private RequestModel mRequest;

    public ReactivateLoader(Context context, ReactivateDataStore reactivateDataStore) {
        super(context);
        this.reactivateDataStore = reactivateDataStore;
    }

    @Override
    public Object workInBackground() throws Exception {
        return reactivateDataStore.reactivate(mRequest);
    }

    /**
     * Must be called before the load runs; otherwise the store receives a null request.
     */
    public void setRequest(RequestModel request) {
        this.mRequest = request;
    }
}
