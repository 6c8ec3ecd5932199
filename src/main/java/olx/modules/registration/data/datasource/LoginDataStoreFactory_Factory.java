/*
 * Creates LoginDataStoreFactory objects for Dagger from three providers. On each get a fresh
 * Context is taken, the cloud store provider is wrapped so it resolves lazily, the constructor
 * runs, and the members injector then fills any injected fields. create is the static way to
 * assemble these providers. Each get call returns a new object with its own lazy holder.
 */
package olx.modules.registration.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class LoginDataStoreFactory_Factory implements Factory<LoginDataStoreFactory> {
  private final MembersInjector<LoginDataStoreFactory> loginDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataStore> cloudDataStoreProvider;

  public LoginDataStoreFactory_Factory(
      MembersInjector<LoginDataStoreFactory> loginDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {  
    assert loginDataStoreFactoryMembersInjector != null;
    this.loginDataStoreFactoryMembersInjector = loginDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public LoginDataStoreFactory get() {  
    // The order is construct, then inject members. Each returned factory resolves the cloud store
    // only on first access and reuses it afterwards.
    return MembersInjectors.injectMembers(loginDataStoreFactoryMembersInjector, new LoginDataStoreFactory(contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
  }

  public static Factory<LoginDataStoreFactory> create(
      MembersInjector<LoginDataStoreFactory> loginDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {  
    return new LoginDataStoreFactory_Factory(loginDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
  }
}
