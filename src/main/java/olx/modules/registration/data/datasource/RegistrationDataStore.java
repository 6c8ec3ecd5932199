package olx.modules.registration.data.datasource;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;

import retrofit.RetrofitError;

public interface RegistrationDataStore<T extends RequestModel> extends DataStore {

    /**
     * Interface that represents a contract for a {@link DataStore} specialised on
     * the registration feature of the registration module.
     * @param model Request model with the required parameters for a register.
     * @return An instance of {@link Model}.
     * @throws RetrofitError When there's a network exception.
     * @throws BadRequestException When there's a server side error.
     */
    Model registerUser(T model) throws RetrofitError, BadRequestException;
}
