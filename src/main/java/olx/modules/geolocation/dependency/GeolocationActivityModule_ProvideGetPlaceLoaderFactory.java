/*
 * Produces a GetPlaceLoader by passing a Context and a GetPlaceRepository to
 * GeolocationActivityModule.provideGetPlaceLoader, both read from providers only when get runs.
 * The constructor and create just store the providers. Each get call reads both again, context
 * first, and turns a null result from the module into a NullPointerException.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

public final class GeolocationActivityModule_ProvideGetPlaceLoaderFactory
    implements Factory<GetPlaceLoader> {
  private final GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<GetPlaceRepository> placeRepositoryProvider;

  public GeolocationActivityModule_ProvideGetPlaceLoaderFactory(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GetPlaceRepository> placeRepositoryProvider) {
    // These checks apply only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get call.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert placeRepositoryProvider != null;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override public GetPlaceLoader get() {
    return Preconditions.checkNotNull(
        module.provideGetPlaceLoader(contextProvider.get(), placeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that takes the same arguments in the same order.
   */
  public static Factory<GetPlaceLoader> create(GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<GetPlaceRepository> placeRepositoryProvider) {
    return new GeolocationActivityModule_ProvideGetPlaceLoaderFactory(module, contextProvider, placeRepositoryProvider);
  }
}
