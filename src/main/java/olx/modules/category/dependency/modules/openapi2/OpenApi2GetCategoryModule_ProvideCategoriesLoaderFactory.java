/*
 * Supplies CategoryLoader instances on demand. It holds the module and the providers for the
 * Activity and the repository, and each get() resolves both providers and hands them to
 * provideCategoriesLoader. A null result is refused, and the static create method builds it from
 * the same three inputs.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoryLoader;
import olx.modules.category.domain.repository.CategoryRepository;

public final class OpenApi2GetCategoryModule_ProvideCategoriesLoaderFactory implements Factory<CategoryLoader> {
  private final OpenApi2GetCategoryModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<CategoryRepository> repositoryProvider;

  /**
   * These asserts only run when Java assertions are enabled; with them off, a null argument is
   * stored and fails later in get() with a NullPointerException.
   */
  public OpenApi2GetCategoryModule_ProvideCategoriesLoaderFactory(OpenApi2GetCategoryModule module, Provider<Activity> activityProvider, Provider<CategoryRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryLoader get() {  
    // Nothing is cached here: every call resolves the Activity and repository providers again,
    // left to right, and runs the provides method anew. A null result becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
    module.provideCategoriesLoader(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryLoader> create(OpenApi2GetCategoryModule module, Provider<Activity> activityProvider, Provider<CategoryRepository> repositoryProvider) {  
    return new OpenApi2GetCategoryModule_ProvideCategoriesLoaderFactory(module, activityProvider, repositoryProvider);
  }
}
