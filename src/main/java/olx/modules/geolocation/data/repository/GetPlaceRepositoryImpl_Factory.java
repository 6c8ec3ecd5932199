/*
 * Dagger factory that creates a new GetPlaceRepositoryImpl on each get() and takes the data store
 * factory from its provider at that moment.
 */
package olx.modules.geolocation.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.geolocation.data.datasource.GetPlaceDataStoreFactory;

public final class GetPlaceRepositoryImpl_Factory implements Factory<GetPlaceRepositoryImpl> {
  private final Provider<GetPlaceDataStoreFactory> factoryProvider;

  public GetPlaceRepositoryImpl_Factory(Provider<GetPlaceDataStoreFactory> factoryProvider) {
    // This check runs only when Java assertions are enabled.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override public GetPlaceRepositoryImpl get() {
    // The provider is queried on every call, so whether GetPlaceDataStoreFactory instances are
    // shared depends on how that binding is scoped.
    return new GetPlaceRepositoryImpl(factoryProvider.get());
  }

  public static Factory<GetPlaceRepositoryImpl> create(
      Provider<GetPlaceDataStoreFactory> factoryProvider) {
    return new GetPlaceRepositoryImpl_Factory(factoryProvider);
  }
}
