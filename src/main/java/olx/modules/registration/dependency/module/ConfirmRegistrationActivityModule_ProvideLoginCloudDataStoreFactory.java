/*
 * Supplies the login cloud DataStore. Each get() resolves the registration service, the response
 * mapper and the LoginInfoDataSource, in that order, and the module combines them into an
 * i2LoginDataStore.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;
import olx.modules.registration.data.databases.LoginInfoDataSource;

public final class ConfirmRegistrationActivityModule_ProvideLoginCloudDataStoreFactory implements Factory<DataStore> {
    private final ConfirmRegistrationActivityModule module;
    /**
     * This provider serves the RegistrationService bound under i2RegistrationService.
     */
    private final Provider<RegistrationService> registrationServiceProvider;
    /**
     * This provider serves the i2LoginDataMapper binding, so its mapper is the LoginDataMapper the
     * module creates.
     */
    private final Provider<ApiToDataMapper> apiToDataMapperProvider;
    private final Provider<LoginInfoDataSource> loginInfoDataSourceProvider;

    /**
     * Each assert is skipped when assertions are disabled, which leaves null providers to fail
     * only when get() runs.
     */
    public ConfirmRegistrationActivityModule_ProvideLoginCloudDataStoreFactory(ConfirmRegistrationActivityModule module, Provider<RegistrationService> registrationServiceProvider, Provider<ApiToDataMapper> apiToDataMapperProvider, Provider<LoginInfoDataSource> loginInfoDataSourceProvider) {
        assert module != null;
        this.module = module;
        assert registrationServiceProvider != null;
        this.registrationServiceProvider = registrationServiceProvider;
        assert apiToDataMapperProvider != null;
        this.apiToDataMapperProvider = apiToDataMapperProvider;
        assert loginInfoDataSourceProvider != null;
        this.loginInfoDataSourceProvider = loginInfoDataSourceProvider;
    }

    @Override
    public DataStore get() {
        // All three providers are queried on every call, in parameter order, and a new data store
        // is built from them. A null return throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideLoginCloudDataStore(registrationServiceProvider.get(), apiToDataMapperProvider.get(), loginInfoDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory<DataStore>.
     */
    public static Factory<DataStore> create(ConfirmRegistrationActivityModule module, Provider<RegistrationService> registrationServiceProvider, Provider<ApiToDataMapper> apiToDataMapperProvider, Provider<LoginInfoDataSource> loginInfoDataSourceProvider) {
        return new ConfirmRegistrationActivityModule_ProvideLoginCloudDataStoreFactory(module, registrationServiceProvider, apiToDataMapperProvider, loginInfoDataSourceProvider);
    }
}
