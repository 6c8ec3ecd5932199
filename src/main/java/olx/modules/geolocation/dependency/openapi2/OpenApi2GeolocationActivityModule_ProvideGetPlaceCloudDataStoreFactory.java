/*
 * Builds the getPlaceCloudDataStore DataStore on every get() by calling
 * provideGetPlaceCloudDataStore with values drawn from six stored providers. The two
 * ApiToDataMapper providers have the same type, so only their position in the constructor and in
 * create() keeps the success mapper and the bad-request mapper apart. A null result from the
 * module raises NullPointerException.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.OpenApi2GeolocationService;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class OpenApi2GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory implements
        Factory<DataStore> {
  private final OpenApi2GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OpenApi2GeolocationService> geolocationServiceProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * Must yield the getPlaceDataMapper binding, while badRequestMapperProvider must yield
   * openApi2BadRequestDataMapper; swapping them compiles but passes the wrong mappers.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public OpenApi2GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<OpenApi2GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    // Assertion-only null checks, active only when assertions are enabled.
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

  @Override
  public DataStore get() {
    // Arguments follow the module method's order (service before apiVersion), not the data store
    // constructor's order; the module method does the reordering.
    return Preconditions.checkNotNull(
        module.provideGetPlaceCloudDataStore(contextProvider.get(), geolocationServiceProvider.get(), apiVersionProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static Factory<DataStore> create(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<OpenApi2GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    return new OpenApi2GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory(module, contextProvider, geolocationServiceProvider, apiVersionProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
