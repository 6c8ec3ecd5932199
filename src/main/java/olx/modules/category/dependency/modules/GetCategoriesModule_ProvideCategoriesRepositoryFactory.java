/*
 * Turns a CategoriesDataStoreFactory into a CategoriesRepository through
 * GetCategoriesModule.provideCategoriesRepository. The module and the factory provider are stored
 * once; every get() call requests the data store factory again and asks the module for a
 * repository.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.domain.repository.CategoriesRepository;

@SuppressWarnings("unused")
public  final class GetCategoriesModule_ProvideCategoriesRepositoryFactory implements Factory<CategoriesRepository> {
  private final GetCategoriesModule module;
  private final Provider<CategoriesDataStoreFactory> factoryProvider;

  public GetCategoriesModule_ProvideCategoriesRepositoryFactory(
      GetCategoriesModule module,
      Provider<CategoriesDataStoreFactory> factoryProvider) {  
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CategoriesRepository get() {  
    // checkNotNull makes a null repository fail here with NullPointerException and the message
    // shown, instead of reaching the code that injects it.
    return Preconditions.checkNotNull(
        module.provideCategoriesRepository(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesRepository> create(
      GetCategoriesModule module,
      Provider<CategoriesDataStoreFactory> factoryProvider) {  
    return new GetCategoriesModule_ProvideCategoriesRepositoryFactory(module, factoryProvider);
  }
}
