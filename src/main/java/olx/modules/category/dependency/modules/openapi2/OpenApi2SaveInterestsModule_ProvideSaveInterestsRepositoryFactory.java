/*
 * Builds the save-interests repository through the module from a data-store factory and an event
 * bus, both taken from providers on every get(). The repository is created anew on each call, so
 * sharing one across a fragment depends on the scope applied around this factory.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory;
import olx.modules.category.domain.repository.SaveInterestsRepository;

public final class OpenApi2SaveInterestsModule_ProvideSaveInterestsRepositoryFactory implements
    Factory<SaveInterestsRepository> {
  private final OpenApi2SaveInterestsModule module;

  private final Provider<SaveInterestsDataStoreFactory> factoryProvider;

  /**
   * Supplies the event bus that is passed unchanged to the repository constructor.
   */
  private final Provider<EventBus> eventBusProvider;

  public OpenApi2SaveInterestsModule_ProvideSaveInterestsRepositoryFactory(
      OpenApi2SaveInterestsModule module,
      Provider<SaveInterestsDataStoreFactory> factoryProvider,
      Provider<EventBus> eventBusProvider) {
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public SaveInterestsRepository get() {	  	
    SaveInterestsRepository provided =
    		module.provideSaveInterestsRepository(factoryProvider.get(), eventBusProvider.get());
    // A null repository from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveInterestsRepository> create(
      OpenApi2SaveInterestsModule module,
      Provider<SaveInterestsDataStoreFactory> factoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new OpenApi2SaveInterestsModule_ProvideSaveInterestsRepositoryFactory(module, factoryProvider, eventBusProvider);
  }
}
