/*
 * Synchronous data source that fetches a price suggestion for a request model, returning a Model
 * or throwing RetrofitError or BadRequestException.
 */
package ph.norravia.modules.postad.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public interface PriceSuggestionDataStore<T extends RequestModel> extends DataStore {

    Model getPriceSuggestion(T requestModel) throws RetrofitError, BadRequestException;

}
