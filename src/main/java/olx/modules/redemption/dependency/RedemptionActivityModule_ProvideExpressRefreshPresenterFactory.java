/*
 * Supplies the ExpressRefreshPresenter binding. It pulls an ExpressRefreshPresenterImpl from its
 * provider and returns whatever the module's provideExpressRefreshPresenter makes of it. Nothing
 * is cached here, so each get() runs both steps again.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenter;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenterImpl;

public final class RedemptionActivityModule_ProvideExpressRefreshPresenterFactory implements Factory<ExpressRefreshPresenter> {
    private final RedemptionActivityModule module;
    private final Provider<ExpressRefreshPresenterImpl> expressRefreshPresenterProvider;

    public RedemptionActivityModule_ProvideExpressRefreshPresenterFactory(
            RedemptionActivityModule module, Provider<ExpressRefreshPresenterImpl> expressRefreshPresenterProvider) {
        // These assertions are skipped unless the JVM runs with assertions enabled, so they are no
        // guarantee that the fields are non-null.
        assert module != null;
        this.module = module;
        assert expressRefreshPresenterProvider != null;
        this.expressRefreshPresenterProvider = expressRefreshPresenterProvider;
    }

    @Override
    public ExpressRefreshPresenter get() {
        // If the module method returns null, checkNotNull throws NullPointerException instead of
        // handing null to the injection site.
        return Preconditions.checkNotNull(
                module.provideExpressRefreshPresenter(expressRefreshPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExpressRefreshPresenter> create(
            RedemptionActivityModule module, Provider<ExpressRefreshPresenterImpl> expressRefreshPresenterProvider) {
        return new RedemptionActivityModule_ProvideExpressRefreshPresenterFactory(module, expressRefreshPresenterProvider);
    }
}
