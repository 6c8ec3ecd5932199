/*
 * Supplies the confirm-registration LoginRepository by fetching a LoginDataStoreFactory and
 * letting the module wrap it in a new LoginRepositoryImpl.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.data.datasource.LoginDataStoreFactory;
import olx.modules.registration.domain.repository.LoginRepository;

public final class ConfirmRegistrationActivityModule_ProvideConfirmRegistrationRepositoryFactory implements Factory<LoginRepository> {
    private final ConfirmRegistrationActivityModule module;
    private final Provider<LoginDataStoreFactory> loginDataStoreFactoryProvider;

    /**
     * Assertions check the module and provider only when enabled. Otherwise a null is kept until
     * get() dereferences it.
     */
    public ConfirmRegistrationActivityModule_ProvideConfirmRegistrationRepositoryFactory(ConfirmRegistrationActivityModule module, Provider<LoginDataStoreFactory> loginDataStoreFactoryProvider) {
        assert module != null;
        this.module = module;
        assert loginDataStoreFactoryProvider != null;
        this.loginDataStoreFactoryProvider = loginDataStoreFactoryProvider;
    }

    @Override
    public LoginRepository get() {
        // Each call fetches the data-store factory again and yields a new repository. checkNotNull
        // turns a null into a NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideConfirmRegistrationRepository(loginDataStoreFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, typed as Factory<LoginRepository>.
     */
    public static Factory<LoginRepository> create(ConfirmRegistrationActivityModule module, Provider<LoginDataStoreFactory> loginDataStoreFactoryProvider) {
        return new ConfirmRegistrationActivityModule_ProvideConfirmRegistrationRepositoryFactory(module, loginDataStoreFactoryProvider);
    }
}
