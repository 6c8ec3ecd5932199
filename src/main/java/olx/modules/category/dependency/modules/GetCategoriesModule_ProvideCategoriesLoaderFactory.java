/*
 * Produces a CategoriesLoader from the current Activity and a CategoriesRepository by calling
 * GetCategoriesModule.provideCategoriesLoader. The module and both providers are fixed at
 * construction; get() asks each provider for a value on every call and rebuilds through the
 * module.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.domain.repository.CategoriesRepository;

@SuppressWarnings("unused")
public  final class GetCategoriesModule_ProvideCategoriesLoaderFactory implements Factory<CategoriesLoader> {
  private final GetCategoriesModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<CategoriesRepository> repositoryProvider;

  public GetCategoriesModule_ProvideCategoriesLoaderFactory(
      GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<CategoriesRepository> repositoryProvider) {  
    // Assertions guard against nulls only when enabled; with them off, a null here surfaces later
    // as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoriesLoader get() {  
    // The Activity is requested before the repository, matching the module method's parameter
    // order; a null loader is rejected by checkNotNull.
    return Preconditions.checkNotNull(
        module.provideCategoriesLoader(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesLoader> create(
      GetCategoriesModule module,
      Provider<Activity> activityProvider,
      Provider<CategoriesRepository> repositoryProvider) {  
    return new GetCategoriesModule_ProvideCategoriesLoaderFactory(module, activityProvider, repositoryProvider);
  }
}
