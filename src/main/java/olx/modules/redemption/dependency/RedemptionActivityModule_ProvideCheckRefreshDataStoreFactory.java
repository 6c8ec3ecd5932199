/*
 * Supplies CheckRefreshDataStore by keeping one provider for each of the seven arguments of
 * RedemptionActivityModule.provideCheckRefreshDataStore. On each get(), all seven providers are
 * called in parameter order and their values passed straight to the module, which builds an
 * OpenApiCheckRefreshDataStore. A null from the module becomes a NullPointerException.
 * Construction only stores the providers, so no dependency is resolved until the first get().
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.CheckRefreshDataStore;
import olx.modules.redemption.data.provider.I2TokenProvider;

public final class RedemptionActivityModule_ProvideCheckRefreshDataStoreFactory implements Factory<CheckRefreshDataStore> {
  private final RedemptionActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ExpressRefreshService> expressRefreshServiceProvider;
  private final Provider<String> accessTokenDataProvider;
  /**
   * This field lacks the Provider suffix of the other fields but holds a Provider<I2TokenProvider>
   * like them, and get() must call its get() to obtain the token provider itself.
   */
  private final Provider<I2TokenProvider> i2TokenProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * Both mapper providers share one type and are distinguished only by their position in the
   * constructor and create(), so their order must match the module method.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  /**
   * Each assert checks only when assertions are enabled.
   */
  public RedemptionActivityModule_ProvideCheckRefreshDataStoreFactory(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<String> accessTokenDataProvider, Provider<I2TokenProvider> i2TokenProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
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

  /**
   * The providers are asked again on each call, so two get() calls pass different token strings if
   * the access-token binding yields a different value between them.
   */
  @Override public CheckRefreshDataStore get() {  
    return Preconditions.checkNotNull(
        module.provideCheckRefreshDataStore(contextProvider.get(), expressRefreshServiceProvider.get(), accessTokenDataProvider.get(), i2TokenProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckRefreshDataStore> create(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<String> accessTokenDataProvider, Provider<I2TokenProvider> i2TokenProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new RedemptionActivityModule_ProvideCheckRefreshDataStoreFactory(module, contextProvider, expressRefreshServiceProvider, accessTokenDataProvider, i2TokenProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
