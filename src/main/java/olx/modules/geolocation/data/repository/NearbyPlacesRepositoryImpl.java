/*
 * Loads nearby places through a data store that the injected factory supplies on each call.
 * getNearbyPlaces first writes the given coordinates into the request model, then delegates to
 * getPlaces, and returns a TaskResponse holding either the places or the exception. getPlaces
 * itself lets exceptions reach the caller.
 */
package olx.modules.geolocation.data.repository;

import javax.inject.Inject;

import olx.domain.interactors.tasks.TaskResponse;

import olx.modules.geolocation.data.datasource.NearbyPlacesDataStore;
import olx.modules.geolocation.data.datasource.NearbyPlacesDataStoreFactory;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;

public class NearbyPlacesRepositoryImpl implements NearbyPlacesRepository {

  private final NearbyPlacesDataStoreFactory mFactory;

  @Inject public NearbyPlacesRepositoryImpl(NearbyPlacesDataStoreFactory factory) {
    mFactory = factory;
  }

  @Override public NearbyPlaces getPlaces(NearbyPlacesRequestModel requestModel) {
    NearbyPlacesDataStore dataStore = mFactory.getDataStore();
    // A result that is not NearbyPlaces fails this cast with ClassCastException.
    return (NearbyPlaces) dataStore.getPlaces(requestModel);
  }

  @Override public TaskResponse<NearbyPlaces> getNearbyPlaces(NearbyPlacesRequestModel requestModel,
      Coordinates coordinates) {
    TaskResponse<NearbyPlaces> response = new TaskResponse<>();
    try {
      // This changes the caller's request model: the coordinates replace any earlier value and
      // stay set after the call. A null requestModel throws NullPointerException here, and that
      // exception is returned as error.
      requestModel.coordinates = coordinates;
      response.data = getPlaces(requestModel);
    } catch (Exception e) {
      // Any exception from the assignment, the store or the cast ends up here, so this method
      // never throws it.
      response.error = e;
    }
    return response;
  }
}
