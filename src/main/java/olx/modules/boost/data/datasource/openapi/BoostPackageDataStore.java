/*
 * Contract for fetching boost packages from a request model, returning a generic Model; a rejected
 * request surfaces as BadRequestException.
 */
package olx.modules.boost.data.datasource.openapi;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface BoostPackageDataStore<T extends RequestModel> extends DataStore
{
    Model getBoostPackages(T t) throws BadRequestException;
}
