/*
 * Synchronous data source that consumes an ad slot for a request model, returning a Model or
 * throwing RetrofitError or BadRequestException.
 */
package ph.norravia.modules.postad.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public interface ConsumeAdSlotDataStore<T extends RequestModel> extends DataStore {

    Model consumeAdSlot(T requestModel) throws RetrofitError, BadRequestException;

}
