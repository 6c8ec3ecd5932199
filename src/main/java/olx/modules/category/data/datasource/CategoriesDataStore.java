/*
 * Contract for a source that returns a category list for a request; calls can fail with network,
 * bad-request or IO errors.
 */
package olx.modules.category.data.datasource;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public interface CategoriesDataStore<T extends RequestModel> extends DataStore {
    ListModel<Model> getCategories(T requestModel) throws RetrofitError, BadRequestException, IOException;
}
