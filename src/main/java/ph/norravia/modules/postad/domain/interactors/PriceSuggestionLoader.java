/*
 * Background loader that forwards a request model to the price-suggestion data store and returns
 * the store's result typed as a plain Object.
 */
package ph.norravia.modules.postad.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;

import ph.norravia.modules.postad.data.datasource.PriceSuggestionDataStore;

public class PriceSuggestionLoader extends BaseLoader {

    private final PriceSuggestionDataStore mPriceSuggestionDataStore;
    private RequestModel mRequest;

    public PriceSuggestionLoader(Context context,
                                 PriceSuggestionDataStore priceSuggestionDataStore) {
        super(context);
        this.mPriceSuggestionDataStore = priceSuggestionDataStore;
    }

    /**
     * The request is read only when workInBackground runs, so it must be set before then; a
     * request that was never set is passed on as null.
     */
    public void setRequest(RequestModel request) {
        this.mRequest = request;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mPriceSuggestionDataStore.getPriceSuggestion(mRequest);
    }
}
