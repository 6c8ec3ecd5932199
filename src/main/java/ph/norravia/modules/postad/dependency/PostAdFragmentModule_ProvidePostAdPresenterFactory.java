/*
 * Supplies PostAdPresenter instances to the injection graph. It resolves a Context from its
 * provider and hands it to PostAdFragmentModule.providePostAdPresenter. Nothing is cached, so each
 * get call asks the module again.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.presentation.presenters.PostAdPresenter;

public final class PostAdFragmentModule_ProvidePostAdPresenterFactory implements Factory<PostAdPresenter> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;

  public PostAdFragmentModule_ProvidePostAdPresenterFactory(
      PostAdFragmentModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PostAdPresenter get() {
    // If the module returns null, Preconditions turns that into a NullPointerException with the
    // message below, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.providePostAdPresenter(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostAdPresenter> create(
      PostAdFragmentModule module, Provider<Context> contextProvider) {
    return new PostAdFragmentModule_ProvidePostAdPresenterFactory(module, contextProvider);
  }
}
