/*
 * Reads the last known coordinates from a data store chosen by the injected factory. getCoordinate
 * wraps that read in a TaskResponse that carries either the coordinates or the exception.
 */
package olx.modules.geolocation.data.repository;

import javax.inject.Inject;

import olx.domain.interactors.tasks.TaskResponse;

import olx.modules.geolocation.data.datasource.LastLocationDataStoreFactory;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.domain.repository.LastLocationRepository;

public class LastLocationRepositoryImpl implements LastLocationRepository {

  private final LastLocationDataStoreFactory mFactory;

  @Inject public LastLocationRepositoryImpl(LastLocationDataStoreFactory factory) {
    mFactory = factory;
  }

  @Override public Coordinates getLastLocation() {
    // A store is fetched on every call. A result that is not Coordinates fails the cast with
    // ClassCastException.
    return (Coordinates) mFactory.getDataStore().getLastLocation();
  }

  @Override public TaskResponse<Coordinates> getCoordinate() {
    TaskResponse<Coordinates> response = new TaskResponse<>();
    try {
      // If the read throws, data is left unset and the exception goes into error, so callers must
      // check error instead of catching.
      response.data = getLastLocation();
    } catch (Exception e) {
      response.error = e;
    }
    return response;
  }
}
