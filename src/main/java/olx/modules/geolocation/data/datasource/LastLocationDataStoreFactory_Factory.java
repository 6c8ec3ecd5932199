/*
 * Dagger factory that builds a fresh LastLocationDataStoreFactory on each get(). It takes a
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

public final class LastLocationDataStoreFactory_Factory implements Factory<LastLocationDataStoreFactory> {
  private final MembersInjector<LastLocationDataStoreFactory> lastLocationDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataStore> cloudDataStoreProvider;

  public LastLocationDataStoreFactory_Factory(
      MembersInjector<LastLocationDataStoreFactory> lastLocationDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null providers are stored
    // and fail later, on first use.
    assert lastLocationDataStoreFactoryMembersInjector != null;
    this.lastLocationDataStoreFactoryMembersInjector = lastLocationDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public LastLocationDataStoreFactory get() {
    // DoubleCheck.lazy delays creating the cloud store until first access, then reuses that single
    // instance for this factory. injectMembers returns the same object once its fields are set.
    return MembersInjectors.injectMembers(
        lastLocationDataStoreFactoryMembersInjector,
        new LastLocationDataStoreFactory(
            contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
  }

  /**
   * Static shortcut equivalent to the constructor, taking the same three arguments.
   */
  public static Factory<LastLocationDataStoreFactory> create(
      MembersInjector<LastLocationDataStoreFactory> lastLocationDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {
    return new LastLocationDataStoreFactory_Factory(
        lastLocationDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
  }
}
