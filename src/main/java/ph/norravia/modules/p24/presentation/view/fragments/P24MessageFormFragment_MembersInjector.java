/*
 * Puts a P24MessagePresenter into a P24MessageFormFragment. The provider given at construction is
 * asked for a presenter on every injectMembers call, and the result is written straight into the
 * fragment's presenter field.
 */
package ph.norravia.modules.p24.presentation.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;

public final class P24MessageFormFragment_MembersInjector implements MembersInjector<P24MessageFormFragment> {
    private final Provider<P24MessagePresenter> p24MessagePresenterProvider;

    public P24MessageFormFragment_MembersInjector(Provider<P24MessagePresenter> p24MessagePresenterProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider is
        // stored and the later get call throws NullPointerException.
        assert p24MessagePresenterProvider != null;
        this.p24MessagePresenterProvider = p24MessagePresenterProvider;
    }

    public static MembersInjector<P24MessageFormFragment> create(Provider<P24MessagePresenter> p24MessagePresenterProvider) {
        return new P24MessageFormFragment_MembersInjector(p24MessagePresenterProvider);
    }

    @Override
    public void injectMembers(P24MessageFormFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.p24MessagePresenter = this.p24MessagePresenterProvider.get();
        }
    }

    /**
     * Sets the presenter field from the given provider without needing an injector instance.
     */
    public static void injectP24MessagePresenter(P24MessageFormFragment instance, Provider<P24MessagePresenter> p24MessagePresenterProvider) {
        instance.p24MessagePresenter = p24MessagePresenterProvider.get();
    }
}
