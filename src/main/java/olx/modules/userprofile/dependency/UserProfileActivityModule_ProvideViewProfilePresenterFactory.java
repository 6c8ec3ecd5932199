/*
 * Supplies a ViewProfilePresenter by taking a ViewProfilePresenterImpl from its provider and
 * passing it to UserProfileActivityModule.provideViewProfilePresenter, which decides what to
 * return under the interface type; each get() repeats both steps.
 */
package olx.modules.userprofile.dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.presentation.presenters.ViewProfilePresenter;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenterImpl;

public final class UserProfileActivityModule_ProvideViewProfilePresenterFactory implements Factory<ViewProfilePresenter> {
  private final UserProfileActivityModule module;
  /**
   * This is typed to the implementation class, so whatever binding exists for
   * ViewProfilePresenterImpl builds the object before the module sees it.
   */
  private final Provider<ViewProfilePresenterImpl> viewProfilePresenterProvider;

  public UserProfileActivityModule_ProvideViewProfilePresenterFactory(UserProfileActivityModule module, Provider<ViewProfilePresenterImpl> viewProfilePresenterProvider) {  
    assert module != null;
    this.module = module;
    assert viewProfilePresenterProvider != null;
    this.viewProfilePresenterProvider = viewProfilePresenterProvider;
  }

  @Override 
  public ViewProfilePresenter get() {  
    ViewProfilePresenter provided = module.provideViewProfilePresenter(viewProfilePresenterProvider.get());
    // A null result from the module is rejected, so get() either returns a presenter or throws.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewProfilePresenter> create(UserProfileActivityModule module, Provider<ViewProfilePresenterImpl> viewProfilePresenterProvider) {  
    return new UserProfileActivityModule_ProvideViewProfilePresenterFactory(module, viewProfilePresenterProvider);
  }
}
