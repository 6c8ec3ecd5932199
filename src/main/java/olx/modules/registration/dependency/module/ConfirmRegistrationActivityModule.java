/*
 * Wires the confirm-registration flow as a chain of named, fragment-scoped bindings: the presenter
 * gets an EventBus and the confirmRegistrationLoader, that loader gets the hosting Activity and
 * the confirmRegistrationRepository, and the repository wraps a LoginDataStoreFactory. A login
 * cloud DataStore and its mapper are exposed separately under their own names. Consumers must ask
 * for the exact @Named key to get these objects.
 */
package olx.modules.registration.dependency.module;

import android.app.Activity;
import android.support.annotation.NonNull;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.databases.LoginInfoDataSource;
import olx.modules.registration.data.datasource.LoginDataStoreFactory;
import olx.modules.registration.data.datasource.i2.login.LoginDataMapper;
import olx.modules.registration.data.datasource.i2.login.i2LoginDataStore;
import olx.modules.registration.data.repository.LoginRepositoryImpl;
import olx.modules.registration.domain.interactors.LoginLoader;
import olx.modules.registration.domain.repository.LoginRepository;
import olx.modules.registration.presentation.presenter.ConfirmRegistrationPresenter;
import olx.modules.registration.presentation.presenter.ConfirmRegistrationPresenterImpl;
import olx.presentation.dependency.FragmentScope;

@dagger.Module
public class ConfirmRegistrationActivityModule {


    //Presentation
    //Provide the implementation of a presenter for the confirm registration flow
    @Provides
    @Named("confirmRegistrationPresenter")
    @FragmentScope
    public ConfirmRegistrationPresenter provideConfirmRegistrationPresenterImpl(EventBus eventBus,
                                                                                @Named("confirmRegistrationLoader") LoginLoader loginLoader) {
        // The EventBus is requested without a qualifier. The loader must be the
        // confirmRegistrationLoader binding, which in turn uses the repository named
        // confirmRegistrationRepository.
        return new ConfirmRegistrationPresenterImpl(eventBus, loginLoader);
    }

    //Domain
    //Loaders (Interactors)
    //Provide the loader for login
    @Provides
    @Named("confirmRegistrationLoader")
    @FragmentScope
    public LoginLoader provideConfirmRegistrationLoader(
            Activity hostingActivity,
            @Named("confirmRegistrationRepository") LoginRepository loginRepository) {
        // Requires the component to bind an Activity. The loader is built for that activity and
        // the named repository.
        return new LoginLoader(hostingActivity, loginRepository);
    }


    //Data
    //Repositories
    //Provide implementation of login repository
    @Provides
    @Named("confirmRegistrationRepository")
    @FragmentScope
    LoginRepository provideConfirmRegistrationRepository(LoginDataStoreFactory loginDataStoreFactory) {
        // Built with new around the injected factory. The result can be reached only through the
        // confirmRegistrationRepository name.
        return new LoginRepositoryImpl(loginDataStoreFactory);
    }

    @Provides
    @Named("loginCloudDataStore")
    @FragmentScope
    DataStore provideLoginCloudDataStore(@Named("i2RegistrationService") @NonNull RegistrationService registrationService,
                                         @Named("i2LoginDataMapper") @NonNull ApiToDataMapper apiToDataMapper, LoginInfoDataSource loginInfoDataSource) {
        return new i2LoginDataStore(registrationService, apiToDataMapper, loginInfoDataSource);
    }

    @Provides
    @Named("i2LoginDataMapper")
    @FragmentScope
    ApiToDataMapper provideLoginDataMapper() {
        // Each call builds a new mapper. Reuse within a fragment comes from the scope, not from
        // this method.
        return new LoginDataMapper();
    }


}
