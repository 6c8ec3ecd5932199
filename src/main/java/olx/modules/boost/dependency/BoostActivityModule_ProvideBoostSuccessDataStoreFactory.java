/*
 * Dagger factory that yields a BoostSuccessDataStore on each get(). It draws one value from each
 * of six providers and passes them to the module's provideBoostSuccessDataStore. Since providers
 * rather than values are kept, each get() queries them afresh and the module creates a new store
 * every time. Argument null checks in the constructor run only when assertions are enabled.
 */
package olx.modules.boost.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.BoostSuccessDataStore;
import olx.modules.boost.data.datasource.openapi.OpenApiBoostBadRequestDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class BoostActivityModule_ProvideBoostSuccessDataStoreFactory implements Factory<BoostSuccessDataStore> {
  private final BoostActivityModule module;
  /**
   * Each provider matches one parameter of the module method, listed in that method's parameter
   * order.
   */
  private final Provider<Context> contextProvider;
  private final Provider<BoostService> boostServiceProvider;
  private final Provider<String> accessTokenDataProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<OpenApiBoostBadRequestDataMapper> badRequestDataMapperProvider;

  public BoostActivityModule_ProvideBoostSuccessDataStoreFactory(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostService> boostServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<OpenApiBoostBadRequestDataMapper> badRequestDataMapperProvider) {  
    // Java asserts are off by default at run time. In that case a null provider is kept and only
    // fails when get() calls it, with a NullPointerException.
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
  public BoostSuccessDataStore get() {  
    // Resolves the providers in the module method's parameter order, which differs from the order
    // the store's constructor uses. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBoostSuccessDataStore(contextProvider.get(), boostServiceProvider.get(), accessTokenDataProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestDataMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the constructor and hands the result back typed as a Factory.
   */
  public static Factory<BoostSuccessDataStore> create(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostService> boostServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<OpenApiBoostBadRequestDataMapper> badRequestDataMapperProvider) {  
    return new BoostActivityModule_ProvideBoostSuccessDataStoreFactory(module, contextProvider, boostServiceProvider, accessTokenDataProvider, oAuthManagerProvider, responseMapperProvider, badRequestDataMapperProvider);
  }
}
