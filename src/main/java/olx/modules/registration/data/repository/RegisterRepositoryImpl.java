/*
 * Routes registration requests to the data store from the injected factory, and hands back its
 * model untouched. Each call asks the factory for a store again.
 */
package olx.modules.registration.data.repository;

import javax.inject.Inject;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.modules.registration.data.datasource.RegistrationDataStoreFactory;
import olx.modules.registration.domain.repository.RegisterRepository;

public class RegisterRepositoryImpl implements RegisterRepository {
    private final RegistrationDataStoreFactory mFactory;

    @Inject
    public RegisterRepositoryImpl(RegistrationDataStoreFactory factory) {
        mFactory = factory;
    }

    @Override
    public Model register(RequestModel requestModel) throws BadRequestException {
        // The store's method is named registerUser. Any BadRequestException propagates unchanged.
        return mFactory.getDataStore().registerUser(requestModel);
    }
}
