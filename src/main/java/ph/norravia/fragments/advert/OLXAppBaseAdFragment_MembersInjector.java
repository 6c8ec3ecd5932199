/*
 * Injects three user-profile presenters (profile, the user's ads, and ad tips) into a base ad
 * fragment's fields. The constructor, or create, keeps one Dagger provider per field.
 * injectMembers asks each provider for an instance in a fixed order (profile, ads, tips) and
 * assigns it, so every call replaces all three fields. The static injectM methods let a caller set
 * one field from any provider and leave the other two untouched.
 */
package ph.norravia.fragments.advert;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.userprofile.presentation.presenters.AdTipsPresenter;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenter;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenter;

public final class OLXAppBaseAdFragment_MembersInjector
    implements MembersInjector<OLXAppBaseAdFragment> {
  private final Provider<ViewProfilePresenter> mViewProfilePresenterProvider;

  private final Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider;

  private final Provider<AdTipsPresenter> mAdTipsPresenterProvider;

  public OLXAppBaseAdFragment_MembersInjector(
      Provider<ViewProfilePresenter> mViewProfilePresenterProvider,
      Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider,
      Provider<AdTipsPresenter> mAdTipsPresenterProvider) {
    // Each assert checks its provider only when assertions are enabled at runtime. With them off,
    // a null is stored and fails at the first get() in injectMembers.
    assert mViewProfilePresenterProvider != null;
    this.mViewProfilePresenterProvider = mViewProfilePresenterProvider;
    assert mViewUserAdsPresenterProvider != null;
    this.mViewUserAdsPresenterProvider = mViewUserAdsPresenterProvider;
    assert mAdTipsPresenterProvider != null;
    this.mAdTipsPresenterProvider = mAdTipsPresenterProvider;
  }

  public static MembersInjector<OLXAppBaseAdFragment> create(
      Provider<ViewProfilePresenter> mViewProfilePresenterProvider,
      Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider,
      Provider<AdTipsPresenter> mAdTipsPresenterProvider) {
    return new OLXAppBaseAdFragment_MembersInjector(
        mViewProfilePresenterProvider, mViewUserAdsPresenterProvider, mAdTipsPresenterProvider);
  }

  @Override
  public void injectMembers(OLXAppBaseAdFragment instance) {
    // Checked before any provider is called, so no presenter is obtained for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewProfilePresenter = mViewProfilePresenterProvider.get();
    instance.mViewUserAdsPresenter = mViewUserAdsPresenterProvider.get();
    instance.mAdTipsPresenter = mAdTipsPresenterProvider.get();
  }

  /**
   * These single-field setters skip the null check that injectMembers makes, so a null instance
   * throws from the assignment.
   */
  public static void injectMViewProfilePresenter(
      OLXAppBaseAdFragment instance,
      Provider<ViewProfilePresenter> mViewProfilePresenterProvider) {
    instance.mViewProfilePresenter = mViewProfilePresenterProvider.get();
  }

  public static void injectMViewUserAdsPresenter(
      OLXAppBaseAdFragment instance,
      Provider<ViewUserAdsPresenter> mViewUserAdsPresenterProvider) {
    instance.mViewUserAdsPresenter = mViewUserAdsPresenterProvider.get();
  }

  public static void injectMAdTipsPresenter(
      OLXAppBaseAdFragment instance,
      Provider<AdTipsPresenter> mAdTipsPresenterProvider) {
    instance.mAdTipsPresenter = mAdTipsPresenterProvider.get();
  }
}
