/*
 * Dagger member injector that fills the multipleSelectAdapter field of a
 * ParamListMultipleSelectAdapter from a provider, which create wraps once and injectMembers reads
 * on each call.
 */
package olx.modules.category.presentation.view.paramview.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.presentation.adapters.BaseRecyclerViewAdapter;

public final class ParamListMultipleSelectAdapter_MembersInjector implements MembersInjector<ParamListMultipleSelectAdapter> {
  private final Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider;

  public ParamListMultipleSelectAdapter_MembersInjector(Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {  
    // The assert only runs when assertions are enabled, so a null provider may otherwise be stored
    // and fail later at get().
    assert multipleSelectAdapterProvider != null;
    this.multipleSelectAdapterProvider = multipleSelectAdapterProvider;
  }

  public static MembersInjector<ParamListMultipleSelectAdapter> create(Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {  
      return new ParamListMultipleSelectAdapter_MembersInjector(multipleSelectAdapterProvider);
  }

  @Override
  public void injectMembers(ParamListMultipleSelectAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.multipleSelectAdapter = multipleSelectAdapterProvider.get();
  }

  public static void injectMultipleSelectAdapter(ParamListMultipleSelectAdapter instance, Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {  
    // Unlike injectMembers, this static form does not check for a null instance, so a null one
    // fails with a NullPointerException at the field write.
    instance.multipleSelectAdapter = multipleSelectAdapterProvider.get();
  }
}
