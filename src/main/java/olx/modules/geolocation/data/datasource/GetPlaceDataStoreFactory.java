/*
 * Plugs GetPlaceDataStore into the shared DataStoreFactory with only a network source.
 */
package olx.modules.geolocation.data.datasource;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.repository.datasource.DataStoreFactory;
import olx.data.responses.RequestModel;

public class GetPlaceDataStoreFactory extends DataStoreFactory<GetPlaceDataStore, RequestModel> {
  @Inject
  public GetPlaceDataStoreFactory(Context context,
    @Named("getPlaceCloudDataStore") @NonNull Lazy<DataStore> cloudDataStore) {
    // A null disk source goes to the parent. The cloud store comes from the
    // "getPlaceCloudDataStore" binding and is resolved lazily, only when first used.
    super(context, null, cloudDataStore);
  }

  @Override protected GetPlaceDataStore createDiskDataStore(@NonNull CacheableResponse response) {
    // No disk-backed store is ever built for places, whatever cached response is passed.
    return null;
  }
}
