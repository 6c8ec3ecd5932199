/*
 * Wraps an AdTipsDataStore as a BaseLoader. A caller stores the request with setRequest. Later,
 * workInBackground fetches ad tips from the data store with that same request and returns the
 * result as a plain Object.
 */
package olx.modules.userprofile.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.userprofile.data.datasource.openapi.AdTipsDataStore;

public class AdTipsLoader extends BaseLoader {
    private final AdTipsDataStore mAdTipsDataStore;
    private RequestModel mRequest;

    public AdTipsLoader(Context context, AdTipsDataStore adTipsDataStore) {
        super(context);
        this.mAdTipsDataStore = adTipsDataStore;
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }

    @Override
    public Object workInBackground() throws Exception {
        // If setRequest was never called, mRequest is still null here and that null is what the
        // data store receives. The presenter calls setRequest in onCreateLoader to avoid this.
        return mAdTipsDataStore.getAdTips(mRequest);
    }
}
