/*
 * Builds a DataStore through GeolocationActivityModule.provideNearbyPlacesCloudDataStore from
 * seven dependencies: a Context, a GeolocationService, an API version String, an OAuthManager, two
 * ApiToDataMappers and an ExternalizableCache. The constructor and static create only capture the
 * module and one Provider per dependency. On each get call every provider is read in parameter
 * order, and the results go straight to the module. The argument list matches that of the GetPlace
 * cloud store factory, with the cache added last.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory
    implements Factory<DataStore> {
  private final GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<GeolocationService> geolocationServiceProvider;
  /**
   * Typed only as String, so the value passed to the module is whatever String the supplying
   * provider returns.
   */
  private final Provider<String> apiVersionProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  /**
   * Both mappers share the ApiToDataMapper type. The response mapper is the sixth constructor
   * argument and the bad-request mapper the seventh, and a swap between them would not be caught
   * by the compiler.
   */
  private final Provider<ApiToDataMapper> badRequestMapperProvider;
  private final Provider<ExternalizableCache> cacheProvider;

  public GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider,
      Provider<ExternalizableCache> cacheProvider) {
    // Enforced only with assertions enabled; without them a null provider fails later as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geolocationServiceProvider != null;
    this.geolocationServiceProvider = geolocationServiceProvider;
    assert apiVersionProvider != null;
    this.apiVersionProvider = apiVersionProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override public DataStore get() {
    // Java evaluates the arguments left to right. If a provider throws, the call stops before the
    // later providers are read and before the module runs.
    return Preconditions.checkNotNull(
        module.provideNearbyPlacesCloudDataStore(contextProvider.get(), geolocationServiceProvider.get(), apiVersionProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider,
      Provider<ExternalizableCache> cacheProvider) {
    return new GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory(module, contextProvider, geolocationServiceProvider, apiVersionProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider, cacheProvider);
  }
}
