/*
 * Dagger factory that builds the interests cloud DataStore by pulling seven dependencies from
 * their providers and passing them to GetInterestsModule. The constructor stores the module and
 * the providers. Each get() call resolves every provider again and calls the module method again.
 * The module's @FragmentScope applies only if the component wraps this factory in a caching
 * provider.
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
 * Implements Factory<DataStore>, so the component can use it wherever a Provider of the cloud data
 * store is needed.
 */
public final class GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory implements Factory<DataStore> {
  private final GetInterestsModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<CacheableResponse> cacheableResponseProvider;
  private final Provider<OpenApiInterestService> serviceProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * The response and bad-request mappers are both ApiToDataMapper providers, so only their
   * position tells them apart when they are passed on.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory(GetInterestsModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<CacheableResponse> cacheableResponseProvider, Provider<OpenApiInterestService> serviceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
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
    // Providers are resolved left to right in the order of the module method's parameters. A null
    // result throws NullPointerException with the message below instead of leaking into the graph.
    return Preconditions.checkNotNull(
        module.provideGetInterestsCloudDataStore(activityProvider.get(), apiVersionProvider.get(), cacheableResponseProvider.get(), serviceProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; it returns a new factory on each call and does nothing
   * beyond the constructor.
   */
  public static Factory<DataStore> create(GetInterestsModule module, Provider<Activity> activityProvider, Provider<String> apiVersionProvider, Provider<CacheableResponse> cacheableResponseProvider, Provider<OpenApiInterestService> serviceProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {    return new GetInterestsModule_ProvideGetInterestsCloudDataStoreFactory(module, activityProvider, apiVersionProvider, cacheableResponseProvider, serviceProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);  }
}
