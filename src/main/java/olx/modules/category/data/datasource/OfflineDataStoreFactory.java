/*
 * Adds an offline mode to the base store factory. Requests flagged offlineMode are served from the
 * cache when it is available, and otherwise from a separately injected offline store. Other
 * requests, including a null request, go through the base selection.
 */
package olx.modules.category.data.datasource;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dagger.Lazy;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.repository.datasource.DataStoreFactory;
import olx.modules.category.data.models.request.OfflineRequestModel;

public abstract class OfflineDataStoreFactory<T extends DataStore, E extends OfflineRequestModel> extends DataStoreFactory<T, E> {
    protected final Lazy<DataStore> mOfflineDataStore;

    public OfflineDataStoreFactory(Context context,
                                   @Nullable CacheableResponse cacheableResponse,
                                   @NonNull Lazy<DataStore> cloudDataStore,
                                   @NonNull Lazy<DataStore> offlineDataStore) {
        super(context, cacheableResponse, cloudDataStore);
        mOfflineDataStore = offlineDataStore;
    }

    @Override
    public T getDataStore(@Nullable E requestModel) {
        // With offlineMode true and a cache available, this returns a new disk store over
        // cacheableResponse. With offlineMode true and no cache, it returns the offline store cast
        // to T. With offlineMode false, it defers to super.
        return requestModel != null && requestModel.offlineMode ? (isCacheAvailable(requestModel) ? createDiskDataStore(cacheableResponse) : (T) createOfflineDataStore(mOfflineDataStore)) : super.getDataStore(requestModel);
    }

    /**
     * Subclasses can override this to supply a different offline store; the default returns the
     * instance held by the Lazy.
     */
    protected DataStore createOfflineDataStore(@NonNull Lazy<DataStore> offlineDataStore) {
        return offlineDataStore.get();
    }
}
