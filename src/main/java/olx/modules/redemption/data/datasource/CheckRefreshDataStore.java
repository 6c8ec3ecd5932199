/*
 * Contract for a data source that runs a payment check for a request model and returns the result
 * as a Model.
 */
package olx.modules.redemption.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface CheckRefreshDataStore<T extends RequestModel> extends DataStore {

    Model getPaymentCheckVas(T model) throws BadRequestException;

}
