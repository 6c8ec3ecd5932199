/*
 * Produces a SaveInterestsRepository by combining a SaveInterestsDataStoreFactory and an EventBus,
 * both drawn from providers, through SaveInterestsModule.provideSaveInterestsRepository. The
 * loader factory in this package takes a Provider of this same repository type, which this class
 * can fill.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.category.data.datasource.SaveInterestsDataStoreFactory;
import olx.modules.category.domain.repository.SaveInterestsRepository;

public final class SaveInterestsModule_ProvideSaveInterestsRepositoryFactory implements Factory<SaveInterestsRepository> {
  private final SaveInterestsModule module;
  private final Provider<SaveInterestsDataStoreFactory> factoryProvider;
  /**
   * Supplies the de.greenrobot EventBus passed as the repository's second argument.
   */
  private final Provider<EventBus> eventBusProvider;

  public SaveInterestsModule_ProvideSaveInterestsRepositoryFactory(
      SaveInterestsModule module,
      Provider<SaveInterestsDataStoreFactory> factoryProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts are active only with assertions enabled, so normally a null provider fails
    // only when get() runs.
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Both providers are read on every call: the data-store factory first, then the event bus.
   */
  @Override public SaveInterestsRepository get() {
    return Preconditions.checkNotNull(
        module.provideSaveInterestsRepository(factoryProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveInterestsRepository> create(
      SaveInterestsModule module,
      Provider<SaveInterestsDataStoreFactory> factoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new SaveInterestsModule_ProvideSaveInterestsRepositoryFactory(module, factoryProvider, eventBusProvider);
  }
}
