/*
 * Supplies a ViewUserAdsPresenter by taking a ViewUserAdsPresenterImpl from its provider and
 * passing it to UserProfileActivityModule.provideViewUserAdsPresenter; both steps run again on
 * each get().
 */
package olx.modules.userprofile.dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenter;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenterImpl;

public final class UserProfileActivityModule_ProvideViewUserAdsPresenterFactory implements Factory<ViewUserAdsPresenter> {
  private final UserProfileActivityModule module;
  /**
   * The provider yields the concrete implementation, which the binding for
   * ViewUserAdsPresenterImpl builds before the module turns it into the interface-typed result.
   */
  private final Provider<ViewUserAdsPresenterImpl> viewUserAdsPresenterProvider;

  public UserProfileActivityModule_ProvideViewUserAdsPresenterFactory(UserProfileActivityModule module, Provider<ViewUserAdsPresenterImpl> viewUserAdsPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert viewUserAdsPresenterProvider != null;
    this.viewUserAdsPresenterProvider = viewUserAdsPresenterProvider;
  }

  @Override 
  public ViewUserAdsPresenter get() {  
    ViewUserAdsPresenter provided = module.provideViewUserAdsPresenter(viewUserAdsPresenterProvider.get());
    // A module that returns null causes this exception, so a caller of get() never sees a null
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewUserAdsPresenter> create(UserProfileActivityModule module, Provider<ViewUserAdsPresenterImpl> viewUserAdsPresenterProvider) {  
    return new UserProfileActivityModule_ProvideViewUserAdsPresenterFactory(module, viewUserAdsPresenterProvider);
  }
}
