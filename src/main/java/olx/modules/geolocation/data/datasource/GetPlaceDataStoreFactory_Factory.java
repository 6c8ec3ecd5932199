/*
 * Dagger factory that builds a fresh GetPlaceDataStoreFactory on each get(). It takes a Context
 * from its provider, wraps the cloud store provider in a once-only Lazy, and then runs the members
 * injector on the new object before returning it.
 */
package olx.modules.geolocation.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class GetPlaceDataStoreFactory_Factory implements Factory<GetPlaceDataStoreFactory> {
  private final MembersInjector<GetPlaceDataStoreFactory> getPlaceDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataStore> cloudDataStoreProvider;

  public GetPlaceDataStoreFactory_Factory(
      MembersInjector<GetPlaceDataStoreFactory> getPlaceDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null providers are stored
    // and fail later, on first use.
    assert getPlaceDataStoreFactoryMembersInjector != null;
    this.getPlaceDataStoreFactoryMembersInjector = getPlaceDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public GetPlaceDataStoreFactory get() {
    // DoubleCheck.lazy delays creating the cloud store until first access, then reuses that one
    // instance for this factory. injectMembers returns the same object after its fields are set.
    return MembersInjectors.injectMembers(
        getPlaceDataStoreFactoryMembersInjector,
        new GetPlaceDataStoreFactory(
            contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
  }

  /**
   * Static shortcut equivalent to the constructor.
   */
  public static Factory<GetPlaceDataStoreFactory> create(
      MembersInjector<GetPlaceDataStoreFactory> getPlaceDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {
    return new GetPlaceDataStoreFactory_Factory(
        getPlaceDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
  }
}
