/*
 * Builds the save-interests loader by asking the module to combine the current activity with the
 * repository each time get() is called. The repository provider stands for the binding named
 * saveInterestsRepository, so the loader gets whatever repository that binding yields.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.domain.repository.SaveInterestsRepository;

public final class OpenApi2SaveInterestsModule_ProvideSaveInterestsLoaderFactory implements
    Factory<SaveInterestsLoader> {
  private final OpenApi2SaveInterestsModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<SaveInterestsRepository> repositoryProvider;

  public OpenApi2SaveInterestsModule_ProvideSaveInterestsLoaderFactory(
      OpenApi2SaveInterestsModule module,
      Provider<Activity> activityProvider,
      Provider<SaveInterestsRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    // Asserts run only with Java assertions enabled, so in a normal run a null provider fails
    // later, when get() calls it.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override 
  public SaveInterestsLoader get() {	  	
    SaveInterestsLoader provided =
    		module.provideSaveInterestsLoader(activityProvider.get(), repositoryProvider.get());
    // Rejects a null loader from the module with a NullPointerException rather than passing it on.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveInterestsLoader> create(
      OpenApi2SaveInterestsModule module,
      Provider<Activity> activityProvider,
      Provider<SaveInterestsRepository> repositoryProvider) {
    return new OpenApi2SaveInterestsModule_ProvideSaveInterestsLoaderFactory(module, activityProvider, repositoryProvider);
  }
}
