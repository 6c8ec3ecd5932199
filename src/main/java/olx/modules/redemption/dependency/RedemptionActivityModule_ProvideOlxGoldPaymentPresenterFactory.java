/*
 * Supplies the PaymentStartPresenter binding. It takes a PaymentStartPresenterImpl from its
 * provider and passes it to the module method that this get() calls. That method's name differs
 * from the binding type, so search by the returned type when tracing this binding.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.presentation.presenters.PaymentStartPresenter;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenterImpl;

public final class RedemptionActivityModule_ProvideOlxGoldPaymentPresenterFactory implements Factory<PaymentStartPresenter> {
    private final RedemptionActivityModule module;
    private final Provider<PaymentStartPresenterImpl> paymentStartPresenterProvider;

    public RedemptionActivityModule_ProvideOlxGoldPaymentPresenterFactory(
            RedemptionActivityModule module, Provider<PaymentStartPresenterImpl> paymentStartPresenterProvider) {
        assert module != null;
        this.module = module;
        assert paymentStartPresenterProvider != null;
        this.paymentStartPresenterProvider = paymentStartPresenterProvider;
    }

    @Override
    public PaymentStartPresenter get() {
        // Each call re-queries the provider and the module method. A null return throws
        // NullPointerException rather than reaching the caller.
        return Preconditions.checkNotNull(
                module.provideOlxGoldPaymentPresenter(paymentStartPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentStartPresenter> create(
            RedemptionActivityModule module, Provider<PaymentStartPresenterImpl> paymentStartPresenterProvider) {
        return new RedemptionActivityModule_ProvideOlxGoldPaymentPresenterFactory(module, paymentStartPresenterProvider);
    }
}
