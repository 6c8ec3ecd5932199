/*
 * Wires the registration flow. The named registerLoader, built from the hosting Activity and the
 * registerRepository, feeds two presenters: one for registering and one for resending. The
 * repository wraps a RegistrationDataStoreFactory. The module also binds the LoginRepository and
 * AutoLoginRepository interfaces, without qualifiers, to implementations taken from the graph. It
 * exposes a registration cloud DataStore and its mapper under @Named keys. Every binding is
 * fragment-scoped.
 */
package olx.modules.registration.dependency.module;

import android.app.Activity;
import android.support.annotation.NonNull;

import dagger.Provides;

import javax.inject.Named;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.datasource.RegistrationDataStoreFactory;
import olx.modules.registration.data.datasource.i2.registration.RegisterDataMapper;
import olx.modules.registration.data.datasource.i2.registration.i2RegisterDataStore;
import olx.modules.registration.data.repository.AutoLoginRepositoryImpl;
import olx.modules.registration.data.repository.LoginRepositoryImpl;
import olx.modules.registration.data.repository.RegisterRepositoryImpl;
import olx.modules.registration.domain.interactors.RegisterLoader;
import olx.modules.registration.domain.repository.AutoLoginRepository;
import olx.modules.registration.domain.repository.LoginRepository;
import olx.modules.registration.domain.repository.RegisterRepository;
import olx.modules.registration.presentation.presenter.RegistrationPresenter;
import olx.modules.registration.presentation.presenter.RegistrationPresenterImpl;
import olx.modules.registration.presentation.presenter.ResendRegistrationPresenter;
import olx.modules.registration.presentation.presenter.ResendRegistrationPresenterImpl;
import olx.presentation.dependency.FragmentScope;

@dagger.Module
public class RegistrationActivityModule {


    //Presentation
    //Provide the implementation of a presenter for the registration flow
    @Provides
    @Named("registrationPresenter")
    @FragmentScope
    public RegistrationPresenter provideRegisterPresenterImpl(@Named("registerLoader") RegisterLoader registerLoader) {
        // Both presenters request the same registerLoader key. Because that binding is scoped, one
        // fragment-scoped component gives both presenters a single shared loader.
        return new RegistrationPresenterImpl(registerLoader);
    }

    //Presentation
    //Provide the implementation of a presenter for resending the registration
    @Provides
    @Named("resendRegistrationPresenter")
    @FragmentScope
    public ResendRegistrationPresenter provideResendRegisterPresenterImpl(@Named("registerLoader") RegisterLoader registerLoader) {
        // Differs from the registration presenter only in the implementation class. The loader
        // argument is the same scoped binding.
        return new ResendRegistrationPresenterImpl(registerLoader);
    }

    //Domain
    //Loaders (Interactors)
    //Provide the loader for register
    @Provides
    @Named("registerLoader")
    @FragmentScope
    public RegisterLoader provideRegisterLoader(Activity hostingActivity, @Named("registerRepository") RegisterRepository repository) {
        // The Activity must be bound by the component. The repository is the registerRepository
        // binding defined below.
        return new RegisterLoader(hostingActivity, repository);
    }


    //Data
    //Repositories
    //Provide implementation of login repository
    @Provides
    @FragmentScope
    LoginRepository provideLoginRepository(LoginRepositoryImpl loginDataRepository) {
        // Returns the LoginRepositoryImpl the graph builds, so that class must itself be
        // injectable. The unqualified LoginRepository key is distinct from the named
        // confirmRegistrationRepository key, so both bindings can coexist.
        return loginDataRepository;
    }

    //Data
    //Repositories
    //Provide implementation of auto login repository
    @Provides
    @FragmentScope
    AutoLoginRepository provideAutoLoginRepository(AutoLoginRepositoryImpl autoLoginDataRepository) {
        // Same pass-through pattern: the instance is returned unchanged and only exposed as the
        // AutoLoginRepository interface.
        return autoLoginDataRepository;
    }


    //Data
    //Repositories
    //Provide implementation of register repository
    @Provides
    @Named("registerRepository")
    @FragmentScope
    RegisterRepository provideRegisterRepository(RegistrationDataStoreFactory registrationDataStoreFactory) {
        // Unlike the pass-through bindings above, this creates the implementation with new around
        // the injected RegistrationDataStoreFactory.
        return new RegisterRepositoryImpl(registrationDataStoreFactory);
    }


    //Data
    //DataStores
    @Provides
    @Named("registrationCloudDataStore")
    @FragmentScope
    DataStore provideRegistrationCloudDataStore(@Named("i2RegistrationService") @NonNull RegistrationService registrationService,
                                                @Named("i2RegistrationDataMapper") @NonNull ApiToDataMapper apiToDataMapper) {
        // Needs a RegistrationService bound as i2RegistrationService and the
        // i2RegistrationDataMapper below. Unlike the login data store, it takes no
        // LoginInfoDataSource. @NonNull adds no runtime check.
        return new i2RegisterDataStore(registrationService, apiToDataMapper);
    }

    @Provides
    @Named("i2RegistrationDataMapper")
    @FragmentScope
    ApiToDataMapper provideRegistrationDataMapper() {
        // Each call builds a new RegisterDataMapper.
        return new RegisterDataMapper();
    }



}
