/*
 * Supplies the CheckVasPresenter binding. It takes a CheckVasPresenterImpl from its provider,
 * passes it to the module's provideCheckVasPresenter and returns that method's result. The module
 * and provider are fixed at construction.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.presentation.presenters.CheckVasPresenter;
import olx.modules.redemption.presentation.presenters.CheckVasPresenterImpl;

public final class RedemptionActivityModule_ProvideCheckVasPresenterFactory implements Factory<CheckVasPresenter> {
    private final RedemptionActivityModule module;
    private final Provider<CheckVasPresenterImpl> checkVasPresenterProvider;

    public RedemptionActivityModule_ProvideCheckVasPresenterFactory(
            RedemptionActivityModule module, Provider<CheckVasPresenterImpl> checkVasPresenterProvider) {
        assert module != null;
        this.module = module;
        assert checkVasPresenterProvider != null;
        this.checkVasPresenterProvider = checkVasPresenterProvider;
    }

    @Override
    public CheckVasPresenter get() {
        // The provider is asked again on every get(). Whether callers share one presenter
        // therefore depends on how that provider is scoped, not on this class. A null result
        // throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideCheckVasPresenter(checkVasPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckVasPresenter> create(
            RedemptionActivityModule module, Provider<CheckVasPresenterImpl> checkVasPresenterProvider) {
        return new RedemptionActivityModule_ProvideCheckVasPresenterFactory(module, checkVasPresenterProvider);
    }
}
