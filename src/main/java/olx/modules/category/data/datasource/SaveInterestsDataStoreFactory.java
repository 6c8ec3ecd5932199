/*
 * Supplies the data store for saving interests through the DataStoreFactory base, passing the
 * context, null in the second slot and the named cloud store wrapped in Lazy. No disk store is
 * ever created for these responses.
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

public class SaveInterestsDataStoreFactory extends DataStoreFactory<SaveInterestsDataStore, RequestModel> {

    @Inject
    public SaveInterestsDataStoreFactory(Context context, @Named("saveInterestsCloudDataStore") Lazy<DataStore> cloudDataStore) {
        // dagger.Lazy defers building the cloud store until its get() is first called.
        super(context, null, cloudDataStore);
    }

    @Override
    public SaveInterestsDataStore getDataStore(RequestModel requestModel) {
        // This throws ClassCastException if the base returns any other DataStore type.
        return super.getDataStore(requestModel);
    }

    @Override
    protected SaveInterestsDataStore createDiskDataStore(CacheableResponse cacheableResponse) {
        return null; //do not cache response
    }

}
