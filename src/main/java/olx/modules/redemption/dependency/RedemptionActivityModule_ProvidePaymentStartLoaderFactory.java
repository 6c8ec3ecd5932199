/*
 * Produces a PaymentStartLoader by passing a Context and a PaymentStartDataStore, each taken from
 * its own provider, to the module's providePaymentStartLoader. The module and providers are set
 * once, by the constructor or create. Every get() repeats the lookup and keeps no instance.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.data.datasource.PaymentStartDataStore;
import olx.modules.redemption.domain.interactors.PaymentStartLoader;

public final class RedemptionActivityModule_ProvidePaymentStartLoaderFactory implements Factory<PaymentStartLoader> {
    private final RedemptionActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PaymentStartDataStore> paymentStartDataStoreProvider;

    public RedemptionActivityModule_ProvidePaymentStartLoaderFactory(
            RedemptionActivityModule module,
            Provider<Context> contextProvider,
            Provider<PaymentStartDataStore> paymentStartDataStoreProvider) {
        // These null checks are assertions, so they do nothing unless assertions are turned on.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert paymentStartDataStoreProvider != null;
        this.paymentStartDataStoreProvider = paymentStartDataStoreProvider;
    }

    @Override
    public PaymentStartLoader get() {
        // The Context is fetched before the data store because Java evaluates arguments left to
        // right. If that store provider builds a fresh store each time, each loader gets its own.
        // A null loader throws NullPointerException.
        return Preconditions.checkNotNull(
                module.providePaymentStartLoader(contextProvider.get(), paymentStartDataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentStartLoader> create(
            RedemptionActivityModule module,
            Provider<Context> contextProvider,
            Provider<PaymentStartDataStore> paymentStartDataStoreProvider) {
        return new RedemptionActivityModule_ProvidePaymentStartLoaderFactory(module, contextProvider, paymentStartDataStoreProvider);
    }
}
