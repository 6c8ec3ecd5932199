/*
 * Supplies CategoryPresenter instances by resolving the loader provider and passing the loader to
 * provideCategoriesPresenterImpl on each get(). A null result is rejected, and create builds the
 * factory from the module and the loader provider.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoryLoader;
import olx.modules.category.presentation.presenter.CategoryPresenter;

public final class OpenApi2GetCategoryModule_ProvideCategoriesPresenterImplFactory implements Factory<CategoryPresenter> {
  private final OpenApi2GetCategoryModule module;

  private final Provider<CategoryLoader> loaderProvider;

  /**
   * With assertions disabled, a null module or provider is accepted here and only surfaces as a
   * NullPointerException on the first get().
   */
  public OpenApi2GetCategoryModule_ProvideCategoriesPresenterImplFactory(OpenApi2GetCategoryModule module, Provider<CategoryLoader> loaderProvider) {  
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public CategoryPresenter get() {  
    // Each call builds a fresh presenter around whatever loader the provider returns; any reuse of
    // instances depends on the provider passed in, not on this class.
    return Preconditions.checkNotNull(
    module.provideCategoriesPresenterImpl(loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryPresenter> create(OpenApi2GetCategoryModule module, Provider<CategoryLoader> loaderProvider) {  
    return new OpenApi2GetCategoryModule_ProvideCategoriesPresenterImplFactory(module, loaderProvider);
  }
}
