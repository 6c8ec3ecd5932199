/*
 * Builds the list-level categories mapper. get() fetches the categoryDataMapper from its provider
 * and passes it to provideOpenApi2CategoriesDataMapper, which pairs it with a new, empty ListModel
 * inside an OpenApi2CategoriesDataMapper.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApi2GetCategoriesModule_ProvideOpenApi2CategoriesDataMapperFactory implements Factory<ApiToDataMapper> {
  private final OpenApi2GetCategoriesModule module;
  /**
   * Supplies the mapper that the module receives as categoryDataMapper; the outer mapper is built
   * around it.
   */
  private final Provider<ApiToDataMapper> categoryDataMapperProvider;

  public OpenApi2GetCategoriesModule_ProvideOpenApi2CategoriesDataMapperFactory(
      OpenApi2GetCategoriesModule module,
      Provider<ApiToDataMapper> categoryDataMapperProvider) {
    assert module != null;
    this.module = module;
    assert categoryDataMapperProvider != null;
    this.categoryDataMapperProvider = categoryDataMapperProvider;
  }

  /**
   * A null inner mapper is not checked here; only the module's return value goes through
   * checkNotNull.
   */
  @Override public ApiToDataMapper get() {
    return Preconditions.checkNotNull(
        module.provideOpenApi2CategoriesDataMapper(categoryDataMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(
      OpenApi2GetCategoriesModule module,
      Provider<ApiToDataMapper> categoryDataMapperProvider) {
    return new OpenApi2GetCategoriesModule_ProvideOpenApi2CategoriesDataMapperFactory(module, categoryDataMapperProvider);
  }
}
