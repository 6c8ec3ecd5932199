/*
 * Supplies the named cloud data store by holding the module and one provider per dependency, then
 * calling the module's provider method on each get(). Every get() asks each provider afresh and
 * builds a new data store, since this class keeps no instance; any reuse comes from whatever
 * scopes it. create() is a static shortcut for the constructor, with the same arguments in the
 * same order.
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

public final class OpenApi2SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory implements
    Factory<DataStore> {
  private final OpenApi2SaveInterestsModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<String> apiVersionProvider;

  private final Provider<CacheableResponse> cacheableResponseProvider;

  private final Provider<OpenApi2InterestService> serviceProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * Supplies the mapper for successful responses. It and the bad-request mapper below share the
   * type ApiToDataMapper, so swapping these two arguments would go unnoticed by the type checker.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;

  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public OpenApi2SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory(
      OpenApi2SaveInterestsModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<CacheableResponse> cacheableResponseProvider,
      Provider<OpenApi2InterestService> serviceProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider
    // surfaces later as a NullPointerException inside get().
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
    // The arguments follow the module method's parameter order, with the cache before the service;
    // the module then reorders them for the data store constructor.
    DataStore provided = module.provideSaveInterestsCloudDataStore(
        activityProvider.get(), apiVersionProvider.get(), cacheableResponseProvider.get(), serviceProvider.get(), oAuthManagerProvider.get(),
        responseMapperProvider.get(), badRequestMapperProvider.get());
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(
      OpenApi2SaveInterestsModule module,
      Provider<Activity> activityProvider,
      Provider<String> apiVersionProvider,
      Provider<CacheableResponse> cacheableResponseProvider,
      Provider<OpenApi2InterestService> serviceProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    return new OpenApi2SaveInterestsModule_ProvideSaveInterestsCloudDataStoreFactory(
    		module,
        activityProvider,
        apiVersionProvider,
        cacheableResponseProvider,
        serviceProvider,
        oAuthManagerProvider,
        responseMapperProvider,
        badRequestMapperProvider);
  }
}
