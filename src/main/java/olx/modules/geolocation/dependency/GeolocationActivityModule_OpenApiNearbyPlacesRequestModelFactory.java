/*
 * Dagger factory that calls the module's OpenApiNearbyPlacesRequestModel method on each get() and
 * rejects a null result.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;

public final class GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory
    implements Factory<NearbyPlacesRequestModel> {
  private final GeolocationActivityModule module;

  public GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory(
      GeolocationActivityModule module) {
    // This check runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public NearbyPlacesRequestModel get() {
    // The @Provides method is not marked @Nullable, so a null return throws NullPointerException
    // with this message and is never injected.
    return Preconditions.checkNotNull(module.OpenApiNearbyPlacesRequestModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that Dagger uses, equivalent to calling the constructor.
   */
  public static Factory<NearbyPlacesRequestModel> create(GeolocationActivityModule module) {
    return new GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory(module);
  }
}
