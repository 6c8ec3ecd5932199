/*
 * Gives Dagger the key-0 view-holder factory from CategoryParamViewModule.provideViewHolder. It
 * needs only the module, and each get() returns a new ParamItemViewHolderFactory. It shares its
 * simple name with the CategoryViewModule counterpart but wraps a different module.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;

import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

public final class CategoryParamViewModule_ProvideViewHolderFactory implements Factory<BaseViewHolderFactory> {
  private final CategoryParamViewModule module;

  public CategoryParamViewModule_ProvideViewHolderFactory(CategoryParamViewModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public BaseViewHolderFactory get() {  
    BaseViewHolderFactory provided = module.provideViewHolder();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseViewHolderFactory> create(CategoryParamViewModule module) {  
    return new CategoryParamViewModule_ProvideViewHolderFactory(module);
  }
}
