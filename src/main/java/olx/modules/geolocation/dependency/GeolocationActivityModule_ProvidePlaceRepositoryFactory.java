/*
 * Exposes a GetPlaceRepositoryImpl as a GetPlaceRepository by passing its provider's value to
 * GeolocationActivityModule.providePlaceRepository. The provider is read on each get call, and a
 * null return from the module raises a NullPointerException.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

public final class GeolocationActivityModule_ProvidePlaceRepositoryFactory
    implements Factory<GetPlaceRepository> {
  private final GeolocationActivityModule module;
  /**
   * Holds the provider of the concrete GetPlaceRepositoryImpl. The GetPlaceRepository interface
   * returned by get is the type that the placeRepositoryProvider of the GetPlaceLoader factory
   * expects.
   */
  private final Provider<GetPlaceRepositoryImpl> placeDataRepositoryProvider;

  public GeolocationActivityModule_ProvidePlaceRepositoryFactory(
      GeolocationActivityModule module,
      Provider<GetPlaceRepositoryImpl> placeDataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert placeDataRepositoryProvider != null;
    this.placeDataRepositoryProvider = placeDataRepositoryProvider;
  }

  @Override public GetPlaceRepository get() {
    return Preconditions.checkNotNull(
        module.providePlaceRepository(placeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPlaceRepository> create(GeolocationActivityModule module,
      Provider<GetPlaceRepositoryImpl> placeDataRepositoryProvider) {
    return new GeolocationActivityModule_ProvidePlaceRepositoryFactory(module, placeDataRepositoryProvider);
  }
}
