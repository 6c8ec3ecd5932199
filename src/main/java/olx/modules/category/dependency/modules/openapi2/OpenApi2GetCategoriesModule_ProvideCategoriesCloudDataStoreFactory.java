/*
 * Dagger factory that assembles the categories cloud DataStore. It holds the
 * OpenApi2GetCategoriesModule and seven providers. On each get() it draws one value from every
 * provider and passes them to provideCategoriesCloudDataStore. Arguments to create must follow the
 * order shown, because two providers share the ApiToDataMapper type and only their position tells
 * them apart.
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

public final class OpenApi2GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory implements Factory<DataStore> {
  private final OpenApi2GetCategoriesModule module;
  private final Provider<Activity> activityProvider;
  /**
   * This is a plain String provider whose value reaches the data store as its api-version
   * argument.
   */
  private final Provider<String> apiVersionProvider;
  private final Provider<OpenApi2CategoryService> serviceProvider;
  private final Provider<CacheableResponse> categoryCacheProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * Two fields share the type Provider<ApiToDataMapper>. Swapping them in the constructor would
   * still compile but would feed the bad-request mapper in as the response mapper.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public OpenApi2GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory(
      OpenApi2GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<OpenApi2CategoryService> serviceProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    // These asserts guard against null only when assertions are enabled with -ea; otherwise
    // nothing is checked here.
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

  /**
   * Providers are read in the module method's parameter order. The module then moves
   * cacheableResponse ahead of service when it calls the data-store constructor.
   */
  @Override public DataStore get() {
    return Preconditions.checkNotNull(
        module.provideCategoriesCloudDataStore(activityProvider.get(), apiVersionProvider.get(), serviceProvider.get(), categoryCacheProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      OpenApi2GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<OpenApi2CategoryService> serviceProvider,
      Provider<CacheableResponse> categoryCacheProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    return new OpenApi2GetCategoriesModule_ProvideCategoriesCloudDataStoreFactory(module, activityProvider, apiVersionProvider, serviceProvider, categoryCacheProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
