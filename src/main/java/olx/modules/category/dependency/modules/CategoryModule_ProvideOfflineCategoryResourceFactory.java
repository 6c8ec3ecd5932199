/*
 * Hands out the offline category resource id each time get() is called, with 0 standing in when
 * none was configured.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideOfflineCategoryResourceFactory implements Factory<Integer> {
  private final CategoryModule module;

  public CategoryModule_ProvideOfflineCategoryResourceFactory(CategoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    // Never throws here, because the module maps a missing id to 0 before it reaches this check.
    return Preconditions.checkNotNull(
        module.provideOfflineCategoryResource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(CategoryModule module) {
    return new CategoryModule_ProvideOfflineCategoryResourceFactory(module);
  }
}
