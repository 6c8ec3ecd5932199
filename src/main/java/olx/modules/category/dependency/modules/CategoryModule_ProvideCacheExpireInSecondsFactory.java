/*
 * Hands out the module's cache expiry in seconds, boxed to Integer, each time get() is called.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideCacheExpireInSecondsFactory implements Factory<Integer> {
  private final CategoryModule module;

  public CategoryModule_ProvideCacheExpireInSecondsFactory(CategoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    // The int is autoboxed, so it is never null and the check cannot throw; for example, an expiry
    // of 0 is returned as 0.
    return Preconditions.checkNotNull(
        module.provideCacheExpireInSeconds(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(CategoryModule module) {
    return new CategoryModule_ProvideCacheExpireInSecondsFactory(module);
  }
}
