/*
 * Dagger factory that exposes ReactivatePresenterImpl as ReactivatePresenter by passing the
 * implementation from its provider through ReactivateActivityModule.provideReactivatePresenter.
 */
package ph.norravia.modules.reactivate.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenterImpl;

/**
 * Provides factory and injection for Dagger {@link ReactivatePresenter}
 */

public final class ReactivateActivityModule_ProvideReactivatePresenterFactory
    implements Factory<ReactivatePresenter> {
  private final ReactivateActivityModule module;

  private final Provider<ReactivatePresenterImpl> reactivatePresenterProvider;

  public ReactivateActivityModule_ProvideReactivatePresenterFactory(
      ReactivateActivityModule module,
      Provider<ReactivatePresenterImpl> reactivatePresenterProvider) {
    assert module != null;
    this.module = module;
    assert reactivatePresenterProvider != null;
    this.reactivatePresenterProvider = reactivatePresenterProvider;
  }

  /**
   * The module returns its argument unchanged, so the result is whatever
   * reactivatePresenterProvider yields. In the subcomponent that provider is unscoped, so each get
   * asks it again.
   */
  @Override
  public ReactivatePresenter get() {
    return Preconditions.checkNotNull(
        module.provideReactivatePresenter(reactivatePresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactivatePresenter> create(
      ReactivateActivityModule module,
      Provider<ReactivatePresenterImpl> reactivatePresenterProvider) {
    return new ReactivateActivityModule_ProvideReactivatePresenterFactory(
        module, reactivatePresenterProvider);
  }
}
