/*
 * Selects the data store for interest requests. Only the cloud store, injected lazily under a
 * named binding, is supplied. The base factory gets a null cache, and createDiskDataStore returns
 * null instead of a store, so interests have no disk-backed source in this class.
 */
package olx.modules.category.data.datasource;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.repository.datasource.DataStoreFactory;
import olx.data.responses.RequestModel;

public class GetInterestsDataStoreFactory extends DataStoreFactory<GetInterestsDataStore, RequestModel> {
    @Inject
    public GetInterestsDataStoreFactory(Context context,
                                        @Named("getInterestsCloudDataStore") Lazy<DataStore> cloudDataStore) {
        super(context, null, cloudDataStore);
    }

    @Override
    public GetInterestsDataStore getDataStore(RequestModel requestModel) {
        return super.getDataStore(requestModel);
    }

    @Override
    protected GetInterestsDataStore createDiskDataStore(CacheableResponse cacheableResponse) {
        return null;
    }
}
