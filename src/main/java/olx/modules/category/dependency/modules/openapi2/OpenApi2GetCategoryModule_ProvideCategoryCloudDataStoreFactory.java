/*
 * Builds the category cloud DataStore on demand from seven providers: the Activity, the API
 * version string, the category service, the cache, the OAuth manager, the response mapper and the
 * bad-request mapper. get() resolves all seven and passes them to provideCategoryCloudDataStore,
 * rejecting a null result. Field names differ from the module's qualifiers, so the qualified
 * binding that feeds each provider is set by which provider create receives in each position.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2CategoryService;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class OpenApi2GetCategoryModule_ProvideCategoryCloudDataStoreFactory implements Factory<DataStore> {
  private final OpenApi2GetCategoryModule module;

  private final Provider<Activity> activityProvider;

  /**
   * Feeds the categoryApiVersion string; a plain String provider carries no qualifier of its own,
   * so the caller must pass the right one.
   */
  private final Provider<String> apiVersionProvider;

  private final Provider<OpenApi2CategoryService> serviceProvider;

  private final Provider<CacheableResponse> categoryCacheProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * The two mapper providers have the same type, so passing them to create in the wrong order
   * compiles but swaps the response and bad-request mappers.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;

  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  /**
   * Parameter order here matches the module method: service comes before cache. Each assert only
   * runs with Java assertions enabled.
   */
  public OpenApi2GetCategoryModule_ProvideCategoryCloudDataStoreFactory(OpenApi2GetCategoryModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<OpenApi2CategoryService> serviceProvider, Provider<CacheableResponse> categoryCacheProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert apiVersionProvider != null;
    this.apiVersionProvider = apiVersionProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert categoryCacheProvider != null;
    this.categoryCacheProvider = categoryCacheProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
  }

  @Override
  public DataStore get() {  
    // The providers are resolved left to right, in the module method's order, before the data
    // store is built. Each call creates a new data store, and a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
    module.provideCategoryCloudDataStore(activityProvider.get(), apiVersionProvider.get(), serviceProvider.get(), categoryCacheProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the providers in the constructor's order; since two of them are ApiToDataMapper
   * providers, their positions alone decide which mapper plays which role.
   */
  public static Factory<DataStore> create(OpenApi2GetCategoryModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<OpenApi2CategoryService> serviceProvider, Provider<CacheableResponse> categoryCacheProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new OpenApi2GetCategoryModule_ProvideCategoryCloudDataStoreFactory(module, activityProvider, apiVersionProvider, serviceProvider, categoryCacheProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
