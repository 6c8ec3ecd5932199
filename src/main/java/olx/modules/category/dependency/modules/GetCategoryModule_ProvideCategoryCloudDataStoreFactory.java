/*
 * Creates the single-category cloud DataStore by drawing seven values from providers and passing
 * them to GetCategoryModule.provideCategoryCloudDataStore, which builds a new
 * OpenApiCategoryDataStore. Construction only records the module and the providers; get() does the
 * work, fetching from every provider each time, so each call constructs a new store. The static
 * create method is an alternative to the constructor and adds nothing else.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.openapi.data.oauth.net.OAuthManager;

@SuppressWarnings("unused")
public  final class GetCategoryModule_ProvideCategoryCloudDataStoreFactory implements Factory<DataStore> {
  private final GetCategoryModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<OpenApiCategoryService> serviceProvider;
  private final Provider<CacheableResponse> categoryCacheProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  /**
   * responseMapperProvider and badRequestMapperProvider share a type and differ only in position;
   * get() passes them sixth and seventh, which the module receives as its categoryDataMapper and
   * openApiBadRequestDataMapper parameters.
   */
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public GetCategoryModule_ProvideCategoryCloudDataStoreFactory(
      GetCategoryModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<OpenApiCategoryService> serviceProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // Each assert runs only with assertions enabled; when they are off, a null provider is stored
    // anyway and fails on its first use in get().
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
    // Arguments are evaluated left to right, so the Activity provider is asked first and the
    // bad-request mapper provider last; the module then reorders cache and service when calling
    // the store constructor.
    return Preconditions.checkNotNull(
        module.provideCategoryCloudDataStore(activityProvider.get(), apiVersionProvider.get(), serviceProvider.get(), categoryCacheProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      GetCategoryModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<OpenApiCategoryService> serviceProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // Same result as the constructor, returned as Factory<DataStore>.
    return new GetCategoryModule_ProvideCategoryCloudDataStoreFactory(module, activityProvider, apiVersionProvider, serviceProvider, categoryCacheProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
