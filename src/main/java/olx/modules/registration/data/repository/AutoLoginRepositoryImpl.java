/*
 * Forwards auto-login requests to the data store that the injected factory supplies, and returns
 * that store's model unchanged. The factory is asked for a store again on every call, and no store
 * is kept in this class.
 */
package olx.modules.registration.data.repository;

import javax.inject.Inject;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.RequestModel;
import olx.modules.registration.data.datasource.AutoLoginDataStoreFactory;
import olx.modules.registration.domain.repository.AutoLoginRepository;

public class AutoLoginRepositoryImpl implements AutoLoginRepository {
    private final AutoLoginDataStoreFactory mFactory;

    @Inject
    public AutoLoginRepositoryImpl(AutoLoginDataStoreFactory factory) {
        this.mFactory = factory;
    }

    @Override
    public Model autoLogin(RequestModel requestModel) throws BadRequestException {
        // Any BadRequestException from the data store reaches the caller, since it is not caught
        // here.
        return mFactory.getDataStore().autoLogin(requestModel);
    }
}
