/*
 * Provides CategoriesLoader instances by fetching an Activity and a CategoriesRepository from
 * providers and calling OpenApi2GetCategoriesModule.provideCategoriesLoader, which constructs the
 * loader directly from them.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.domain.repository.CategoriesRepository;

public final class OpenApi2GetCategoriesModule_ProvideCategoriesLoaderFactory implements Factory<CategoriesLoader> {
  private final OpenApi2GetCategoriesModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<CategoriesRepository> repositoryProvider;

  public OpenApi2GetCategoriesModule_ProvideCategoriesLoaderFactory(
      OpenApi2GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<CategoriesRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call here builds a new CategoriesLoader, because the module method uses new and this
   * factory stores nothing between calls. A null result would be rejected with
   * NullPointerException.
   */
  @Override public CategoriesLoader get() {
    return Preconditions.checkNotNull(
        module.provideCategoriesLoader(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point for wiring does the same as calling the constructor.
   */
  public static Factory<CategoriesLoader> create(
      OpenApi2GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<CategoriesRepository> repositoryProvider) {
    return new OpenApi2GetCategoriesModule_ProvideCategoriesLoaderFactory(module, activityProvider, repositoryProvider);
  }
}
