/*
 * Hands out the module's category API version string each time get() is called.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideCategoryApiVersionFactory implements Factory<String> {
  private final CategoryModule module;

  public CategoryModule_ProvideCategoryApiVersionFactory(CategoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Throws NullPointerException with the message when the module was built without an API
    // version, for example through the Builder without apiVersion().
    return Preconditions.checkNotNull(
        module.provideCategoryApiVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CategoryModule module) {
    return new CategoryModule_ProvideCategoryApiVersionFactory(module);
  }
}
