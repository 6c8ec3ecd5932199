/*
 * Produces a CategoriesPresenter by taking a CategoriesLoader from loaderProvider and passing it
 * to GetCategoriesModule.provideCategoriesPresenterImpl. Each get() call fetches a loader and
 * invokes the module method anew; this class caches nothing.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.presentation.presenter.CategoriesPresenter;

@SuppressWarnings("unused")
public  final class GetCategoriesModule_ProvideCategoriesPresenterImplFactory implements Factory<CategoriesPresenter> {
  private final GetCategoriesModule module;
  private final Provider<CategoriesLoader> loaderProvider;

  public GetCategoriesModule_ProvideCategoriesPresenterImplFactory(
      GetCategoriesModule module,
      Provider<CategoriesLoader> loaderProvider) {  
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public CategoriesPresenter get() {  
    // The loader is obtained first, then the module's result is checked, so a null presenter
    // raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCategoriesPresenterImpl(loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesPresenter> create(
      GetCategoriesModule module,
      Provider<CategoriesLoader> loaderProvider) {  
    return new GetCategoriesModule_ProvideCategoriesPresenterImplFactory(module, loaderProvider);
  }
}
