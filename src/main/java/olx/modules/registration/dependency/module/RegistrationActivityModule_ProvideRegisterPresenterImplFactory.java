/*
 * Supplies RegistrationPresenter by resolving the registerLoader on each request and passing it to
 * the module's presenter method.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.registration.domain.interactors.RegisterLoader;
import olx.modules.registration.presentation.presenter.RegistrationPresenter;

public final class RegistrationActivityModule_ProvideRegisterPresenterImplFactory implements Factory<RegistrationPresenter> {
    private final RegistrationActivityModule module;
    private final Provider<RegisterLoader> registerLoaderProvider;

    /**
     * With assertions disabled, these checks are skipped and nulls are stored as given.
     */
    public RegistrationActivityModule_ProvideRegisterPresenterImplFactory(RegistrationActivityModule module, Provider<RegisterLoader> registerLoaderProvider) {
        assert module != null;
        this.module = module;
        assert registerLoaderProvider != null;
        this.registerLoaderProvider = registerLoaderProvider;
    }

    @Override
    public RegistrationPresenter get() {
        // The module builds a new RegistrationPresenterImpl from the fetched loader. checkNotNull
        // turns a null into a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideRegisterPresenterImpl(registerLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory<RegistrationPresenter>.
     */
    public static Factory<RegistrationPresenter> create(RegistrationActivityModule module, Provider<RegisterLoader> registerLoaderProvider) {
        return new RegistrationActivityModule_ProvideRegisterPresenterImplFactory(module, registerLoaderProvider);
    }
}
