/*
 * Contract for a source that fetches one advertisement for a request model, failing with
 * BadRequestException on a rejected request.
 */
package olx.modules.redemption.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface AdvertsDataStore<T extends RequestModel> extends DataStore {

    Model getAdvertisement(T model) throws BadRequestException;

}
