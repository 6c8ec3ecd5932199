/*
 * Builds a SaveInterestsLoader for the Dagger graph. It pulls an Activity and a
 * SaveInterestsRepository from their providers and hands both to
 * SaveInterestsModule.provideSaveInterestsLoader. The providers are stored at construction and
 * read only inside get(), so the activity and repository are fetched per request, not when the
 * factory is built.
 */
package olx.modules.category.dependency.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.domain.repository.SaveInterestsRepository;

public final class SaveInterestsModule_ProvideSaveInterestsLoaderFactory implements Factory<SaveInterestsLoader> {
  private final SaveInterestsModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<SaveInterestsRepository> repositoryProvider;

  public SaveInterestsModule_ProvideSaveInterestsLoaderFactory(
      SaveInterestsModule module,
      Provider<Activity> activityProvider,
      Provider<SaveInterestsRepository> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The activity is fetched before the repository, matching the argument order of the module
   * method.
   */
  @Override public SaveInterestsLoader get() {
    return Preconditions.checkNotNull(
        module.provideSaveInterestsLoader(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveInterestsLoader> create(
      SaveInterestsModule module,
      Provider<Activity> activityProvider,
      Provider<SaveInterestsRepository> repositoryProvider) {
    return new SaveInterestsModule_ProvideSaveInterestsLoaderFactory(module, activityProvider, repositoryProvider);
  }
}
