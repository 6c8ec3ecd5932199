/*
 * Supplies a DataStore by pulling one value from each of seven providers and passing them, in a
 * fixed order, to GetCategoriesModule.provideCategoriesCloudDataStore. The constructor and the
 * static create method only store the module and the providers; nothing is built until get() runs.
 * Each get() call asks every provider again and calls the module method again, so this class holds
 * no built instance of its own.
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
public  final class GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory implements Factory<DataStore> {
  private final GetCategoriesModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<OpenApiCategoryService> serviceProvider;
  private final Provider<CacheableResponse> categoryCacheProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  /**
   * These two providers share the ApiToDataMapper type and are told apart only by position, so
   * responseMapperProvider must stay the sixth argument and badRequestMapperProvider the seventh,
   * or the two mappers swap without any compile error.
   */
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory(
      GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<OpenApiCategoryService> serviceProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails only when get() dereferences it.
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
    // Provider values are fetched left to right in parameter order; checkNotNull throws
    // NullPointerException with the given message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideCategoriesCloudDataStore(activityProvider.get(), apiVersionProvider.get(), serviceProvider.get(), categoryCacheProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<OpenApiCategoryService> serviceProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // Returns the same object the constructor would build, typed as Factory<DataStore>, with no
    // further logic.
    return new GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory(module, activityProvider, apiVersionProvider, serviceProvider, categoryCacheProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
