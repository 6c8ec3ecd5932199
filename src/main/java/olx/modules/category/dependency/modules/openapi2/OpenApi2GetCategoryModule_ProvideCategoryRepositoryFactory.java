/*
 * Supplies CategoryRepository instances by resolving the CategoryDataStoreFactory provider and
 * passing the result to provideCategoryRepository on every get(). A null repository is refused,
 * and create builds the factory from the module and the provider.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.datasource.CategoryDataStoreFactory;
import olx.modules.category.domain.repository.CategoryRepository;

public final class OpenApi2GetCategoryModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final OpenApi2GetCategoryModule module;

  private final Provider<CategoryDataStoreFactory> factoryProvider;

  /**
   * If assertions are off, a null argument is kept and first fails as a NullPointerException when
   * get() dereferences it.
   */
  public OpenApi2GetCategoryModule_ProvideCategoryRepositoryFactory(OpenApi2GetCategoryModule module, Provider<CategoryDataStoreFactory> factoryProvider) {  
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CategoryRepository get() {  
    // Each call wraps the current factory in a new repository; the null check throws
    // NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
    module.provideCategoryRepository(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryRepository> create(OpenApi2GetCategoryModule module, Provider<CategoryDataStoreFactory> factoryProvider) {  
    return new OpenApi2GetCategoryModule_ProvideCategoryRepositoryFactory(module, factoryProvider);
  }
}
