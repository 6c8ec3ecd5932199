/*
 * Exposes a LastLocationRepositoryImpl under the LastLocationRepository interface by passing the
 * provider's value to GeolocationActivityModule.provideLastLocationRepository. Each get call reads
 * the provider once and throws a NullPointerException if the module returns null. The constructor
 * and create only store the module and the provider.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.repository.LastLocationRepositoryImpl;
import olx.modules.geolocation.domain.repository.LastLocationRepository;

public final class GeolocationActivityModule_ProvideLastLocationRepositoryFactory
    implements Factory<LastLocationRepository> {
  private final GeolocationActivityModule module;
  /**
   * Despite its name, this provider yields the concrete LastLocationRepositoryImpl. The module
   * method returns it as the LastLocationRepository type that the loader factory in this package
   * consumes.
   */
  private final Provider<LastLocationRepositoryImpl> lastLocationRepositoryProvider;

  public GeolocationActivityModule_ProvideLastLocationRepositoryFactory(
      GeolocationActivityModule module,
      Provider<LastLocationRepositoryImpl> lastLocationRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert lastLocationRepositoryProvider != null;
    this.lastLocationRepositoryProvider = lastLocationRepositoryProvider;
  }

  @Override public LastLocationRepository get() {
    return Preconditions.checkNotNull(
        module.provideLastLocationRepository(lastLocationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LastLocationRepository> create(GeolocationActivityModule module,
      Provider<LastLocationRepositoryImpl> lastLocationRepositoryProvider) {
    return new GeolocationActivityModule_ProvideLastLocationRepositoryFactory(module, lastLocationRepositoryProvider);
  }
}
