/*
 * Declares the data-store contract for viewing a profile: a request model goes in, and a mapped
 * Model comes back or BadRequestException is thrown.
 */
package olx.modules.userprofile.data.datasource.openapi;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

public interface ViewProfileDataStore<T extends RequestModel> extends DataStore {
    Model getViewProfile(T model) throws BadRequestException;
}
