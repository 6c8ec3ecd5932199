/*
 * Adapts the shared data store factory to autologin, with only a named cloud store behind it. The
 * disk store hook returns null and isCacheAvailable reports false, so nothing cached is offered
 * for this feature. getDataStore narrows the base result to AutoLoginDataStore.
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
 * {@link DataStoreFactory} specialised on autologin feature of the registration module.
 */
public class AutoLoginDataStoreFactory extends DataStoreFactory<AutoLoginDataStore, RequestModel> {

    @Inject
    public AutoLoginDataStoreFactory(Context context,
                                     @Named("autoLoginCloudDataStore")
                                     Lazy<DataStore> dataStore) {
        // Null fills the second base-class slot, and the cloud store stays behind Lazy so it is
        // not created here.
        super(context, null, dataStore);
    }

    @Override
    public AutoLoginDataStore getDataStore() {
        // The cast holds only if the store bound as autoLoginCloudDataStore implements
        // AutoLoginDataStore, otherwise it throws ClassCastException.
        return (AutoLoginDataStore) super.getDataStore();
    }

    @Override
    protected AutoLoginDataStore createDiskDataStore(CacheableResponse cacheableResponse) {
        // Null matches isCacheAvailable returning false, since no disk store backs autologin.
        return null;
    }

    @Override
    public boolean isCacheAvailable() {
        return false;
    }
}
