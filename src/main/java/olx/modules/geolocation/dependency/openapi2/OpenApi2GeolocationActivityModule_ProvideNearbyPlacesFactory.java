/*
 * Wraps the no-argument OpenApi2GeolocationActivityModule.provideNearbyPlaces as a
 * Factory<NearbyPlaces> that holds only the module reference.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.modules.geolocation.data.models.response.NearbyPlaces;

/**
 * A {@link dagger.internal.Factory} implementation for {@link OpenApi2GeolocationActivityModule#provideNearbyPlaces() OpenApi2GeolocationActivityModule.provideNearbyPlaces}.
 *
 * @see olx.modules.geolocation.dependency.openapi2.OpenApi2GeolocationActivityModule#provideNearbyPlaces()
 */
public final class OpenApi2GeolocationActivityModule_ProvideNearbyPlacesFactory implements Factory<NearbyPlaces> {
  private final OpenApi2GeolocationActivityModule module;

  public OpenApi2GeolocationActivityModule_ProvideNearbyPlacesFactory(OpenApi2GeolocationActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NearbyPlaces get() {  
    // Nothing is cached, so every get() calls the module method again. Whether the same
    // NearbyPlaces comes back each time is up to the module. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNearbyPlaces(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface.
   */
  public static Factory<NearbyPlaces> create(OpenApi2GeolocationActivityModule module) {  
    return new OpenApi2GeolocationActivityModule_ProvideNearbyPlacesFactory(module);
  }
}
