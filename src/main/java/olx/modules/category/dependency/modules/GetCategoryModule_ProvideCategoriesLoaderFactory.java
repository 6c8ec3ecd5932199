/*
 * Yields a CategoryLoader by calling GetCategoryModule.provideCategoriesLoader, which constructs
 * new CategoryLoader(context, repository). The Activity and the CategoryRepository come from
 * providers stored at construction and are requested again on each get() call, so every call
 * yields a new loader from this factory.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoryLoader;
import olx.modules.category.domain.repository.CategoryRepository;

@SuppressWarnings("unused")
public  final class GetCategoryModule_ProvideCategoriesLoaderFactory implements Factory<CategoryLoader> {
  private final GetCategoryModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<CategoryRepository> repositoryProvider;

  public GetCategoryModule_ProvideCategoriesLoaderFactory(
      GetCategoryModule module,
      Provider<Activity> activityProvider,
      Provider<CategoryRepository> repositoryProvider) {  
    // These checks take effect only with assertions enabled; otherwise a null provider fails on
    // first use in get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryLoader get() {  
    // With the module body shown, which returns a new CategoryLoader, this check never fails; the
    // module class and method are not final, so it guards an override that returns null.
    return Preconditions.checkNotNull(
        module.provideCategoriesLoader(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryLoader> create(
      GetCategoryModule module,
      Provider<Activity> activityProvider,
      Provider<CategoryRepository> repositoryProvider) {  
    return new GetCategoryModule_ProvideCategoriesLoaderFactory(module, activityProvider, repositoryProvider);
  }
}
