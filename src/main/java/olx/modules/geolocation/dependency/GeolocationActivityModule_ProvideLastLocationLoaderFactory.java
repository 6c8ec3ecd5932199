/*
 * Yields a LastLocationLoader from GeolocationActivityModule.provideLastLocationLoader, given a
 * Context and a LastLocationRepository read from providers. The constructor and the static create
 * method only store those providers. Each get call resolves both, context first, and throws a
 * NullPointerException if the module returns null.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.LastLocationLoader;
import olx.modules.geolocation.domain.repository.LastLocationRepository;

public final class GeolocationActivityModule_ProvideLastLocationLoaderFactory
    implements Factory<LastLocationLoader> {
  private final GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Typed as the LastLocationRepository interface, the same type that
   * provideLastLocationRepository returns elsewhere in this package, so the loader never sees the
   * concrete class directly.
   */
  private final Provider<LastLocationRepository> lastLocationRepositoryProvider;

  public GeolocationActivityModule_ProvideLastLocationLoaderFactory(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<LastLocationRepository> lastLocationRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert lastLocationRepositoryProvider != null;
    this.lastLocationRepositoryProvider = lastLocationRepositoryProvider;
  }

  /**
   * No instance is cached here. Every call re-reads both providers and asks the module for a
   * loader again.
   */
  @Override public LastLocationLoader get() {
    return Preconditions.checkNotNull(
        module.provideLastLocationLoader(contextProvider.get(), lastLocationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LastLocationLoader> create(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<LastLocationRepository> lastLocationRepositoryProvider) {
    return new GeolocationActivityModule_ProvideLastLocationLoaderFactory(module, contextProvider, lastLocationRepositoryProvider);
  }
}
