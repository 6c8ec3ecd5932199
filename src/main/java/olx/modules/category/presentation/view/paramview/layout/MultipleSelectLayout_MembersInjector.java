/*
 * Dagger members injector that fills the multipleSelectAdapter field of a MultipleSelectLayout
 * from the provider it was created with.
 */
package olx.modules.category.presentation.view.paramview.layout;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.presentation.adapters.BaseRecyclerViewAdapter;

public final class MultipleSelectLayout_MembersInjector implements MembersInjector<MultipleSelectLayout> {
  private final Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider;

  public MultipleSelectLayout_MembersInjector(Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {  
    assert multipleSelectAdapterProvider != null;
    this.multipleSelectAdapterProvider = multipleSelectAdapterProvider;
  }

  public static MembersInjector<MultipleSelectLayout> create(Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {  
      return new MultipleSelectLayout_MembersInjector(multipleSelectAdapterProvider);
  }

  @Override
  public void injectMembers(MultipleSelectLayout instance) {
    // A null target is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection; whether each layout receives its own adapter depends on
    // what the provider returns.
    instance.multipleSelectAdapter = multipleSelectAdapterProvider.get();
  }

  /**
   * Static single-field form that reads the provider the same way.
   */
  public static void injectMultipleSelectAdapter(MultipleSelectLayout instance, Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {
    instance.multipleSelectAdapter = multipleSelectAdapterProvider.get();
  }
}
