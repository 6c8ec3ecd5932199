/*
 * Passes login requests to the data store supplied by the injected factory, and returns the
 * resulting model as is. A store is fetched from the factory on each call.
 */
package olx.modules.registration.data.repository;

import javax.inject.Inject;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.modules.registration.data.datasource.LoginDataStoreFactory;
import olx.modules.registration.domain.repository.LoginRepository;

public class LoginRepositoryImpl implements LoginRepository {
    private final LoginDataStoreFactory mFactory;

    @Inject
    public LoginRepositoryImpl(LoginDataStoreFactory factory) {
        this.mFactory = factory;
    }

    @Override
    public Model login(RequestModel requestModel) throws BadRequestException {
        // Any BadRequestException raised by the store passes through to the caller.
        return mFactory.getDataStore().login(requestModel);
    }
}
