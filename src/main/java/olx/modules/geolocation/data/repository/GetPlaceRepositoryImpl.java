/*
 * Answers place lookups by asking the injected factory for a data store and casting the store's
 * result to Place.
 */
package olx.modules.geolocation.data.repository;

import javax.inject.Inject;

import olx.modules.geolocation.data.datasource.GetPlaceDataStore;
import olx.modules.geolocation.data.datasource.GetPlaceDataStoreFactory;
import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

public class GetPlaceRepositoryImpl implements GetPlaceRepository {

  private final GetPlaceDataStoreFactory mFactory;

  @Inject public GetPlaceRepositoryImpl(GetPlaceDataStoreFactory factory) {
    mFactory = factory;
  }

  @Override public Place getPlace(GetPlaceRequestModel requestModel) {
    // The factory is asked for a store on every call, so it decides per request which source
    // answers.
    GetPlaceDataStore dataStore = mFactory.getDataStore();
    // Exceptions from the store or from the cast are not caught here and reach the caller.
    return (Place) dataStore.getPlace(requestModel);
  }
}
