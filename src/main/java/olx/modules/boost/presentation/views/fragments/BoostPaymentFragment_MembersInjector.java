/*
 * Dagger members injector for BoostPaymentFragment. It holds one provider per injected presenter
 * field, and injectMembers assigns a value from each provider to boostPurchasePresenter and
 * boostSuccessPresenter. create is its static factory, and the two static inject methods each set
 * a single field. The fields are package-private, so this class in the same package can assign
 * them directly.
 */
package olx.modules.boost.presentation.views.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.boost.presentation.presenters.BoostPurchasePresenter;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenter;

public final class BoostPaymentFragment_MembersInjector implements MembersInjector<BoostPaymentFragment> {
    private final Provider<BoostPurchasePresenter> boostPurchasePresenterProvider;
    private final Provider<BoostSuccessPresenter> boostSuccessPresenterProvider;

    /**
     * The asserts are checked only when the JVM runs with assertions enabled.
     */
    public BoostPaymentFragment_MembersInjector(Provider<BoostPurchasePresenter> boostPurchasePresenterProvider, Provider<BoostSuccessPresenter> boostSuccessPresenterProvider) {
        assert boostPurchasePresenterProvider != null;
        this.boostPurchasePresenterProvider = boostPurchasePresenterProvider;
        assert boostSuccessPresenterProvider != null;
        this.boostSuccessPresenterProvider = boostSuccessPresenterProvider;
    }

    public static MembersInjector<BoostPaymentFragment> create(Provider<BoostPurchasePresenter> boostPurchasePresenterProvider, Provider<BoostSuccessPresenter> boostSuccessPresenterProvider) {
        return new BoostPaymentFragment_MembersInjector(boostPurchasePresenterProvider, boostSuccessPresenterProvider);
    }

    @Override
    public void injectMembers(BoostPaymentFragment instance) {
        // A null target fails at once with a descriptive NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh get() from each provider; whether that returns the same instance
        // depends on the provider's scope.
        instance.boostPurchasePresenter = this.boostPurchasePresenterProvider.get();
        instance.boostSuccessPresenter = this.boostSuccessPresenterProvider.get();
    }

    public static void injectBoostPurchasePresenter(BoostPaymentFragment instance, Provider<BoostPurchasePresenter> boostPurchasePresenterProvider) {
        instance.boostPurchasePresenter = boostPurchasePresenterProvider.get();
    }

    public static void injectBoostSuccessPresenter(BoostPaymentFragment instance, Provider<BoostSuccessPresenter> boostSuccessPresenterProvider) {
        instance.boostSuccessPresenter = boostSuccessPresenterProvider.get();
    }
}
