/*
 * Exposes a GetPlaceRepositoryImpl as the GetPlaceRepository interface by passing the concrete
 * instance through OpenApi2GeolocationActivityModule.providePlaceRepository. The concrete
 * repository comes from a Provider resolved on each get(), and the module method's result is
 * null-checked before it is returned.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

/**
 * A {@link dagger.internal.Factory} implementation for {@link OpenApi2GeolocationActivityModule#providePlaceRepository(GetPlaceRepositoryImpl)  OpenApi2GeolocationActivityModule.providePlaceRepository}.
 *
 * @see olx.modules.geolocation.dependency.openapi2.OpenApi2GeolocationActivityModule#providePlaceRepository(GetPlaceRepositoryImpl)
 */
public final class OpenApi2GeolocationActivityModule_ProvidePlaceRepositoryFactory implements Factory<GetPlaceRepository> {
  private final OpenApi2GeolocationActivityModule module;
  /**
   * Typed on the implementation class rather than the interface, so this factory relies on
   * GetPlaceRepositoryImpl itself being obtainable from that provider.
   */
  private final Provider<GetPlaceRepositoryImpl> placeDataRepositoryProvider;

  public OpenApi2GeolocationActivityModule_ProvidePlaceRepositoryFactory(
      OpenApi2GeolocationActivityModule module, 
      Provider<GetPlaceRepositoryImpl> placeDataRepositoryProvider) {  
    // These asserts run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert placeDataRepositoryProvider != null;
    this.placeDataRepositoryProvider = placeDataRepositoryProvider;
  }

  @Override
  public GetPlaceRepository get() {  
    // The implementation is fetched anew on every call. If the module returns null, a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.providePlaceRepository(placeDataRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as a Factory<GetPlaceRepository>.
   */
  public static Factory<GetPlaceRepository> create(
      OpenApi2GeolocationActivityModule module, 
      Provider<GetPlaceRepositoryImpl> placeDataRepositoryProvider) {  
    return new OpenApi2GeolocationActivityModule_ProvidePlaceRepositoryFactory(module, placeDataRepositoryProvider);
  }
}
