/*
 * Returns the LastLocationRepository binding by taking a LastLocationRepositoryImpl from its
 * provider and passing it through the module method, which only narrows its type. Each get() asks
 * the provider again.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.repository.LastLocationRepositoryImpl;
import olx.modules.geolocation.domain.repository.LastLocationRepository;

public final class OpenApi2GeolocationActivityModule_ProvideLastLocationRepositoryFactory implements
        Factory<LastLocationRepository> {
  private final OpenApi2GeolocationActivityModule module;
  /**
   * Provides the concrete Impl; how it is constructed is decided by the graph, not by this class.
   */
  private final Provider<LastLocationRepositoryImpl> lastLocationRepositoryProvider;

  public OpenApi2GeolocationActivityModule_ProvideLastLocationRepositoryFactory(
      OpenApi2GeolocationActivityModule module,
      Provider<LastLocationRepositoryImpl> lastLocationRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert lastLocationRepositoryProvider != null;
    this.lastLocationRepositoryProvider = lastLocationRepositoryProvider;
  }

  @Override
  public LastLocationRepository get() {
    // The module returns its argument unchanged, so a null here can only come from the Impl
    // provider.
    return Preconditions.checkNotNull(
        module.provideLastLocationRepository(lastLocationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LastLocationRepository> create(
      OpenApi2GeolocationActivityModule module,
      Provider<LastLocationRepositoryImpl> lastLocationRepositoryProvider) {
    return new OpenApi2GeolocationActivityModule_ProvideLastLocationRepositoryFactory(module, lastLocationRepositoryProvider);
  }
}
