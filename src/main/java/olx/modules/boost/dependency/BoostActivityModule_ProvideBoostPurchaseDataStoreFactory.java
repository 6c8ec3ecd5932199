/*
 * Dagger factory that produces a BoostPurchaseDataStore each time get() is called. It takes one
 * value from each of six providers and hands them to the module's provideBoostPurchaseDataStore.
 * Because the factory stores providers and not values, every get() asks each provider again and
 * the module constructs a new store. The constructor and create() check that each argument is
 * non-null, but only when assertions are enabled.
 */
package olx.modules.boost.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.BoostPurchaseDataStore;
import olx.modules.boost.data.datasource.openapi.OpenApiBoostBadRequestDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class BoostActivityModule_ProvideBoostPurchaseDataStoreFactory implements Factory<BoostPurchaseDataStore> {
  private final BoostActivityModule module;
  /**
   * These are the providers for the module method's parameters, one each and in the same order.
   */
  private final Provider<Context> contextProvider;
  private final Provider<BoostService> boostServiceProvider;
  private final Provider<String> accessTokenDataProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<OpenApiBoostBadRequestDataMapper> badRequestDataMapperProvider;

  public BoostActivityModule_ProvideBoostPurchaseDataStoreFactory(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostService> boostServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<OpenApiBoostBadRequestDataMapper> badRequestDataMapperProvider) {  
    // The asserts are skipped unless assertions are enabled. A null provider then passes unnoticed
    // until get() dereferences it and throws a NullPointerException.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert boostServiceProvider != null;
    this.boostServiceProvider = boostServiceProvider;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestDataMapperProvider != null;
    this.badRequestDataMapperProvider = badRequestDataMapperProvider;
  }

  @Override
  public BoostPurchaseDataStore get() {  
    // Every provider is called before the module method runs, in parameter order. A null store
    // from the module is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideBoostPurchaseDataStore(contextProvider.get(), boostServiceProvider.get(), accessTokenDataProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestDataMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory through the constructor and exposes it only as a Factory.
   */
  public static Factory<BoostPurchaseDataStore> create(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostService> boostServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<OpenApiBoostBadRequestDataMapper> badRequestDataMapperProvider) {  
    return new BoostActivityModule_ProvideBoostPurchaseDataStoreFactory(module, contextProvider, boostServiceProvider, accessTokenDataProvider, oAuthManagerProvider, responseMapperProvider, badRequestDataMapperProvider);
  }
}
