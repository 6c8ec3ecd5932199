/*
 * Builds AutoLoginDataStoreFactory objects for Dagger. Each get call takes a Context from its
 * provider, wraps the cloud store provider in a DoubleCheck lazy, runs the constructor, then hands
 * the new object to the members injector. The static create method bundles the three providers
 * into this factory. Nothing is kept between get calls, so each call yields a distinct factory
 * with its own lazy holder.
 */
package olx.modules.registration.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class AutoLoginDataStoreFactory_Factory implements Factory<AutoLoginDataStoreFactory> {
  private final MembersInjector<AutoLoginDataStoreFactory> autoLoginDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataStore> cloudDataStoreProvider;

  public AutoLoginDataStoreFactory_Factory(
      MembersInjector<AutoLoginDataStoreFactory> autoLoginDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {  
    assert autoLoginDataStoreFactoryMembersInjector != null;
    this.autoLoginDataStoreFactoryMembersInjector = autoLoginDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public AutoLoginDataStoreFactory get() {  
    // DoubleCheck.lazy fetches the cloud store at most once per built factory, on first use, and
    // member injection runs after construction so injected fields are set before the object is
    // returned.
    return MembersInjectors.injectMembers(autoLoginDataStoreFactoryMembersInjector, new AutoLoginDataStoreFactory(contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
  }

  public static Factory<AutoLoginDataStoreFactory> create(
      MembersInjector<AutoLoginDataStoreFactory> autoLoginDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {  
    return new AutoLoginDataStoreFactory_Factory(autoLoginDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
  }
}
