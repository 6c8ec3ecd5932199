/*
 * Data store contract that fetches a single place for a typed request model and returns a generic
 * Model.
 */
package olx.modules.geolocation.data.datasource;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface GetPlaceDataStore<T extends RequestModel> extends DataStore {
  Model getPlace(T requestModel);
}
