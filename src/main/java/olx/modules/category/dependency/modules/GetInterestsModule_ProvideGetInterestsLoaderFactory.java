/*
 * Dagger factory for GetInterestsLoader. On each get() it resolves the Activity and the repository
 * providers, in that order, and passes them to GetInterestsModule.provideGetInterestsLoader. A
 * null loader is turned into a NullPointerException.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.domain.repository.GetInterestsRepository;

public final class GetInterestsModule_ProvideGetInterestsLoaderFactory implements Factory<GetInterestsLoader> {
  private final GetInterestsModule module;
  private final Provider<Activity> activityProvider;
  /**
   * This provider is expected to be the one bound to "getInterestsRepository", so the loader gets
   * the repository built from the data-store factory.
   */
  private final Provider<GetInterestsRepository> repositoryProvider;

  public GetInterestsModule_ProvideGetInterestsLoaderFactory(GetInterestsModule module, Provider<Activity> activityProvider, Provider<GetInterestsRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInterestsLoader get() {  
    // Resolving the repository provider may build the whole repository chain the first time it
    // runs.
    return Preconditions.checkNotNull(
        module.provideGetInterestsLoader(activityProvider.get(), repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetInterestsLoader> create(GetInterestsModule module, Provider<Activity> activityProvider, Provider<GetInterestsRepository> repositoryProvider) {    return new GetInterestsModule_ProvideGetInterestsLoaderFactory(module, activityProvider, repositoryProvider);  }
}
