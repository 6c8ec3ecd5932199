/*
 * Supplies a NearbyPlaces object by calling GeolocationActivityModule.provideNearbyPlaces with no
 * arguments on each get call, and throws a NullPointerException if it returns null.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.modules.geolocation.data.models.response.NearbyPlaces;

public final class GeolocationActivityModule_ProvideNearbyPlacesFactory
    implements Factory<NearbyPlaces> {
  private final GeolocationActivityModule module;

  public GeolocationActivityModule_ProvideNearbyPlacesFactory(
      GeolocationActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public NearbyPlaces get() {
    // The NearbyPlaces type returned here is the second input of the nearby-places data mapper
    // factory in this package.
    return Preconditions.checkNotNull(
        module.provideNearbyPlaces(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearbyPlaces> create(GeolocationActivityModule module) {
    return new GeolocationActivityModule_ProvideNearbyPlacesFactory(module);
  }
}
