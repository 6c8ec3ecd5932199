/*
 * Supplies a nearby-places DataStore by forwarding seven dependencies to
 * OpenApi2GeolocationActivityModule.provideNearbyPlacesCloudDataStore. The constructor or create
 * stores the module and one Provider per argument, and nothing is resolved at that point. Each
 * get() pulls a value from every provider, calls the module method and rejects a null result. No
 * instance is cached here, so any reuse of the DataStore depends on the providers and the module.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.OpenApi2GeolocationService;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.openapi.data.oauth.net.OAuthManager;

/**
 * A {@link dagger.internal.Factory} implementation for
 * {@link OpenApi2GeolocationActivityModule#provideNearbyPlacesCloudDataStore(Context, OpenApi2GeolocationService, String, OAuthManager, ApiToDataMapper, ApiToDataMapper, ExternalizableCache)  OpenApi2GeolocationActivityModule.provideNearbyPlacesCloudDataStore}.
 *
 * @see olx.modules.geolocation.dependency.openapi2.OpenApi2GeolocationActivityModule#provideNearbyPlacesCloudDataStore(Context, OpenApi2GeolocationService, String, OAuthManager, ApiToDataMapper, ApiToDataMapper, ExternalizableCache)
 */
public final class OpenApi2GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory implements Factory<DataStore> {
  /**
   * Module whose provide method builds the DataStore. It is held by reference, so any state it
   * keeps is seen by every get() call.
   */
  private final OpenApi2GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OpenApi2GeolocationService> geolocationServiceProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * This provider and badRequestMapperProvider share the type Provider<ApiToDataMapper>, so the
   * compiler cannot catch them being swapped. Their order here, in the constructor and in get()
   * must stay aligned with the module method's parameters.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;
  private final Provider<ExternalizableCache> cacheProvider;

  public OpenApi2GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory(
      OpenApi2GeolocationActivityModule module, 
      Provider<Context> contextProvider,
      Provider<OpenApi2GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider,
      Provider<ExternalizableCache> cacheProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored, and the failure appears later as a NullPointerException inside get().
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

  @Override
  public DataStore get() {  
    // The providers are queried left to right in the module method's parameter order, once per
    // get() call. If the module method returns null, checkNotNull throws a NullPointerException
    // carrying the message below instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideNearbyPlacesCloudDataStore(contextProvider.get(), geolocationServiceProvider.get(), apiVersionProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get(), cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returned as the Factory<DataStore> interface type. It
   * takes the same arguments in the same order, with the same non-null expectations.
   */
  public static Factory<DataStore> create(
      OpenApi2GeolocationActivityModule module, 
      Provider<Context> contextProvider,
      Provider<OpenApi2GeolocationService> geolocationServiceProvider,
      Provider<String> apiVersionProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider,
      Provider<ExternalizableCache> cacheProvider) {  
    return new OpenApi2GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory(module, contextProvider, geolocationServiceProvider, apiVersionProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider, cacheProvider);
  }
}
