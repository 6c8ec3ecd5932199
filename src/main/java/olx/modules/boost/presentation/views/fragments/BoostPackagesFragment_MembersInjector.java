/*
 * Dagger member injector for BoostPackagesFragment. On each injection it sets the package-private
 * boostPackagePresenter field from a provider supplied once at construction.
 */
package olx.modules.boost.presentation.views.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.boost.presentation.presenters.BoostPackagePresenter;

public final class BoostPackagesFragment_MembersInjector implements MembersInjector<BoostPackagesFragment> {
    private final Provider<BoostPackagePresenter> boostPackagePresenterProvider;
    public BoostPackagesFragment_MembersInjector(Provider<BoostPackagePresenter> boostPackagePresenterProvider) {  
        // The assert runs only when JVM assertions are enabled.
        assert boostPackagePresenterProvider != null;
        this.boostPackagePresenterProvider = boostPackagePresenterProvider;
    }

    public static MembersInjector<BoostPackagesFragment> create(Provider<BoostPackagePresenter> boostPackagePresenterProvider) {  
        return new BoostPackagesFragment_MembersInjector(boostPackagePresenterProvider);
    }

    @Override
    public void injectMembers(BoostPackagesFragment instance) {  
        // Unlike the static injectBoostPackagePresenter below, this path checks for null and
        // throws a NullPointerException with a message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again. Whether it returns a shared or a new presenter
        // depends on the provider's binding.
        instance.boostPackagePresenter = boostPackagePresenterProvider.get();
    }

    public static void injectBoostPackagePresenter(BoostPackagesFragment instance, Provider<BoostPackagePresenter> boostPackagePresenterProvider) {  
        instance.boostPackagePresenter = boostPackagePresenterProvider.get();
    }

}
