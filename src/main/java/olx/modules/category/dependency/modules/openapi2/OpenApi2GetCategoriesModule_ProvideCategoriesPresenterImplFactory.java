/*
 * Supplies the CategoriesPresenter by fetching a CategoriesLoader from loaderProvider and passing
 * it to provideCategoriesPresenterImpl, which wraps it in a CategoriesPresenterImpl.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.presentation.presenter.CategoriesPresenter;

public final class OpenApi2GetCategoriesModule_ProvideCategoriesPresenterImplFactory implements Factory<CategoriesPresenter> {
  private final OpenApi2GetCategoriesModule module;
  private final Provider<CategoriesLoader> loaderProvider;

  public OpenApi2GetCategoriesModule_ProvideCategoriesPresenterImplFactory(
      OpenApi2GetCategoriesModule module,
      Provider<CategoriesLoader> loaderProvider) {
    assert module != null;
    this.module = module;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  /**
   * The loader provider is read on each call, so the presenter gets whatever loader that provider
   * returns at that moment. A null presenter triggers NullPointerException.
   */
  @Override public CategoriesPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCategoriesPresenterImpl(loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This does the same as the constructor and serves as the static entry point for graph wiring.
   */
  public static Factory<CategoriesPresenter> create(
      OpenApi2GetCategoriesModule module,
      Provider<CategoriesLoader> loaderProvider) {
    return new OpenApi2GetCategoriesModule_ProvideCategoriesPresenterImplFactory(module, loaderProvider);
  }
}
