/*
 * Dagger factory that creates a new LastLocationRepositoryImpl on each get() and takes the data
 * store factory from its provider at that moment.
 */
package olx.modules.geolocation.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.geolocation.data.datasource.LastLocationDataStoreFactory;

public final class LastLocationRepositoryImpl_Factory implements Factory<LastLocationRepositoryImpl> {
  private final Provider<LastLocationDataStoreFactory> factoryProvider;

  public LastLocationRepositoryImpl_Factory(Provider<LastLocationDataStoreFactory> factoryProvider) {
    // This check runs only when Java assertions are enabled.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override public LastLocationRepositoryImpl get() {
    // The provider is resolved per call, so sharing of LastLocationDataStoreFactory depends on
    // that binding's scope.
    return new LastLocationRepositoryImpl(factoryProvider.get());
  }

  public static Factory<LastLocationRepositoryImpl> create(
      Provider<LastLocationDataStoreFactory> factoryProvider) {
    return new LastLocationRepositoryImpl_Factory(factoryProvider);
  }
}
