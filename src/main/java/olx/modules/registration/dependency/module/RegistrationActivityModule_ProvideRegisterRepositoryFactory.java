/*
 * Supplies the registerRepository binding by fetching a RegistrationDataStoreFactory and letting
 * the module wrap it in a new RegisterRepositoryImpl.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.data.datasource.RegistrationDataStoreFactory;
import olx.modules.registration.domain.repository.RegisterRepository;

public final class RegistrationActivityModule_ProvideRegisterRepositoryFactory implements Factory<RegisterRepository> {
    private final RegistrationActivityModule module;
    private final Provider<RegistrationDataStoreFactory> registrationDataStoreFactoryProvider;

    /**
     * Asserts here check the module and the provider only when Java assertions are turned on.
     */
    public RegistrationActivityModule_ProvideRegisterRepositoryFactory(RegistrationActivityModule module, Provider<RegistrationDataStoreFactory> registrationDataStoreFactoryProvider) {
        assert module != null;
        this.module = module;
        assert registrationDataStoreFactoryProvider != null;
        this.registrationDataStoreFactoryProvider = registrationDataStoreFactoryProvider;
    }

    @Override
    public RegisterRepository get() {
        // Each call fetches the data-store factory again and produces a new repository. A null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideRegisterRepository(registrationDataStoreFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor, typed as Factory<RegisterRepository>.
     */
    public static Factory<RegisterRepository> create(RegistrationActivityModule module, Provider<RegistrationDataStoreFactory> registrationDataStoreFactoryProvider) {
        return new RegistrationActivityModule_ProvideRegisterRepositoryFactory(module, registrationDataStoreFactoryProvider);
    }
}
