/*
 * Supplies the unlink presenter by asking its provider for a FacebookUnlinkPresenterImpl and
 * passing it through FacebookActivityModule.provideFacebookUnlinkPresenter, which returns it under
 * the interface type. Whether callers share one presenter depends on that provider, since this
 * factory keeps no instance.
 */
package olx.modules.facebook.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenterImpl;

public final class FacebookActivityModule_ProvideFacebookUnlinkPresenterFactory implements Factory<FacebookUnlinkPresenter> {
    private final FacebookActivityModule module;
    private final Provider<FacebookUnlinkPresenterImpl> facebookUnlinkPresenterProvider;

    /**
     * The asserts run only with Java assertions enabled; otherwise null arguments are stored and
     * fail at get().
     */
    public FacebookActivityModule_ProvideFacebookUnlinkPresenterFactory(FacebookActivityModule module, Provider<FacebookUnlinkPresenterImpl> facebookUnlinkPresenterProvider) {
        assert module != null;
        this.module = module;
        assert facebookUnlinkPresenterProvider != null;
        this.facebookUnlinkPresenterProvider = facebookUnlinkPresenterProvider;
    }

    @Override
    public FacebookUnlinkPresenter get() {
        // A null presenter from the module throws a NullPointerException with this message rather
        // than reaching the caller.
        return Preconditions.checkNotNull(
                module.provideFacebookUnlinkPresenter(facebookUnlinkPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<FacebookUnlinkPresenter> create(FacebookActivityModule module, Provider<FacebookUnlinkPresenterImpl> facebookUnlinkPresenterProvider) {
        return new FacebookActivityModule_ProvideFacebookUnlinkPresenterFactory(module, facebookUnlinkPresenterProvider);
    }
}
