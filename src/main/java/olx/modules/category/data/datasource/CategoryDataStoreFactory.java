/*
 * Picks the data store for single-category requests. It passes null as the cache to the base
 * factory, so only the lazily injected cloud store is supplied. createDiskDataStore wraps whatever
 * cache it is given in a CategoryDiskDataStore.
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

public class CategoryDataStoreFactory extends DataStoreFactory<CategoryDataStore, RequestModel> {
    @Inject
    public CategoryDataStoreFactory(Context context,
                                    @Named("categoryCloudDataStore") Lazy<DataStore> categoryCloudDataStore) {
        super(context, null, categoryCloudDataStore);
    }

    @Override
    public CategoryDataStore getDataStore(RequestModel requestModel) {
        return super.getDataStore(requestModel);
    }

    @Override
    protected CategoryDataStore createDiskDataStore(CacheableResponse cacheableResponse) {
        return new CategoryDiskDataStore(cacheableResponse);
    }
}
