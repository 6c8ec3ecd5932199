/*
 * Fills the presenter field of OlxUserAdsFragment from a Provider. It can do this directly because
 * the field is package-private, and the injector lives in the same package. Whether each call gets
 * a fresh presenter or a shared one depends on the provider it was given.
 */
package ph.norravia.modules.profile.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenter;

public final class OlxUserAdsFragment_MembersInjector implements MembersInjector<OlxUserAdsFragment> {
  private final Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider;

  public OlxUserAdsFragment_MembersInjector(Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider) {  
    // This assert only runs when assertions are enabled, so a null provider can otherwise slip
    // through until injectMembers calls get.
    assert mViewUserAdsPresenterProvider != null;
    this.mViewUserAdsPresenterProvider = mViewUserAdsPresenterProvider;
  }

  public static MembersInjector<OlxUserAdsFragment> create(Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider) {  
      return new OlxUserAdsFragment_MembersInjector(mViewUserAdsPresenterProvider);
  }

  @Override
  public void injectMembers(OlxUserAdsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewUserAdsPresenter = mViewUserAdsPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance, so a null instance throws a plain
   * NullPointerException when the field is written.
   */
  public static void injectMViewUserAdsPresenter(OlxUserAdsFragment instance, Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider) {  
    instance.mViewUserAdsPresenter = mViewUserAdsPresenterProvider.get();
  }
}
