/*
 * Background loader that forwards a request model to the reused-categories data store and returns
 * the store's result typed as a plain Object.
 */
package ph.norravia.modules.postad.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;

import ph.norravia.modules.postad.data.datasource.ReusedCategoriesDataStore;

public class ReusedCategoriesLoader extends BaseLoader {

    private final ReusedCategoriesDataStore mReusedCategoriesDataStore;
    private RequestModel mRequest;

    public ReusedCategoriesLoader(Context context,
                                  ReusedCategoriesDataStore reusedCategoriesDataStore) {
        super(context);
        this.mReusedCategoriesDataStore = reusedCategoriesDataStore;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mReusedCategoriesDataStore.getReusedCategories(mRequest);
    }

    /**
     * Set this before the loader runs; workInBackground reads the field at that moment, and a
     * request that was never set reaches the data store as null.
     */
    public void setRequest(RequestModel request) {
        this.mRequest = request;
    }
}
