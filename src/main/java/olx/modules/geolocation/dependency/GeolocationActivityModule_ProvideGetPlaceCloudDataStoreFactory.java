/*
 * Builds a DataStore on demand by passing a Context, a GeolocationService, an API version String,
 * an OAuthManager and two ApiToDataMapper instances to
 * GeolocationActivityModule.provideGetPlaceCloudDataStore. The constructor and the static create
 * method only store the module and one Provider per argument, so nothing is resolved at
 * construction. Each get call reads every provider in parameter order and hands the values
 * straight to the module.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory
    implements Factory<DataStore> {
  private final GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<GeolocationService> geolocationServiceProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * Two fields share the ApiToDataMapper type, so only position tells them apart. The first goes
   * to the module as the response mapper and the second as the bad-request mapper, and swapping
   * them in a constructor or create call would still compile.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // silently and fails later as a NullPointerException inside get.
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
  }

  @Override public DataStore get() {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with the message below instead of returning null to the caller.
    return Preconditions.checkNotNull(
        module.provideGetPlaceCloudDataStore(contextProvider.get(), geolocationServiceProvider.get(), apiVersionProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    return new GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory(module, contextProvider, geolocationServiceProvider, apiVersionProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
