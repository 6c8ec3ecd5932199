/*
 * Creates a NearbyPlacesLoader by passing a Context and a NearbyPlacesRepository, both read from
 * providers when get runs, to GeolocationActivityModule.provideNearbyPlacesLoader. The constructor
 * and create only store the module and the two providers. Each get call reads the context first,
 * then the repository, and turns a null loader into a NullPointerException.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;

public final class GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory
    implements Factory<NearbyPlacesLoader> {
  private final GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Typed as the NearbyPlacesRepository interface, the type that providePlacesRepository returns
   * in this package.
   */
  private final Provider<NearbyPlacesRepository> nearbyPlacesRepositoryProvider;

  public GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<NearbyPlacesRepository> nearbyPlacesRepositoryProvider) {
    // Checked only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException on the first get call.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert nearbyPlacesRepositoryProvider != null;
    this.nearbyPlacesRepositoryProvider = nearbyPlacesRepositoryProvider;
  }

  @Override public NearbyPlacesLoader get() {
    return Preconditions.checkNotNull(
        module.provideNearbyPlacesLoader(contextProvider.get(), nearbyPlacesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearbyPlacesLoader> create(GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<NearbyPlacesRepository> nearbyPlacesRepositoryProvider) {
    return new GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory(module, contextProvider, nearbyPlacesRepositoryProvider);
  }
}
