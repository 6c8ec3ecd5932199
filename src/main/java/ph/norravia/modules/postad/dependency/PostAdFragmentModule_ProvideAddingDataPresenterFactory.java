/*
 * Dagger factory that produces an AddingDataPresenter by pulling a Context from its provider and
 * passing it to the module's provide method, rejecting a null result.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.presentation.presenters.AddingDataPresenter;

public final class PostAdFragmentModule_ProvideAddingDataPresenterFactory implements Factory<AddingDataPresenter> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;

  public PostAdFragmentModule_ProvideAddingDataPresenterFactory(PostAdFragmentModule module, Provider<Context> contextProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument surfaces at the
    // first get call.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public AddingDataPresenter get() {  
    // Each call invokes the module method again, so the fragment scope has to come from whatever
    // wraps this factory.
    return Preconditions.checkNotNull(
        module.provideAddingDataPresenter(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddingDataPresenter> create(PostAdFragmentModule module, Provider<Context> contextProvider) {  
    return new PostAdFragmentModule_ProvideAddingDataPresenterFactory(module, contextProvider);
  }
}
