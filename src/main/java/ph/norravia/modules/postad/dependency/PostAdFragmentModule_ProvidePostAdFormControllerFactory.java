/*
 * Factory for PostadFormController whose only input is the module, since the controller is built
 * from the edit flag stored there.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.norravia.modules.postad.presentation.presenters.PostadFormController;

public final class PostAdFragmentModule_ProvidePostAdFormControllerFactory implements Factory<PostadFormController> {
  private final PostAdFragmentModule module;

  public PostAdFragmentModule_ProvidePostAdFormControllerFactory(PostAdFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public PostadFormController get() {  
    // Repeated calls yield separate controllers carrying the same flag, unless the factory is
    // wrapped for the fragment scope.
    return Preconditions.checkNotNull(
        module.providePostAdFormController(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostadFormController> create(PostAdFragmentModule module) {  
    return new PostAdFragmentModule_ProvidePostAdFormControllerFactory(module);
  }
}
