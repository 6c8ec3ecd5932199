/*
 * Supplies AutoLoginRepository by fetching an AutoLoginRepositoryImpl from its provider and
 * passing it through the module, which returns it unchanged.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.data.repository.AutoLoginRepositoryImpl;
import olx.modules.registration.domain.repository.AutoLoginRepository;

public final class RegistrationActivityModule_ProvideAutoLoginRepositoryFactory implements Factory<AutoLoginRepository> {
    private final RegistrationActivityModule module;
    private final Provider<AutoLoginRepositoryImpl> autoLoginDataRepositoryProvider;

    /**
     * Assertions run only when enabled. Otherwise a null module or provider is stored and fails on
     * the first get().
     */
    public RegistrationActivityModule_ProvideAutoLoginRepositoryFactory(RegistrationActivityModule module, Provider<AutoLoginRepositoryImpl> autoLoginDataRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert autoLoginDataRepositoryProvider != null;
        this.autoLoginDataRepositoryProvider = autoLoginDataRepositoryProvider;
    }

    @Override
    public AutoLoginRepository get() {
        // Nothing is created here. The result is whatever the implementation provider returns, so
        // its lifetime follows that provider. A null makes checkNotNull throw
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideAutoLoginRepository(autoLoginDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory<AutoLoginRepository>.
     */
    public static Factory<AutoLoginRepository> create(RegistrationActivityModule module, Provider<AutoLoginRepositoryImpl> autoLoginDataRepositoryProvider) {
        return new RegistrationActivityModule_ProvideAutoLoginRepositoryFactory(module, autoLoginDataRepositoryProvider);
    }
}
