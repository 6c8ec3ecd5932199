/*
 * Exposes a NearbyPlacesRepositoryImpl as a NearbyPlacesRepository by passing its provider's value
 * to GeolocationActivityModule.providePlacesRepository. Each get call reads the provider once, and
 * a null return from the module raises a NullPointerException.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.repository.NearbyPlacesRepositoryImpl;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;

public final class GeolocationActivityModule_ProvidePlacesRepositoryFactory
    implements Factory<NearbyPlacesRepository> {
  private final GeolocationActivityModule module;
  /**
   * Provides the concrete NearbyPlacesRepositoryImpl. The interface returned by get matches the
   * nearbyPlacesRepositoryProvider type in the NearbyPlacesLoader factory.
   */
  private final Provider<NearbyPlacesRepositoryImpl> placesDataRepositoryProvider;

  public GeolocationActivityModule_ProvidePlacesRepositoryFactory(
      GeolocationActivityModule module,
      Provider<NearbyPlacesRepositoryImpl> placesDataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert placesDataRepositoryProvider != null;
    this.placesDataRepositoryProvider = placesDataRepositoryProvider;
  }

  @Override public NearbyPlacesRepository get() {
    return Preconditions.checkNotNull(
        module.providePlacesRepository(placesDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearbyPlacesRepository> create(GeolocationActivityModule module,
      Provider<NearbyPlacesRepositoryImpl> placesDataRepositoryProvider) {
    return new GeolocationActivityModule_ProvidePlacesRepositoryFactory(module, placesDataRepositoryProvider);
  }
}
