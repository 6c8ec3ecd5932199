/*
 * Synchronous data source that fetches reused categories for a request model, returning a Model or
 * throwing RetrofitError or BadRequestException.
 */
package ph.norravia.modules.postad.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public interface ReusedCategoriesDataStore<T extends RequestModel> extends DataStore {

    Model getReusedCategories(T requestModel) throws RetrofitError, BadRequestException;

}
