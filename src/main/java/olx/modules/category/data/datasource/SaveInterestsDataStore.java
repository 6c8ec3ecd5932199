/*
 * Contract for a source that saves the interests described by a request and returns the resulting
 * Model, and may throw network or bad-request errors.
 */
package olx.modules.category.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public interface SaveInterestsDataStore<T extends RequestModel> extends DataStore {
    Model saveInterests(T requestModel) throws RetrofitError, BadRequestException;
}
