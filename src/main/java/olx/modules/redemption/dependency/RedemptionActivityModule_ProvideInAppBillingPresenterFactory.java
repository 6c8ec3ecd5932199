/*
 * Supplies the InAppBillingPresenter binding. It takes an InAppBillingPresenterImpl from one
 * provider and returns the result of the module's provideInAppBillingPresenter for it. The work
 * happens again on every get().
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.presentation.presenters.InAppBillingPresenter;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenterImpl;

public final class RedemptionActivityModule_ProvideInAppBillingPresenterFactory implements Factory<InAppBillingPresenter> {
    private final RedemptionActivityModule module;
    /**
     * Despite its name, this field holds the provider of InAppBillingPresenterImpl, not of a
     * payment-start presenter.
     */
    private final Provider<InAppBillingPresenterImpl> paymentStartPresenterProvider;

    public RedemptionActivityModule_ProvideInAppBillingPresenterFactory(
            RedemptionActivityModule module, Provider<InAppBillingPresenterImpl> paymentStartPresenterProvider) {
        assert module != null;
        this.module = module;
        assert paymentStartPresenterProvider != null;
        this.paymentStartPresenterProvider = paymentStartPresenterProvider;
    }

    @Override
    public InAppBillingPresenter get() {
        // A null from the module is turned into a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideInAppBillingPresenter(paymentStartPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InAppBillingPresenter> create(
            RedemptionActivityModule module, Provider<InAppBillingPresenterImpl> paymentStartPresenterProvider) {
        return new RedemptionActivityModule_ProvideInAppBillingPresenterFactory(module, paymentStartPresenterProvider);
    }
}
