/*
 * Produces the OpenApiCategoryService by fetching the named RestAdapter from its provider and
 * asking CategoryModule to create the service from it.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.contract.OpenApiCategoryService;

import retrofit.RestAdapter;

public final class CategoryModule_ProvideCategoryServiceFactory implements Factory<OpenApiCategoryService> {
  private final CategoryModule module;
  private final Provider<RestAdapter> adapterProvider;

  public CategoryModule_ProvideCategoryServiceFactory(CategoryModule module,
      Provider<RestAdapter> adapterProvider) {
    // Asserts only check for null when assertions are enabled at runtime; without them a null is
    // stored and fails at get().
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OpenApiCategoryService get() {
    // A new service proxy is created on every get(); any sharing depends on how this factory is
    // wrapped where it is used.
    return Preconditions.checkNotNull(
        module.provideCategoryService(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApiCategoryService> create(CategoryModule module,
      Provider<RestAdapter> adapterProvider) {
    return new CategoryModule_ProvideCategoryServiceFactory(module, adapterProvider);
  }
}
