/*
 * Supplies the unqualified LoginRepository by taking a LoginRepositoryImpl from its provider and
 * returning it through the module's pass-through method.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.data.repository.LoginRepositoryImpl;
import olx.modules.registration.domain.repository.LoginRepository;

public final class RegistrationActivityModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
    private final RegistrationActivityModule module;
    private final Provider<LoginRepositoryImpl> loginDataRepositoryProvider;

    /**
     * The null checks are plain Java asserts, so they take effect only with assertions enabled.
     */
    public RegistrationActivityModule_ProvideLoginRepositoryFactory(RegistrationActivityModule module, Provider<LoginRepositoryImpl> loginDataRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert loginDataRepositoryProvider != null;
        this.loginDataRepositoryProvider = loginDataRepositoryProvider;
    }

    @Override
    public LoginRepository get() {
        // The same object the provider returns is handed back, now typed as the interface. A null
        // throws NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideLoginRepository(loginDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor, typed as Factory<LoginRepository>.
     */
    public static Factory<LoginRepository> create(RegistrationActivityModule module, Provider<LoginRepositoryImpl> loginDataRepositoryProvider) {
        return new RegistrationActivityModule_ProvideLoginRepositoryFactory(module, loginDataRepositoryProvider);
    }
}
