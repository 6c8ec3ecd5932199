/*
 * Contract for a data source that starts a payment for a request model and returns the result as a
 * Model.
 */
package olx.modules.redemption.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface PaymentStartDataStore<T extends RequestModel> extends DataStore {

    Model startPayment(T model) throws BadRequestException;

}
