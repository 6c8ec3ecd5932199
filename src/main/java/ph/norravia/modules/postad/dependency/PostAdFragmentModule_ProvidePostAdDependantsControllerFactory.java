/*
 * Factory for PostadDependantParametersController that needs no providers, because the module
 * builds the controller from the fragment it was constructed with.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.norravia.modules.postad.presentation.presenters.PostadDependantParametersController;

public final class PostAdFragmentModule_ProvidePostAdDependantsControllerFactory implements Factory<PostadDependantParametersController> {
  private final PostAdFragmentModule module;

  public PostAdFragmentModule_ProvidePostAdDependantsControllerFactory(PostAdFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public PostadDependantParametersController get() {  
    // Each call goes back to the module, which makes a new controller around the same stored
    // fragment; the module's scope limits this to one per subcomponent.
    return Preconditions.checkNotNull(
        module.providePostAdDependantsController(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostadDependantParametersController> create(PostAdFragmentModule module) {  
    return new PostAdFragmentModule_ProvidePostAdDependantsControllerFactory(module);
  }
}
