/*
 * Yields a CategoryPresenter from GetCategoryModule.provideCategoriesPresenterImpl, which wraps
 * the loader in a new CategoryPresenterImpl. The loader provider is stored at construction and
 * queried on each get(), so each call creates a separate presenter.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoryLoader;
import olx.modules.category.presentation.presenter.CategoryPresenter;

@SuppressWarnings("unused")
public  final class GetCategoryModule_ProvideCategoriesPresenterImplFactory implements Factory<CategoryPresenter> {
  private final GetCategoryModule module;
  private final Provider<CategoryLoader> loaderProvider;

  public GetCategoryModule_ProvideCategoriesPresenterImplFactory(
      GetCategoryModule module,
      Provider<CategoryLoader> loaderProvider) {  
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public CategoryPresenter get() {  
    // The module method is public and the module class not final, so a subclass override could
    // return null; checkNotNull converts that into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCategoriesPresenterImpl(loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryPresenter> create(
      GetCategoryModule module,
      Provider<CategoryLoader> loaderProvider) {  
    return new GetCategoryModule_ProvideCategoriesPresenterImplFactory(module, loaderProvider);
  }
}
