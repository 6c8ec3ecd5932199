/*
 * Builds the interests cloud DataStore on demand from seven providers: the Activity, the API
 * version string, the cache, the interest service, the OAuth manager, the response mapper and the
 * bad-request mapper. get() resolves all seven in the module method's parameter order and passes
 * them to provideGetInterestsCloudDataStore, refusing a null result. The cache provider comes
 * before the service provider here, the reverse of the category data store factory, so the two
 * factories' create calls are not interchangeable.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2InterestService;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class OpenApi2GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory implements Factory<DataStore> {
  private final OpenApi2GetInterestsModule module;

  private final Provider<Activity> activityProvider;

  /**
   * Feeds the interestsApiVersion string; as an unqualified String provider, it depends on the
   * caller passing the right binding.
   */
  private final Provider<String> apiVersionProvider;

  /**
   * Feeds the interestsCache binding into the data store.
   */
  private final Provider<CacheableResponse> cacheableResponseProvider;

  private final Provider<OpenApi2InterestService> serviceProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * This mapper provider and the one below share a type, so swapping them in create still compiles
   * but swaps the response and bad-request mappers.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;

  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  /**
   * Each assert only runs when Java assertions are enabled; otherwise nulls are stored and fail
   * later with a NullPointerException in get().
   */
  public OpenApi2GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory(OpenApi2GetInterestsModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<CacheableResponse> cacheableResponseProvider, Provider<OpenApi2InterestService> serviceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert apiVersionProvider != null;
    this.apiVersionProvider = apiVersionProvider;
    assert cacheableResponseProvider != null;
    this.cacheableResponseProvider = cacheableResponseProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
  }

  @Override
  public DataStore get() {  
    // Providers are resolved left to right before the data store is built, and every call creates
    // a new data store; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
    module.provideGetInterestsCloudDataStore(activityProvider.get(), apiVersionProvider.get(), cacheableResponseProvider.get(), serviceProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter positions alone decide each provider's role, so keep cache before service and the
   * response mapper before the bad-request mapper.
   */
  public static Factory<DataStore> create(OpenApi2GetInterestsModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<CacheableResponse> cacheableResponseProvider, Provider<OpenApi2InterestService> serviceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new OpenApi2GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory(module, activityProvider, apiVersionProvider, cacheableResponseProvider, serviceProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
