/*
 * Dagger factory that builds the save-interests cloud DataStore. It resolves seven providers and
 * passes them to SaveInterestsModule.provideSaveInterestsCloudDataStore, which reorders service
 * and cache for the data store constructor. It is structured the same as the get-interests
 * factory, and each get() call builds a new store unless the component caches this factory.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.modules.openapi.data.oauth.net.OAuthManager;

/**
 * The component uses this as the Provider behind the "saveInterestsCloudDataStore" binding.
 */
public final class SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory implements Factory<DataStore> {
  private final SaveInterestsModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<CacheableResponse> cacheableResponseProvider;
  private final Provider<OpenApiInterestService> serviceProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * These two ApiToDataMapper providers are told apart only by their position in the constructor
   * and in the call inside get().
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory(SaveInterestsModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<CacheableResponse> cacheableResponseProvider, Provider<OpenApiInterestService> serviceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // Java asserts are skipped unless the JVM enables them, so nulls are not always rejected at
    // this point.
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
    // Values are fetched in the order of the module method's parameters, with the cache before the
    // service. The module, not this factory, swaps them for the store's constructor. A null store
    // raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSaveInterestsCloudDataStore(activityProvider.get(), apiVersionProvider.get(), cacheableResponseProvider.get(), serviceProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation hook used by the component; it only forwards its arguments to the constructor.
   */
  public static Factory<DataStore> create(SaveInterestsModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<CacheableResponse> cacheableResponseProvider, Provider<OpenApiInterestService> serviceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {    return new SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory(module, activityProvider, apiVersionProvider, cacheableResponseProvider, serviceProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);  }
}
