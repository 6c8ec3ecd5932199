/*
 * Dagger member injector that sets a CheckboxLayout's multipleSelectAdapter field to whatever the
 * stored provider returns, once per injectMembers call.
 */
package olx.modules.category.presentation.view.paramview.layout;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.presentation.adapters.BaseRecyclerViewAdapter;

public final class CheckboxLayout_MembersInjector implements MembersInjector<CheckboxLayout> {
  private final Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider;

  public CheckboxLayout_MembersInjector(Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {  
    // The assert runs only with assertions enabled; otherwise a null provider is kept and fails
    // later at get().
    assert multipleSelectAdapterProvider != null;
    this.multipleSelectAdapterProvider = multipleSelectAdapterProvider;
  }

  public static MembersInjector<CheckboxLayout> create(Provider<BaseRecyclerViewAdapter> multipleSelectAdapterProvider) {  
      return new CheckboxLayout_MembersInjector(multipleSelectAdapterProvider);
  }

  @Override
  public void injectMembers(CheckboxLayout instance) {  
    // A null instance is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.multipleSelectAdapter = multipleSelectAdapterProvider.get();
  }
}
