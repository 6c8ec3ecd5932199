/*
 * Chooses the store that serves category lists, using the offline-aware selection of its parent
 * class. The cloud store and the offline store are injected lazily under named bindings, so
 * neither is built until it is chosen. When the cache is chosen, createDiskDataStore wraps the
 * injected cache in a disk store.
 */
package olx.modules.category.data.datasource;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Lazy;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.modules.category.data.models.request.OfflineRequestModel;

public class CategoriesDataStoreFactory extends OfflineDataStoreFactory<CategoriesDataStore, OfflineRequestModel> {
    @Inject
    public CategoriesDataStoreFactory(Context context,
                                      @Named("categoryCache") @NonNull CacheableResponse cacheableResponse,
                                      @Named("categoriesCloudDataStore") Lazy<DataStore> cloudDataStore,
                                      @Named("categoriesOfflineDataStore") Lazy<DataStore> offlineDataStore) {
        super(context, cacheableResponse, cloudDataStore, offlineDataStore);
    }

    @Override
    public CategoriesDataStore getDataStore(OfflineRequestModel requestModel) {
        return super.getDataStore(requestModel);
    }

    @Override
    protected CategoriesDataStore createDiskDataStore(CacheableResponse cacheableResponse) {
        // Each disk store gets its own new, empty list, which it clears and refills on every
        // getCategories call.
        ListModel<Model> listModel = new ListModel<>(new ArrayList<Model>());
        return new CategoriesDiskDataStore(cacheableResponse, listModel);
    }
}
