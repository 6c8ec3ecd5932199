/*
 * Produces the OpenApi2CategoryService by fetching the named RestAdapter from its provider and
 * having CategoryModule create the service interface from it.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.contract.OpenApi2CategoryService;

import retrofit.RestAdapter;

public final class CategoryModule_ProvideOpenApiCategoryServiceFactory implements Factory<OpenApi2CategoryService> {
  private final CategoryModule module;
  private final Provider<RestAdapter> adapterProvider;

  public CategoryModule_ProvideOpenApiCategoryServiceFactory(CategoryModule module,
      Provider<RestAdapter> adapterProvider) {
    // Only effective when assertions are on; otherwise a null module or provider fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OpenApi2CategoryService get() {
    // Resolves the adapter afresh on each call, so every get() creates a new service proxy unless
    // the caller caches the result.
    return Preconditions.checkNotNull(
        module.provideOpenApiCategoryService(adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApi2CategoryService> create(CategoryModule module,
      Provider<RestAdapter> adapterProvider) {
    return new CategoryModule_ProvideOpenApiCategoryServiceFactory(module, adapterProvider);
  }
}
