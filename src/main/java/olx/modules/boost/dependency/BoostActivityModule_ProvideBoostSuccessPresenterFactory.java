/*
 * Supplies the BoostSuccessPresenter binding: each get() takes a BoostSuccessPresenterImpl from
 * its provider and passes it through BoostActivityModule.provideBoostSuccessPresenter. Nothing is
 * cached here, so every get() asks the provider for an implementation again.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.boost.presentation.presenters.BoostSuccessPresenter;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenterImpl;

public final class BoostActivityModule_ProvideBoostSuccessPresenterFactory
        implements Factory<BoostSuccessPresenter> {
    private final BoostActivityModule module;
    private final Provider<BoostSuccessPresenterImpl> boostSuccessPresenterImplProvider;

    public BoostActivityModule_ProvideBoostSuccessPresenterFactory(
            BoostActivityModule module,
            Provider<BoostSuccessPresenterImpl> boostSuccessPresenterImplProvider) {
        // This is checked only with assertions enabled. Otherwise a null module would fail on the
        // first get().
        assert module != null;
        this.module = module;
        assert boostSuccessPresenterImplProvider != null;
        this.boostSuccessPresenterImplProvider = boostSuccessPresenterImplProvider;
    }

    @Override
    public BoostSuccessPresenter get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // method returns null, so consumers never receive a null presenter.
        return Preconditions.checkNotNull(
                module.provideBoostSuccessPresenter(boostSuccessPresenterImplProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BoostSuccessPresenter> create(
            BoostActivityModule module,
            Provider<BoostSuccessPresenterImpl> boostSuccessPresenterImplProvider) {
        return new BoostActivityModule_ProvideBoostSuccessPresenterFactory(module, boostSuccessPresenterImplProvider);
    }
}
