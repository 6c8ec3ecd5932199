/*
 * Creates the CategoriesRepository by reading a CategoriesDataStoreFactory from its provider and
 * handing it to provideCategoriesRepository, which wraps it in a CategoriesRepositoryImpl.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.datasource.CategoriesDataStoreFactory;
import olx.modules.category.domain.repository.CategoriesRepository;

public final class OpenApi2GetCategoriesModule_ProvideCategoriesRepositoryFactory implements Factory<CategoriesRepository> {
  private final OpenApi2GetCategoriesModule module;
  private final Provider<CategoriesDataStoreFactory> factoryProvider;

  public OpenApi2GetCategoriesModule_ProvideCategoriesRepositoryFactory(
      OpenApi2GetCategoriesModule module,
      Provider<CategoriesDataStoreFactory> factoryProvider) {
    // These asserts apply only with -ea; otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The data-store factory is fetched on each call. If its provider returns a new instance each
   * time, each repository gets its own factory.
   */
  @Override public CategoriesRepository get() {
    return Preconditions.checkNotNull(
        module.provideCategoriesRepository(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesRepository> create(
      OpenApi2GetCategoriesModule module,
      Provider<CategoriesDataStoreFactory> factoryProvider) {
    return new OpenApi2GetCategoriesModule_ProvideCategoriesRepositoryFactory(module, factoryProvider);
  }
}
