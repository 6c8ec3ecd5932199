/*
 * Supplies CategoryViewModule.provideViewHolder to Dagger, returning a new
 * CategoryItemViewHolderFactory on each get() for key 0 of the view-holder map.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;

import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

public final class CategoryViewModule_ProvideViewHolderFactory implements Factory<BaseViewHolderFactory> {
  private final CategoryViewModule module;

  public CategoryViewModule_ProvideViewHolderFactory(CategoryViewModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public BaseViewHolderFactory get() {  
    BaseViewHolderFactory provided = module.provideViewHolder();
    // A null from the module becomes a NullPointerException, because the binding is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseViewHolderFactory> create(CategoryViewModule module) {  
    return new CategoryViewModule_ProvideViewHolderFactory(module);
  }
}
