/*
 * Fills the fragment's mpresenter field from a Provider of ReactivatePresenter for Dagger member
 * injection. The instance path asks the provider once per injectMembers call, and the static
 * injectMpresenter does the same with a provider passed in directly.
 */
package ph.norravia.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;

public final class OLXAdsManagementFragment_MembersInjector
        implements MembersInjector<OLXAdsManagementFragment> {
  private final Provider<ReactivatePresenter> mpresenterProvider;

  public OLXAdsManagementFragment_MembersInjector(
      Provider<ReactivatePresenter> mpresenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert mpresenterProvider != null;
    this.mpresenterProvider = mpresenterProvider;
  }

  @Override
  public void injectMembers(OLXAdsManagementFragment instance) {
    // A null target is rejected with an explicit message before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mpresenter = mpresenterProvider.get();
  }

  public static MembersInjector<OLXAdsManagementFragment> create(
      Provider<ReactivatePresenter> mpresenterProvider) {
    return new OLXAdsManagementFragment_MembersInjector(mpresenterProvider);
  }

  public static void injectMpresenter(
      OLXAdsManagementFragment instance, Provider<ReactivatePresenter> mpresenterProvider) {
    instance.mpresenter = mpresenterProvider.get();
  }
}
