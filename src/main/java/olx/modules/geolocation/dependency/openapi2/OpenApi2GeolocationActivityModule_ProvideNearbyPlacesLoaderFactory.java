/*
 * Produces a NearbyPlacesLoader by handing an Android Context and a NearbyPlacesRepository to
 * OpenApi2GeolocationActivityModule.provideNearbyPlacesLoader. The two providers are stored at
 * construction and queried only in get(). As a result, the Context and repository used are
 * whatever those providers return at the moment of each call.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;

/**
 * A {@link dagger.internal.Factory} implementation for {@link OpenApi2GeolocationActivityModule#provideNearbyPlacesLoader(Context, NearbyPlacesRepository)  OpenApi2GeolocationActivityModule.provideNearbyPlacesLoader}.
 *
 * @see olx.modules.geolocation.dependency.openapi2.OpenApi2GeolocationActivityModule#provideNearbyPlacesLoader(Context, NearbyPlacesRepository)
 */
public final class OpenApi2GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory implements Factory<NearbyPlacesLoader> {
  private final OpenApi2GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the interface type, so the concrete repository is chosen wherever this provider is
   * bound.
   */
  private final Provider<NearbyPlacesRepository> nearbyPlacesRepositoryProvider;

  public OpenApi2GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory(
      OpenApi2GeolocationActivityModule module, 
      Provider<Context> contextProvider,
      Provider<NearbyPlacesRepository> nearbyPlacesRepositoryProvider) {  
    // Effective only with assertions enabled. Otherwise a null provider fails later with a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert nearbyPlacesRepositoryProvider != null;
    this.nearbyPlacesRepositoryProvider = nearbyPlacesRepositoryProvider;
  }

  @Override
  public NearbyPlacesLoader get() {  
    // The Context is obtained before the repository, matching the module's parameter order. A null
    // loader throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNearbyPlacesLoader(contextProvider.get(), nearbyPlacesRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments and order as the constructor, returned as a Factory<NearbyPlacesLoader>.
   */
  public static Factory<NearbyPlacesLoader> create(
      OpenApi2GeolocationActivityModule module, 
      Provider<Context> contextProvider,
      Provider<NearbyPlacesRepository> nearbyPlacesRepositoryProvider) {  
    return new OpenApi2GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory(module, contextProvider, nearbyPlacesRepositoryProvider);
  }
}
