/*
 * Contract for a source that returns one category Model for a request, and may throw network or
 * bad-request errors.
 */
package olx.modules.category.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public interface CategoryDataStore<T extends RequestModel> extends DataStore {
    Model getCategory(T requestModel) throws RetrofitError, BadRequestException;
}
