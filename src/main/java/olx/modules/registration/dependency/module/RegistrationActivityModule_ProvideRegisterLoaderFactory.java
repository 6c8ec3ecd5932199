/*
 * Supplies the registerLoader. Each request fetches the hosting Activity and the
 * registerRepository, then the module builds a new RegisterLoader from them.
 */
package olx.modules.registration.dependency.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.domain.interactors.RegisterLoader;
import olx.modules.registration.domain.repository.RegisterRepository;

public final class RegistrationActivityModule_ProvideRegisterLoaderFactory implements Factory<RegisterLoader> {
    private final RegistrationActivityModule module;
    private final Provider<Activity> activityProvider;
    /**
     * This provider serves the RegisterRepository named registerRepository. Resolving it builds
     * the repository around a RegistrationDataStoreFactory.
     */
    private final Provider<RegisterRepository> registerRepositoryProvider;

    /**
     * Asserts guard the module and both providers only when assertions are enabled at runtime.
     */
    public RegistrationActivityModule_ProvideRegisterLoaderFactory(RegistrationActivityModule module, Provider<Activity> activityProvider, Provider<RegisterRepository> registerRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert registerRepositoryProvider != null;
        this.registerRepositoryProvider = registerRepositoryProvider;
    }

    @Override
    public RegisterLoader get() {
        // The activity is fetched before the repository. The factory keeps nothing between calls,
        // and a null loader raises NullPointerException.
        return Preconditions.checkNotNull(
                module.provideRegisterLoader(activityProvider.get(), registerRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, returning Factory<RegisterLoader>.
     */
    public static Factory<RegisterLoader> create(RegistrationActivityModule module, Provider<Activity> activityProvider, Provider<RegisterRepository> registerRepositoryProvider) {
        return new RegistrationActivityModule_ProvideRegisterLoaderFactory(module, activityProvider, registerRepositoryProvider);
    }
}
