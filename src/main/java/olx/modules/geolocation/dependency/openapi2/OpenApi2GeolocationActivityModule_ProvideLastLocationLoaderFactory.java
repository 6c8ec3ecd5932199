/*
 * Produces LastLocationLoader instances by resolving the Context and the LastLocationRepository
 * providers and passing both to provideLastLocationLoader on each get(). Nothing is cached here,
 * so repeated calls build separate loaders.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.LastLocationLoader;
import olx.modules.geolocation.domain.repository.LastLocationRepository;

public final class OpenApi2GeolocationActivityModule_ProvideLastLocationLoaderFactory implements
        Factory<LastLocationLoader> {
  private final OpenApi2GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Yields the LastLocationRepository interface, which the module binds to
   * LastLocationRepositoryImpl.
   */
  private final Provider<LastLocationRepository> lastLocationRepositoryProvider;

  public OpenApi2GeolocationActivityModule_ProvideLastLocationLoaderFactory(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<LastLocationRepository> lastLocationRepositoryProvider) {
    // Assertion-only checks; without enabled assertions a null provider fails later, when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert lastLocationRepositoryProvider != null;
    this.lastLocationRepositoryProvider = lastLocationRepositoryProvider;
  }

  @Override
  public LastLocationLoader get() {
    // A null result from the module method makes checkNotNull throw NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideLastLocationLoader(contextProvider.get(), lastLocationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LastLocationLoader> create(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<LastLocationRepository> lastLocationRepositoryProvider) {
    return new OpenApi2GeolocationActivityModule_ProvideLastLocationLoaderFactory(module, contextProvider, lastLocationRepositoryProvider);
  }
}
