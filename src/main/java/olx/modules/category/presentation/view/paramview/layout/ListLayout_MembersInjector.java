/*
 * Dagger member injector that sets a ListLayout's listAdapter field from the stored provider,
 * either through injectMembers on an instance or through the static injectListAdapter.
 */
package olx.modules.category.presentation.view.paramview.layout;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.presentation.adapters.BaseRecyclerViewAdapter;

public final class ListLayout_MembersInjector implements MembersInjector<ListLayout> {
  private final Provider<BaseRecyclerViewAdapter> listAdapterProvider;

  public ListLayout_MembersInjector(Provider<BaseRecyclerViewAdapter> listAdapterProvider) {  
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first get().
    assert listAdapterProvider != null;
    this.listAdapterProvider = listAdapterProvider;
  }

  public static MembersInjector<ListLayout> create(Provider<BaseRecyclerViewAdapter> listAdapterProvider) {  
      return new ListLayout_MembersInjector(listAdapterProvider);
  }

  @Override
  public void injectMembers(ListLayout instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.listAdapter = listAdapterProvider.get();
  }

  /**
   * Skips the null check that injectMembers makes, so a null instance fails at the field write.
   */
  public static void injectListAdapter(ListLayout instance, Provider<BaseRecyclerViewAdapter> listAdapterProvider) {  
    instance.listAdapter = listAdapterProvider.get();
  }
}
