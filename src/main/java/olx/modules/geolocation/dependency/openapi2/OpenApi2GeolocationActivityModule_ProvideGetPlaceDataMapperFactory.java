/*
 * Returns the module's get-place response mapper on each get(), rejecting a null result.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApi2GeolocationActivityModule_ProvideGetPlaceDataMapperFactory implements
        Factory<ApiToDataMapper> {
  private final OpenApi2GeolocationActivityModule module;

  public OpenApi2GeolocationActivityModule_ProvideGetPlaceDataMapperFactory(
      OpenApi2GeolocationActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {
    // Each call yields a new OpenApi2GetPlaceDataMapper, because the module method constructs one
    // every time.
    return Preconditions.checkNotNull(
        module.provideGetPlaceDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(OpenApi2GeolocationActivityModule module) {
    return new OpenApi2GeolocationActivityModule_ProvideGetPlaceDataMapperFactory(module);
  }
}
