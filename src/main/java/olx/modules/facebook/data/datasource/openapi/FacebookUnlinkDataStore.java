/*
 * Contract for a data store that performs the Facebook unlink for a request model of type T and
 * returns a Model; the call may throw BadRequestException.
 */
package olx.modules.facebook.data.datasource.openapi;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface FacebookUnlinkDataStore<T extends RequestModel> extends DataStore  {
    public Model getFacebookUnlink(T requestModel) throws BadRequestException;
}
