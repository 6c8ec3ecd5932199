/*
 * Builds the nearby-places ApiToDataMapper by passing a place mapper and a NearbyPlaces instance
 * to OpenApi2GeolocationActivityModule.provideNearbyPlacesDataMapper. Both inputs are held as
 * Providers and resolved only inside get(), so each call obtains them anew and calls the module
 * again.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.models.response.NearbyPlaces;

/**
 * A {@link dagger.internal.Factory} implementation for {@link OpenApi2GeolocationActivityModule#provideNearbyPlacesDataMapper(ApiToDataMapper, NearbyPlaces) OpenApi2GeolocationActivityModule.provideNearbyPlacesDataMapper}.
 *
 * @see olx.modules.geolocation.dependency.openapi2.OpenApi2GeolocationActivityModule#provideNearbyPlacesDataMapper(ApiToDataMapper, NearbyPlaces)
 */
public final class OpenApi2GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory implements Factory<ApiToDataMapper> {
  private final OpenApi2GeolocationActivityModule module;
  /**
   * Supplies the module method's first argument. Its type is the same ApiToDataMapper that this
   * factory produces, so only the module method tells the two apart.
   */
  private final Provider<ApiToDataMapper> getPlaceDataMapperProvider;
  private final Provider<NearbyPlaces> nearbyPlacesProvider;

  public OpenApi2GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory(
      OpenApi2GeolocationActivityModule module, 
      Provider<ApiToDataMapper> getPlaceDataMapperProvider,
      Provider<NearbyPlaces> nearbyPlacesProvider) {  
    // These null checks are active only when assertions are enabled. A null stored here fails
    // later, in get().
    assert module != null;
    this.module = module;
    assert getPlaceDataMapperProvider != null;
    this.getPlaceDataMapperProvider = getPlaceDataMapperProvider;
    assert nearbyPlacesProvider != null;
    this.nearbyPlacesProvider = nearbyPlacesProvider;
  }

  @Override
  public ApiToDataMapper get() {  
    // The mapper is fetched before the NearbyPlaces instance. A null result from the module makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNearbyPlacesDataMapper(getPlaceDataMapperProvider.get(), nearbyPlacesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments and order as the constructor and returns the result as a
   * Factory<ApiToDataMapper>.
   */
  public static Factory<ApiToDataMapper> create(
      OpenApi2GeolocationActivityModule module, 
      Provider<ApiToDataMapper> getPlaceDataMapperProvider,
      Provider<NearbyPlaces> nearbyPlacesProvider) {  
    return new OpenApi2GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory(module, getPlaceDataMapperProvider, nearbyPlacesProvider);
  }
}
