/*
 * Builds a PaymentStartDataStore for the module's providePaymentStartDataStore. It gathers seven
 * inputs from separate providers: a Context, the ExpressRefreshService, an access-token string, an
 * I2TokenProvider, an OAuthManager and two ApiToDataMapper instances. The module and all providers
 * are captured once, by the constructor or create. Each get() then fetches every input again and
 * calls the module method, so no store is held here.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.PaymentStartDataStore;
import olx.modules.redemption.data.provider.I2TokenProvider;

public final class RedemptionActivityModule_ProvidePaymentStartDataStoreFactory implements Factory<PaymentStartDataStore> {
    private final RedemptionActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ExpressRefreshService> expressRefreshServiceProvider;
    /**
     * The token arrives as a plain String. Which string it is depends only on the binding the
     * component wires into this provider.
     */
    private final Provider<String> accessTokenDataProvider;
    private final Provider<I2TokenProvider> i2TokenProvider;
    private final Provider<OAuthManager> oAuthManagerProvider;
    /**
     * This field and the next have the same type and differ only by position. Swapping them at
     * construction still compiles but sends each mapper into the other's parameter.
     */
    private final Provider<ApiToDataMapper> responseMapperProvider;
    private final Provider<ApiToDataMapper> badRequestMapperProvider;

    public RedemptionActivityModule_ProvidePaymentStartDataStoreFactory(
            RedemptionActivityModule module,
            Provider<Context> contextProvider,
            Provider<ExpressRefreshService> expressRefreshServiceProvider,
            Provider<String> accessTokenDataProvider,
            Provider<I2TokenProvider> i2TokenProvider,
            Provider<OAuthManager> oAuthManagerProvider,
            Provider<ApiToDataMapper> responseMapperProvider,
            Provider<ApiToDataMapper> badRequestMapperProvider) {
        // Each assert checks its argument only when assertions are enabled. Without them, a null
        // provider is stored and fails on the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert expressRefreshServiceProvider != null;
        this.expressRefreshServiceProvider = expressRefreshServiceProvider;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
        assert i2TokenProvider != null;
        this.i2TokenProvider = i2TokenProvider;
        assert oAuthManagerProvider != null;
        this.oAuthManagerProvider = oAuthManagerProvider;
        assert responseMapperProvider != null;
        this.responseMapperProvider = responseMapperProvider;
        assert badRequestMapperProvider != null;
        this.badRequestMapperProvider = badRequestMapperProvider;
    }

    @Override
    public PaymentStartDataStore get() {
        // The seven values are fetched left to right in exactly the order of
        // providePaymentStartDataStore's parameters. Reordering them here or in the module breaks
        // the match silently wherever types coincide, as with the two mappers. A null store throws
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.providePaymentStartDataStore(
                        contextProvider.get(),
                        expressRefreshServiceProvider.get(),
                        accessTokenDataProvider.get(),
                        i2TokenProvider.get(),
                        oAuthManagerProvider.get(),
                        responseMapperProvider.get(),
                        badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The parameters follow the constructor's order. The two ApiToDataMapper providers must stay
     * in response-then-bad-request order.
     */
    public static Factory<PaymentStartDataStore> create(
            RedemptionActivityModule module,
            Provider<Context> contextProvider,
            Provider<ExpressRefreshService> expressRefreshServiceProvider,
            Provider<String> accessTokenDataProvider,
            Provider<I2TokenProvider> i2TokenProvider,
            Provider<OAuthManager> oAuthManagerProvider,
            Provider<ApiToDataMapper> responseMapperProvider,
            Provider<ApiToDataMapper> badRequestMapperProvider) {
        return new RedemptionActivityModule_ProvidePaymentStartDataStoreFactory(module, contextProvider, expressRefreshServiceProvider, accessTokenDataProvider, i2TokenProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
    }
}
