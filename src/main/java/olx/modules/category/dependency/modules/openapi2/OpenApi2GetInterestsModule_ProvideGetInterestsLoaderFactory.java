/*
 * Supplies GetInterestsLoader instances on demand from the module and the providers for the
 * Activity and the interests repository. Each get() resolves both providers, calls
 * provideGetInterestsLoader and rejects a null result; create builds the factory from the same
 * three inputs.
 */
package olx.modules.category.dependency.modules.openapi2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.domain.repository.GetInterestsRepository;

public final class OpenApi2GetInterestsModule_ProvideGetInterestsLoaderFactory implements Factory<GetInterestsLoader> {
  private final OpenApi2GetInterestsModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<GetInterestsRepository> repositoryProvider;

  /**
   * With assertions disabled, null arguments are kept and only surface as a NullPointerException
   * when get() runs.
   */
  public OpenApi2GetInterestsModule_ProvideGetInterestsLoaderFactory(OpenApi2GetInterestsModule module, Provider<Activity> activityProvider, Provider<GetInterestsRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInterestsLoader get() {  
    // No caching: each call resolves the Activity, then the repository, and builds a new loader; a
    // null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
    module.provideGetInterestsLoader(activityProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetInterestsLoader> create(OpenApi2GetInterestsModule module, Provider<Activity> activityProvider, Provider<GetInterestsRepository> repositoryProvider) {  
    return new OpenApi2GetInterestsModule_ProvideGetInterestsLoaderFactory(module, activityProvider, repositoryProvider);
  }
}
