/*
 * Turns CategoryViewModule.provideCategoryListAdapter into a Dagger Factory. get() resolves the
 * view-holder factory map through its provider, passes it to the module and returns the new
 * CategoryListAdapter after a null check. create() is a static alias for the constructor.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

public final class CategoryViewModule_ProvideCategoryListAdapterFactory implements Factory<BaseRecyclerViewAdapter> {
  private final CategoryViewModule module;
  private final Provider<Map<Integer, BaseViewHolderFactory>> viewHolderFactoriesProvider;

  public CategoryViewModule_ProvideCategoryListAdapterFactory(CategoryViewModule module, Provider<Map<Integer, BaseViewHolderFactory>> viewHolderFactoriesProvider) {  
    assert module != null;
    this.module = module;
    assert viewHolderFactoriesProvider != null;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
  }

  @Override public BaseRecyclerViewAdapter get() {  
    BaseRecyclerViewAdapter provided = module.provideCategoryListAdapter(viewHolderFactoriesProvider.get());
    // Rejects null, since the module method is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseRecyclerViewAdapter> create(CategoryViewModule module, Provider<Map<Integer, BaseViewHolderFactory>> viewHolderFactoriesProvider) {  
    return new CategoryViewModule_ProvideCategoryListAdapterFactory(module, viewHolderFactoriesProvider);
  }
}
