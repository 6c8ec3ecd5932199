/*
 * Supplies the confirm-registration LoginLoader. On each request it pulls an Activity and a
 * LoginRepository from their providers and passes them to the module's
 * provideConfirmRegistrationLoader.
 */
package olx.modules.registration.dependency.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.domain.interactors.LoginLoader;
import olx.modules.registration.domain.repository.LoginRepository;

public final class ConfirmRegistrationActivityModule_ProvideConfirmRegistrationLoaderFactory implements Factory<LoginLoader> {
    private final ConfirmRegistrationActivityModule module;
    private final Provider<Activity> activityProvider;
    /**
     * Holds the repository provider bound to the confirmRegistrationRepository key, not the
     * unqualified LoginRepository one.
     */
    private final Provider<LoginRepository> confirmRegistrationRepositoryProvider;

    /**
     * The assert checks run only when Java assertions are enabled. With them off, a null is stored
     * here and fails later in get().
     */
    public ConfirmRegistrationActivityModule_ProvideConfirmRegistrationLoaderFactory(ConfirmRegistrationActivityModule module, Provider<Activity> activityProvider, Provider<LoginRepository> confirmRegistrationRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert confirmRegistrationRepositoryProvider != null;
        this.confirmRegistrationRepositoryProvider = confirmRegistrationRepositoryProvider;
    }

    @Override
    public LoginLoader get() {
        // The factory keeps no instance, so each call returns the module's newly built loader. The
        // activity is fetched before the repository. A null result makes checkNotNull throw
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideConfirmRegistrationLoader(activityProvider.get(), confirmRegistrationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor that hands the factory back typed as
     * Factory<LoginLoader>.
     */
    public static Factory<LoginLoader> create(ConfirmRegistrationActivityModule module, Provider<Activity> activityProvider, Provider<LoginRepository> confirmRegistrationRepositoryProvider) {
        return new ConfirmRegistrationActivityModule_ProvideConfirmRegistrationLoaderFactory(module, activityProvider, confirmRegistrationRepositoryProvider);
    }
}
