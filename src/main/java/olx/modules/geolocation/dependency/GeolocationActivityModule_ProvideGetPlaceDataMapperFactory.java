/*
 * Supplies an ApiToDataMapper by calling GeolocationActivityModule.provideGetPlaceDataMapper with
 * no arguments, and throws a NullPointerException if that call returns null.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class GeolocationActivityModule_ProvideGetPlaceDataMapperFactory
    implements Factory<ApiToDataMapper> {
  private final GeolocationActivityModule module;

  public GeolocationActivityModule_ProvideGetPlaceDataMapperFactory(
      GeolocationActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ApiToDataMapper get() {
    // Each get call asks the module again, so whether callers share one mapper depends on the
    // module method, not on this class.
    return Preconditions.checkNotNull(
        module.provideGetPlaceDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(GeolocationActivityModule module) {
    return new GeolocationActivityModule_ProvideGetPlaceDataMapperFactory(module);
  }
}
