/*
 * Wraps CategoryParamViewModule.provideParamListAdapter as a Dagger Factory. Each get() obtains
 * the Integer-keyed view-holder factory map from its provider, passes it to the module and returns
 * the resulting ParamListAdapter. No instance is cached, so each call builds a new adapter.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import olx.presentation.adapters.BaseRecyclerViewAdapter;
import olx.presentation.adapters.viewholder.BaseViewHolderFactory;

public final class CategoryParamViewModule_ProvideParamListAdapterFactory implements Factory<BaseRecyclerViewAdapter> {
  private final CategoryParamViewModule module;
  private final Provider<Map<Integer, BaseViewHolderFactory>> viewHolderFactoriesProvider;

  public CategoryParamViewModule_ProvideParamListAdapterFactory(CategoryParamViewModule module, Provider<Map<Integer, BaseViewHolderFactory>> viewHolderFactoriesProvider) {  
    assert module != null;
    this.module = module;
    assert viewHolderFactoriesProvider != null;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
  }

  @Override public BaseRecyclerViewAdapter get() {  
    BaseRecyclerViewAdapter provided = module.provideParamListAdapter(viewHolderFactoriesProvider.get());
    // A non-null result is required because the module method lacks @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseRecyclerViewAdapter> create(CategoryParamViewModule module, Provider<Map<Integer, BaseViewHolderFactory>> viewHolderFactoriesProvider) {  
    return new CategoryParamViewModule_ProvideParamListAdapterFactory(module, viewHolderFactoriesProvider);
  }
}
