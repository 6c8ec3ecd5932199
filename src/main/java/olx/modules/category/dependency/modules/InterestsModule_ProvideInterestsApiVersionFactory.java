/*
 * Dagger factory that hands out InterestsModule's stored API version string. It needs no providers
 * because the value was fixed when the module was constructed.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterestsModule_ProvideInterestsApiVersionFactory implements Factory<String> {
  private final InterestsModule module;

  public InterestsModule_ProvideInterestsApiVersionFactory(InterestsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // If the module was constructed with a null version, this throws NullPointerException on each
    // get() call.
    return Preconditions.checkNotNull(
        module.provideInterestsApiVersion(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(InterestsModule module) {    return new InterestsModule_ProvideInterestsApiVersionFactory(module);  }
}
