/*
 * Dagger members injector that fills the fragment's facebookLinkPresenter field from a provider
 * held since construction. Each injectMembers call asks that provider for an instance, so whether
 * fragments share a presenter depends on the provider's scope. The static
 * injectFacebookLinkPresenter writes the same field from a provider passed in per call and does no
 * null check on the fragment.
 */
package ph.norravia.modules.registration.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;

public final class MandatoryLoginFragment_MembersInjector implements MembersInjector<MandatoryLoginFragment> {

    private final Provider<FacebookLinkPresenter> facebookLinkPresenterProvider;

    public MandatoryLoginFragment_MembersInjector(
            Provider<FacebookLinkPresenter> facebookLinkPresenterProvider) {
        assert facebookLinkPresenterProvider != null;
        this.facebookLinkPresenterProvider = facebookLinkPresenterProvider;
    }

    public static MembersInjector<MandatoryLoginFragment> create(
            Provider<FacebookLinkPresenter> facebookLinkPresenterProvider) {
        return new MandatoryLoginFragment_MembersInjector(facebookLinkPresenterProvider);
    }

    @Override
    public void injectMembers(MandatoryLoginFragment instance) {
        // A null fragment is rejected with a clear message before any provider call is made.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.facebookLinkPresenter = facebookLinkPresenterProvider.get();
    }

    public static void injectFacebookLinkPresenter(
            MandatoryLoginFragment instance,
            Provider<FacebookLinkPresenter> facebookLinkPresenterProvider) {
        instance.facebookLinkPresenter = facebookLinkPresenterProvider.get();
    }
}
