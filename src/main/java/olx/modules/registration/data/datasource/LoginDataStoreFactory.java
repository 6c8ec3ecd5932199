/*
 * Adapts the shared data store factory to login, backed by the store bound as loginCloudDataStore.
 * No disk store is created and isCacheAvailable is false, so login results are never offered from
 * a cache. getDataStore narrows the result to LoginDataStore.
 */
package olx.modules.registration.data.datasource;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.repository.datasource.DataStoreFactory;
import olx.data.responses.RequestModel;

/**
 * {@link DataStoreFactory} specialised on login feature of the registration module.
 */
public class LoginDataStoreFactory extends DataStoreFactory<LoginDataStore, RequestModel> {

    @Inject
    public LoginDataStoreFactory(Context context,
                                 @Named("loginCloudDataStore")
                                 Lazy<DataStore> dataStore) {
        // The second base-class argument is null, and the login cloud store stays lazy until it is
        // first requested.
        super(context, null, dataStore);
    }

    @Override
    public LoginDataStore getDataStore() {
        // Throws ClassCastException if the named store does not implement LoginDataStore.
        return (LoginDataStore) super.getDataStore();
    }

    @Override
    protected LoginDataStore createDiskDataStore(CacheableResponse cacheableResponse) {
        return null;
    }

    @Override
    public boolean isCacheAvailable() {
        return false;
    }
}
