/*
 * Produces RegistrationDataStoreFactory objects for Dagger. Every get call pulls a Context, wraps
 * the cloud store provider in a DoubleCheck lazy, constructs the factory and then runs the members
 * injector on it before returning. create is the static entry that takes the members injector,
 * Context provider and cloud store provider. Nothing is reused across calls, so two get calls give
 * two factories, each with its own lazy store holder.
 */
package olx.modules.registration.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class RegistrationDataStoreFactory_Factory implements Factory<RegistrationDataStoreFactory> {
  private final MembersInjector<RegistrationDataStoreFactory> registrationDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataStore> cloudDataStoreProvider;

  public RegistrationDataStoreFactory_Factory(
      MembersInjector<RegistrationDataStoreFactory> registrationDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {  
    assert registrationDataStoreFactoryMembersInjector != null;
    this.registrationDataStoreFactoryMembersInjector = registrationDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public RegistrationDataStoreFactory get() {  
    // The lazy wrapper resolves the registration cloud store once per returned factory, on first
    // use. Injection follows construction so the object is complete when returned.
    return MembersInjectors.injectMembers(registrationDataStoreFactoryMembersInjector, new RegistrationDataStoreFactory(contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
  }

  public static Factory<RegistrationDataStoreFactory> create(
      MembersInjector<RegistrationDataStoreFactory> registrationDataStoreFactoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataStore> cloudDataStoreProvider) {  
    return new RegistrationDataStoreFactory_Factory(registrationDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
  }
}
