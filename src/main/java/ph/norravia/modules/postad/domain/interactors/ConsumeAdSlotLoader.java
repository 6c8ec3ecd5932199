/*
 * Background loader that passes a request model to the ad-slot data store and returns whatever its
 * consumeAdSlot call produces.
 */
package ph.norravia.modules.postad.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;

import ph.norravia.modules.postad.data.datasource.ConsumeAdSlotDataStore;

public class ConsumeAdSlotLoader extends BaseLoader {

    private final ConsumeAdSlotDataStore mConsumeAdSlotDataStore;
    private RequestModel mRequest;

    public ConsumeAdSlotLoader(Context context, ConsumeAdSlotDataStore consumeAdSlotDataStore) {
        super(context);
        this.mConsumeAdSlotDataStore = consumeAdSlotDataStore;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mConsumeAdSlotDataStore.consumeAdSlot(mRequest);
    }


    /**
     * Must be called before the loader runs; until then mRequest is null, and workInBackground
     * hands that null to the data store.
     */
    public void setRequest(RequestModel request) {
        this.mRequest = request;
    }
}
