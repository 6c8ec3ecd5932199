/*
 * Dagger factory that produces an AutoSuggestCategoryPresenter: on each get it fetches a Context
 * and hands it to the module's provide method.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.presentation.presenters.AutoSuggestCategoryPresenter;

public final class PostAdFragmentModule_ProvideAutoSuggestCategoryPresenterFactory implements Factory<AutoSuggestCategoryPresenter> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;

  public PostAdFragmentModule_ProvideAutoSuggestCategoryPresenterFactory(PostAdFragmentModule module, Provider<Context> contextProvider) {
    // Assertions only; with assertions disabled, nulls pass through unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public AutoSuggestCategoryPresenter get() {  
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so null never reaches an injection site.
    return Preconditions.checkNotNull(
        module.provideAutoSuggestCategoryPresenter(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoSuggestCategoryPresenter> create(PostAdFragmentModule module, Provider<Context> contextProvider) {  
    return new PostAdFragmentModule_ProvideAutoSuggestCategoryPresenterFactory(module, contextProvider);
  }
}
