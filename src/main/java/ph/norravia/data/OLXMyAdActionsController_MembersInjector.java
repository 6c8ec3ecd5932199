/*
 * Dagger members injector that fills the package-visible mPresenter field of
 * OLXMyAdActionsController, asking its Provider for a value on every injection, so whether each
 * controller gets a new presenter depends on the provider's binding.
 */
package ph.norravia.data;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;

public final class OLXMyAdActionsController_MembersInjector implements MembersInjector<OLXMyAdActionsController> {
  private final Provider<ReactivatePresenter> mPresenterProvider;

  public OLXMyAdActionsController_MembersInjector(Provider<ReactivatePresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OLXMyAdActionsController> create(Provider<ReactivatePresenter> mPresenterProvider) {  
      return new OLXMyAdActionsController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OLXMyAdActionsController instance) {  
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that sets mPresenter on one instance from the given provider without building an
   * injector object.
   */
  public static void injectMPresenter(OLXMyAdActionsController instance, Provider<ReactivatePresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
