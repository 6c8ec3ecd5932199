/*
 * Contract for a data store that returns the last known location as a Model.
 */
package olx.modules.geolocation.data.datasource;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;

public interface LastLocationDataStore extends DataStore {
  Model getLastLocation();
}
