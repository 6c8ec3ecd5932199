/*
 * Builds the categories ApiToDataMapper by taking one mapper from categoryDataMapperProvider and
 * handing it to GetCategoriesModule.provideCategoriesDataMapper. No instance is kept: each get()
 * call fetches from the provider and calls the module method again.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;

@SuppressWarnings("unused")
public  final class GetCategoriesModule_ProvideCategoriesDataMapperFactory implements Factory<ApiToDataMapper> {
  private final GetCategoriesModule module;
  private final Provider<ApiToDataMapper> categoryDataMapperProvider;

  public GetCategoriesModule_ProvideCategoriesDataMapperFactory(
      GetCategoriesModule module,
      Provider<ApiToDataMapper> categoryDataMapperProvider) {  
    assert module != null;
    this.module = module;
    assert categoryDataMapperProvider != null;
    this.categoryDataMapperProvider = categoryDataMapperProvider;
  }

  @Override
  public ApiToDataMapper get() {  
    // A null result from the module method becomes a NullPointerException carrying the message
    // below, rather than a null handed on to dependents.
    return Preconditions.checkNotNull(
        module.provideCategoriesDataMapper(categoryDataMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(
      GetCategoriesModule module,
      Provider<ApiToDataMapper> categoryDataMapperProvider) {  
    return new GetCategoriesModule_ProvideCategoriesDataMapperFactory(module, categoryDataMapperProvider);
  }
}
