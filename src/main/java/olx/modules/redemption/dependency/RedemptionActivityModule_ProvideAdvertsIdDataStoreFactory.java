/*
 * Supplies the "advertsIdDataStore" AdvertsDataStore by holding one provider per argument of
 * RedemptionActivityModule.provideAdvertsIdDataStore. Nothing is resolved until get(). That call
 * pulls every provider in parameter order (context, service, token, OAuthManager, response mapper,
 * bad-request mapper) and passes the values straight to the module, so a provider that throws
 * stops the store from being built. A null store from the module is turned into a
 * NullPointerException.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.AdvertsDataStore;

public final class RedemptionActivityModule_ProvideAdvertsIdDataStoreFactory implements Factory<AdvertsDataStore> {
  private final RedemptionActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ExpressRefreshService> expressRefreshServiceProvider;
  private final Provider<String> accessTokenDataProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * Two providers share the ApiToDataMapper type and are told apart only by position. Swapping
   * them in the constructor or create() would feed the success mapper where the bad-request one is
   * expected, with no compile error.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  /**
   * The asserts run only with assertions enabled, so they do not guard against null providers in
   * normal builds.
   */
  public RedemptionActivityModule_ProvideAdvertsIdDataStoreFactory(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert expressRefreshServiceProvider != null;
    this.expressRefreshServiceProvider = expressRefreshServiceProvider;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
  }

  /**
   * The providers are called again on every get(), so the token string passed in is whatever the
   * access-token binding yields at that call.
   */
  @Override public AdvertsDataStore get() {  
    return Preconditions.checkNotNull(
        module.provideAdvertsIdDataStore(contextProvider.get(), expressRefreshServiceProvider.get(), accessTokenDataProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertsDataStore> create(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new RedemptionActivityModule_ProvideAdvertsIdDataStoreFactory(module, contextProvider, expressRefreshServiceProvider, accessTokenDataProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
