/*
 * Supplies a CategoryRepository by passing a CategoryDataStoreFactory from factoryProvider into
 * GetCategoryModule.provideCategoryRepository, which returns a new CategoryRepositoryImpl around
 * it. The factory provider is queried once per get() call, and each call yields a separate
 * repository.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.datasource.CategoryDataStoreFactory;
import olx.modules.category.domain.repository.CategoryRepository;

@SuppressWarnings("unused")
public  final class GetCategoryModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final GetCategoryModule module;
  private final Provider<CategoryDataStoreFactory> factoryProvider;

  public GetCategoryModule_ProvideCategoryRepositoryFactory(
      GetCategoryModule module,
      Provider<CategoryDataStoreFactory> factoryProvider) {  
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CategoryRepository get() {  
    // provideCategoryRepository is package-private, so this call compiles only because this class
    // is in the same package as GetCategoryModule.
    return Preconditions.checkNotNull(
        module.provideCategoryRepository(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryRepository> create(
      GetCategoryModule module,
      Provider<CategoryDataStoreFactory> factoryProvider) {  
    return new GetCategoryModule_ProvideCategoryRepositoryFactory(module, factoryProvider);
  }
}
