/*
 * Supplies the registration cloud DataStore. It resolves the registration service and then the
 * response mapper on each get(), and the module builds an i2RegisterDataStore from the two.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.registration.data.contracts.RegistrationService;

public final class RegistrationActivityModule_ProvideRegistrationCloudDataStoreFactory implements Factory<DataStore> {
    private final RegistrationActivityModule module;
    private final Provider<RegistrationService> registrationServiceProvider;
    /**
     * This provider serves the i2RegistrationDataMapper binding, which is a RegisterDataMapper.
     */
    private final Provider<ApiToDataMapper> apiToDataMapperProvider;

    /**
     * Assertions guard the arguments only when enabled. Otherwise nulls fail later inside get().
     */
    public RegistrationActivityModule_ProvideRegistrationCloudDataStoreFactory(RegistrationActivityModule module, Provider<RegistrationService> registrationServiceProvider, Provider<ApiToDataMapper> apiToDataMapperProvider) {
        assert module != null;
        this.module = module;
        assert registrationServiceProvider != null;
        this.registrationServiceProvider = registrationServiceProvider;
        assert apiToDataMapperProvider != null;
        this.apiToDataMapperProvider = apiToDataMapperProvider;
    }

    @Override
    public DataStore get() {
        // Both providers are queried on every call and a new data store is built. A null return
        // raises NullPointerException.
        return Preconditions.checkNotNull(
                module.provideRegistrationCloudDataStore(registrationServiceProvider.get(), apiToDataMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory<DataStore>.
     */
    public static Factory<DataStore> create(RegistrationActivityModule module, Provider<RegistrationService> registrationServiceProvider, Provider<ApiToDataMapper> apiToDataMapperProvider) {
        return new RegistrationActivityModule_ProvideRegistrationCloudDataStoreFactory(module, registrationServiceProvider, apiToDataMapperProvider);
    }
}
