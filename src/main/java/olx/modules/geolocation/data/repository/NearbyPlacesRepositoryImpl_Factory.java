/*
 * Dagger factory that creates a new NearbyPlacesRepositoryImpl on each get() and takes the data
 * store factory from its provider at that moment.
 */
package olx.modules.geolocation.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.geolocation.data.datasource.NearbyPlacesDataStoreFactory;

public final class NearbyPlacesRepositoryImpl_Factory implements Factory<NearbyPlacesRepositoryImpl> {
  private final Provider<NearbyPlacesDataStoreFactory> factoryProvider;

  public NearbyPlacesRepositoryImpl_Factory(Provider<NearbyPlacesDataStoreFactory> factoryProvider) {
    // This check runs only when Java assertions are enabled.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override public NearbyPlacesRepositoryImpl get() {
    // The provider is resolved per call, so sharing of NearbyPlacesDataStoreFactory depends on
    // that binding's scope.
    return new NearbyPlacesRepositoryImpl(factoryProvider.get());
  }

  public static Factory<NearbyPlacesRepositoryImpl> create(
      Provider<NearbyPlacesDataStoreFactory> factoryProvider) {
    return new NearbyPlacesRepositoryImpl_Factory(factoryProvider);
  }
}
