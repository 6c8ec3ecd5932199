/*
 * Supplies CheckVasDataStore by holding a provider for each of the seven arguments of
 * RedemptionActivityModule.provideCheckVasDataStore and resolving them only when get() is called.
 * Every get() pulls the context, service, access token, I2TokenProvider, OAuthManager, response
 * mapper and bad-request mapper in that order and hands them to the module. It throws
 * NullPointerException if the module returns null. The parameter order must stay identical to the
 * module method, because several arguments share a type.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.CheckVasDataStore;
import olx.modules.redemption.data.provider.I2TokenProvider;

public final class RedemptionActivityModule_ProvideCheckVasDataStoreFactory implements Factory<CheckVasDataStore> {
  private final RedemptionActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ExpressRefreshService> expressRefreshServiceProvider;
  private final Provider<String> accessTokenDataProvider;
  /**
   * Holds a Provider<I2TokenProvider> despite lacking the Provider suffix; its own get() returns
   * the token provider handed to the module.
   */
  private final Provider<I2TokenProvider> i2TokenProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * Provider of the success-response mapper; the next field has the same type, so only argument
   * position keeps the two from being mixed up.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  /**
   * The assert statements are skipped unless assertions are enabled, leaving null providers to
   * fail in get().
   */
  public RedemptionActivityModule_ProvideCheckVasDataStoreFactory(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<String> accessTokenDataProvider, Provider<I2TokenProvider> i2TokenProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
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
   * No result is cached: each call yields the new store the module builds with new, so callers
   * wanting one shared store must keep the reference themselves.
   */
  @Override public CheckVasDataStore get() {  
    return Preconditions.checkNotNull(
        module.provideCheckVasDataStore(contextProvider.get(), expressRefreshServiceProvider.get(), accessTokenDataProvider.get(), i2TokenProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory<CheckVasDataStore>.
   */
  public static Factory<CheckVasDataStore> create(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<String> accessTokenDataProvider, Provider<I2TokenProvider> i2TokenProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new RedemptionActivityModule_ProvideCheckVasDataStoreFactory(module, contextProvider, expressRefreshServiceProvider, accessTokenDataProvider, i2TokenProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
