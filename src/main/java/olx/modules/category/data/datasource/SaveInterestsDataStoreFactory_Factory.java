/*
 * Builds a SaveInterestsDataStoreFactory on each get() call. It fetches the context, wraps the
 * cloud-store provider with DoubleCheck.lazy, calls the constructor, and then runs the members
 * injector on the new object before returning it. The three collaborators are fixed at
 * construction and shared by every instance it builds.
 */
package olx.modules.category.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class SaveInterestsDataStoreFactory_Factory implements Factory<SaveInterestsDataStoreFactory> {
  private final MembersInjector<SaveInterestsDataStoreFactory> saveInterestsDataStoreFactoryMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataStore> cloudDataStoreProvider;

  public SaveInterestsDataStoreFactory_Factory(
      MembersInjector<SaveInterestsDataStoreFactory> saveInterestsDataStoreFactoryMembersInjector, Provider<Context> contextProvider, Provider<DataStore> cloudDataStoreProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null surfaces
    // later, in get().
    assert saveInterestsDataStoreFactoryMembersInjector != null;
    this.saveInterestsDataStoreFactoryMembersInjector = saveInterestsDataStoreFactoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public SaveInterestsDataStoreFactory get() {    
    // Each call builds a new factory. The cloud-store provider is wrapped here rather than called,
    // so no cloud store is made until the factory asks for one.
    return MembersInjectors.injectMembers(saveInterestsDataStoreFactoryMembersInjector, new SaveInterestsDataStoreFactory(contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
  }

  public static Factory<SaveInterestsDataStoreFactory> create(MembersInjector<SaveInterestsDataStoreFactory> saveInterestsDataStoreFactoryMembersInjector, Provider<Context> contextProvider, Provider<DataStore> cloudDataStoreProvider) {    
    return new SaveInterestsDataStoreFactory_Factory(saveInterestsDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
  }
}
