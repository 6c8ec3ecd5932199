/*
 * Contract for a data source that runs a payment check for a request model, failing with
 * BadRequestException when rejected.
 */
package olx.modules.redemption.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface CheckVasDataStore<T extends RequestModel> extends DataStore {

    Model getPaymentCheckVas(T model) throws BadRequestException;

}
