/*
 * Exposes a NearbyPlacesRepositoryImpl as the NearbyPlacesRepository interface through
 * OpenApi2GeolocationActivityModule.providePlacesRepository. The implementation's provider is
 * stored at construction and resolved on every get(). The module method's result is then
 * null-checked, so callers never receive null.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.repository.NearbyPlacesRepositoryImpl;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;

/**
 * A {@link dagger.internal.Factory} implementation for {@link OpenApi2GeolocationActivityModule#providePlacesRepository(NearbyPlacesRepositoryImpl)  OpenApi2GeolocationActivityModule.providePlacesRepository}.
 *
 * @see olx.modules.geolocation.dependency.openapi2.OpenApi2GeolocationActivityModule#providePlacesRepository(NearbyPlacesRepositoryImpl)
 */
public final class OpenApi2GeolocationActivityModule_ProvidePlacesRepositoryFactory implements Factory<NearbyPlacesRepository> {
  private final OpenApi2GeolocationActivityModule module;
  /**
   * Holds the concrete implementation type. The interface-typed result that other code asks for is
   * produced only by the module method.
   */
  private final Provider<NearbyPlacesRepositoryImpl> placesDataRepositoryProvider;

  public OpenApi2GeolocationActivityModule_ProvidePlacesRepositoryFactory(
      OpenApi2GeolocationActivityModule module, 
      Provider<NearbyPlacesRepositoryImpl> placesDataRepositoryProvider) {  
    // Checked only when assertions are enabled. A null provider would otherwise surface as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert placesDataRepositoryProvider != null;
    this.placesDataRepositoryProvider = placesDataRepositoryProvider;
  }

  @Override
  public NearbyPlacesRepository get() {  
    // Nothing is cached between calls. A null return from the module makes checkNotNull throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePlacesRepository(placesDataRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments and order as the constructor, returned as a Factory<NearbyPlacesRepository>.
   */
  public static Factory<NearbyPlacesRepository> create(
      OpenApi2GeolocationActivityModule module, 
      Provider<NearbyPlacesRepositoryImpl> placesDataRepositoryProvider) {  
    return new OpenApi2GeolocationActivityModule_ProvidePlacesRepositoryFactory(module, placesDataRepositoryProvider);
  }
}
