/*
 * Produces an ApiToDataMapper by combining another ApiToDataMapper and a NearbyPlaces object in
 * GeolocationActivityModule.provideNearbyPlacesDataMapper. Both inputs come from providers read on
 * every get call, mapper first. If the module returns null, Preconditions.checkNotNull throws a
 * NullPointerException.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.models.response.NearbyPlaces;

public final class GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory
    implements Factory<ApiToDataMapper> {
  private final GeolocationActivityModule module;
  /**
   * This input has the same ApiToDataMapper type that the factory returns. The two bindings
   * therefore differ only in how they are keyed where the factories are wired together.
   */
  private final Provider<ApiToDataMapper> getPlaceDataMapperProvider;
  private final Provider<NearbyPlaces> nearbyPlacesProvider;

  public GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory(
      GeolocationActivityModule module,
      Provider<ApiToDataMapper> getPlaceDataMapperProvider,
      Provider<NearbyPlaces> nearbyPlacesProvider) {
    assert module != null;
    this.module = module;
    assert getPlaceDataMapperProvider != null;
    this.getPlaceDataMapperProvider = getPlaceDataMapperProvider;
    assert nearbyPlacesProvider != null;
    this.nearbyPlacesProvider = nearbyPlacesProvider;
  }

  @Override public ApiToDataMapper get() {
    return Preconditions.checkNotNull(
        module.provideNearbyPlacesDataMapper(getPlaceDataMapperProvider.get(), nearbyPlacesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(GeolocationActivityModule module,
      Provider<ApiToDataMapper> getPlaceDataMapperProvider,
      Provider<NearbyPlaces> nearbyPlacesProvider) {
    return new GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory(module, getPlaceDataMapperProvider, nearbyPlacesProvider);
  }
}
