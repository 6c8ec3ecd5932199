/*
 * Adapts the shared data store factory to registration, using only the store bound as
 * registrationCloudDataStore. The disk store hook yields null and isCacheAvailable is false, so
 * registration always goes without a cache. getDataStore casts the base result to
 * RegistrationDataStore for callers.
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
 * {@link DataStoreFactory} specialised on registration feature of the registration module.
 */
public class RegistrationDataStoreFactory extends DataStoreFactory<RegistrationDataStore,
        RequestModel> {

    @Inject
    public RegistrationDataStoreFactory(Context context,
                                        @Named("registrationCloudDataStore")
                                        Lazy<DataStore> dataStore) {
        // Passes null for the base class's second argument and keeps the named cloud store behind
        // Lazy, so building this factory does not create it.
        super(context, null, dataStore);
    }

    @Override
    public RegistrationDataStore getDataStore() {
        // If the bound store is not a RegistrationDataStore, this cast throws ClassCastException.
        return (RegistrationDataStore) super.getDataStore();
    }

    @Override
    protected RegistrationDataStore createDiskDataStore(CacheableResponse cacheableResponse) {
        return null;
    }

    @Override
    public boolean isCacheAvailable() {
        return false;
    }
}
