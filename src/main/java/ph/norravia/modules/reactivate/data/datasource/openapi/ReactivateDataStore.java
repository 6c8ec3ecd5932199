/*
 * A data store that takes a request model and returns the generic Model for a reactivation. It
 * declares BadRequestException.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface ReactivateDataStore<T extends RequestModel> extends DataStore {
    Model reactivate(T t) throws BadRequestException;
}
