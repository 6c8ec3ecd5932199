/*
 * Dagger factory that builds a fresh NearbyPlacesDataStoreFactory on each get(). It takes a
 * Context from its provider, wraps the cloud store provider in a once-only Lazy, and then runs the
 * members injector on the new object before returning it.
 */
package olx.modules.geolocation.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class NearbyPlacesDataStoreFactory_Factory
    implements Factory<NearbyPlacesDataStoreFactory> {
  private final MembersInjector<NearbyPlacesDataStoreFactory>
      nearbyPlacesDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataStore> cloudDataStoreProvider;

  public NearbyPlacesDataStoreFactory_Factory(
      MembersInjector<NearbyPlacesDataStoreFactory> nearbyPlacesDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null providers are stored
    // and fail later, on first use.
    assert nearbyPlacesDataStoreFactoryMembersInjector != null;
    this.nearbyPlacesDataStoreFactoryMembersInjector = nearbyPlacesDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public NearbyPlacesDataStoreFactory get() {
    // DoubleCheck.lazy delays creating the cloud store until first access, then reuses that single
    // instance for this factory. injectMembers returns the same object once its fields are set.
    return MembersInjectors.injectMembers(
        nearbyPlacesDataStoreFactoryMembersInjector,
        new NearbyPlacesDataStoreFactory(
            contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
  }

  /**
   * Static shortcut equivalent to the constructor, taking the same three arguments.
   */
  public static Factory<NearbyPlacesDataStoreFactory> create(
      MembersInjector<NearbyPlacesDataStoreFactory> nearbyPlacesDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {
    return new NearbyPlacesDataStoreFactory_Factory(
        nearbyPlacesDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
  }
}
