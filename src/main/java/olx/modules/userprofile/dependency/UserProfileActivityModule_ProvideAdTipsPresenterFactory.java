/*
 * Dagger Factory that gets an AdTipsPresenterImpl from its provider and passes it through
 * provideAdTipsPresenter. The result is returned as the AdTipsPresenter interface. A new Impl is
 * requested on every get call.
 */
package olx.modules.userprofile.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.userprofile.presentation.presenters.AdTipsPresenter;
import olx.modules.userprofile.presentation.presenters.AdTipsPresenterImpl;

public final class UserProfileActivityModule_ProvideAdTipsPresenterFactory implements Factory<AdTipsPresenter> {
    private final UserProfileActivityModule module;
    private final Provider<AdTipsPresenterImpl> adTipsPresenterProvider;

    public UserProfileActivityModule_ProvideAdTipsPresenterFactory(
            UserProfileActivityModule module,
            Provider<AdTipsPresenterImpl> adTipsPresenterProvider) {
        // Only checked when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert adTipsPresenterProvider != null;
        this.adTipsPresenterProvider = adTipsPresenterProvider;
    }

    @Override
    public AdTipsPresenter get() {
        // The module returns the Impl unchanged, so the non-null check only fails if the Impl
        // provider itself gives null.
        return Preconditions.checkNotNull(
                module.provideAdTipsPresenter(adTipsPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdTipsPresenter> create(
            UserProfileActivityModule module,
            Provider<AdTipsPresenterImpl> adTipsPresenterProvider) {
        return new UserProfileActivityModule_ProvideAdTipsPresenterFactory(
                module, adTipsPresenterProvider);
    }
}
