/*
 * Fills the link and unlink presenter fields of a settings fragment from two Dagger providers. The
 * constructor, reached directly or through create, stores both providers once. injectMembers then
 * calls get() on each provider and writes the matching field, so each injection gets whatever
 * instance the provider hands out at that moment. The two static inject methods each set one field
 * from a provider the caller passes in, with no injector instance needed.
 */
package ph.norravia.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenter;

public final class OLXAppSettingsFragment_MembersInjector
    implements MembersInjector<OLXAppSettingsFragment> {
  private final Provider<FacebookLinkPresenter> facebookLinkPresenterProvider;

  private final Provider<FacebookUnlinkPresenter> facebookUnlinkPresenterProvider;

  public OLXAppSettingsFragment_MembersInjector(
      Provider<FacebookLinkPresenter> facebookLinkPresenterProvider,
      Provider<FacebookUnlinkPresenter> facebookUnlinkPresenterProvider) {
    // The asserts run only when the JVM has assertions enabled. With them off, a null provider is
    // stored here and shows up as a NullPointerException on the first injectMembers call.
    assert facebookLinkPresenterProvider != null;
    this.facebookLinkPresenterProvider = facebookLinkPresenterProvider;
    assert facebookUnlinkPresenterProvider != null;
    this.facebookUnlinkPresenterProvider = facebookUnlinkPresenterProvider;
  }

  public static MembersInjector<OLXAppSettingsFragment> create(
      Provider<FacebookLinkPresenter> facebookLinkPresenterProvider,
      Provider<FacebookUnlinkPresenter> facebookUnlinkPresenterProvider) {
    return new OLXAppSettingsFragment_MembersInjector(
        facebookLinkPresenterProvider, facebookUnlinkPresenterProvider);
  }

  @Override
  public void injectMembers(OLXAppSettingsFragment instance) {
    // A null fragment fails at once with an explicit message, before either provider is asked for
    // an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.facebookLinkPresenter = facebookLinkPresenterProvider.get();
    instance.facebookUnlinkPresenter = facebookUnlinkPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no null check, so a null instance throws from
   * the field write itself.
   */
  public static void injectFacebookLinkPresenter(
      OLXAppSettingsFragment instance,
      Provider<FacebookLinkPresenter> facebookLinkPresenterProvider) {
    instance.facebookLinkPresenter = facebookLinkPresenterProvider.get();
  }

  public static void injectFacebookUnlinkPresenter(
      OLXAppSettingsFragment instance,
      Provider<FacebookUnlinkPresenter> facebookUnlinkPresenterProvider) {
    instance.facebookUnlinkPresenter = facebookUnlinkPresenterProvider.get();
  }
}
