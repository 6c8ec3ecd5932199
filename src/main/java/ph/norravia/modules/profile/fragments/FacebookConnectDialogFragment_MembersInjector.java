/*
 * Dagger members injector that sets the facebookLinkPresenter field of a
 * FacebookConnectDialogFragment from a provider. injectMembers rejects a null fragment and then
 * assigns provider.get(); the static helper makes the same assignment without the null check.
 */
package ph.norravia.modules.profile.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;

public final class FacebookConnectDialogFragment_MembersInjector implements MembersInjector<FacebookConnectDialogFragment> {
  private final Provider<FacebookLinkPresenter> facebookLinkPresenterProvider;

  public FacebookConnectDialogFragment_MembersInjector(Provider<FacebookLinkPresenter> facebookLinkPresenterProvider) {  
    assert facebookLinkPresenterProvider != null;
    this.facebookLinkPresenterProvider = facebookLinkPresenterProvider;
  }

  public static MembersInjector<FacebookConnectDialogFragment> create(Provider<FacebookLinkPresenter> facebookLinkPresenterProvider) {  
      return new FacebookConnectDialogFragment_MembersInjector(facebookLinkPresenterProvider);
  }

  @Override
  public void injectMembers(FacebookConnectDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider's scope decides whether fragments share
    // one presenter or each gets a new one.
    instance.facebookLinkPresenter = facebookLinkPresenterProvider.get();
  }

  public static void injectFacebookLinkPresenter(FacebookConnectDialogFragment instance, Provider<FacebookLinkPresenter> facebookLinkPresenterProvider) {  
    instance.facebookLinkPresenter = facebookLinkPresenterProvider.get();
  }
}
