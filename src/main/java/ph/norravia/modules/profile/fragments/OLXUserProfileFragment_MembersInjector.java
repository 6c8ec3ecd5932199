/*
 * Dagger members injector that fills the mViewProfilePresenter field of an OLXUserProfileFragment
 * from a provider. injectMembers rejects a null fragment before assigning provider.get(); the
 * static helper makes the same assignment without that check.
 */
package ph.norravia.modules.profile.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.userprofile.presentation.presenters.ViewProfilePresenter;

public final class OLXUserProfileFragment_MembersInjector implements MembersInjector<OLXUserProfileFragment> {
  private final Provider<ViewProfilePresenter> mViewProfilePresenterProvider;

  public OLXUserProfileFragment_MembersInjector(Provider<ViewProfilePresenter> mViewProfilePresenterProvider) {  
    assert mViewProfilePresenterProvider != null;
    this.mViewProfilePresenterProvider = mViewProfilePresenterProvider;
  }

  public static MembersInjector<OLXUserProfileFragment> create(Provider<ViewProfilePresenter> mViewProfilePresenterProvider) {  
      return new OLXUserProfileFragment_MembersInjector(mViewProfilePresenterProvider);
  }

  @Override
  public void injectMembers(OLXUserProfileFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so its scope decides whether fragments share a
    // presenter or each gets its own.
    instance.mViewProfilePresenter = mViewProfilePresenterProvider.get();
  }

  public static void injectMViewProfilePresenter(OLXUserProfileFragment instance, Provider<ViewProfilePresenter> mViewProfilePresenterProvider) {  
    instance.mViewProfilePresenter = mViewProfilePresenterProvider.get();
  }
}
