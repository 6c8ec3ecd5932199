/*
 * Produces GetPlaceLoader instances. It passes the current Context and GetPlaceRepository from its
 * two stored providers to provideGetPlaceLoader, and a null result raises NullPointerException.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

public final class OpenApi2GeolocationActivityModule_ProvideGetPlaceLoaderFactory implements
        Factory<GetPlaceLoader> {
  private final OpenApi2GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Yields the GetPlaceRepository interface binding, which the module resolves to
   * GetPlaceRepositoryImpl.
   */
  private final Provider<GetPlaceRepository> placeRepositoryProvider;

  public OpenApi2GeolocationActivityModule_ProvideGetPlaceLoaderFactory(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GetPlaceRepository> placeRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override
  public GetPlaceLoader get() {
    // Each call builds a new loader, and resolving the repository provider here also triggers that
    // binding afresh.
    return Preconditions.checkNotNull(
        module.provideGetPlaceLoader(contextProvider.get(), placeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPlaceLoader> create(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GetPlaceRepository> placeRepositoryProvider) {
    return new OpenApi2GeolocationActivityModule_ProvideGetPlaceLoaderFactory(module, contextProvider, placeRepositoryProvider);
  }
}
