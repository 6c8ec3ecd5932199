/*
 * Supplies the link presenter by asking its provider for a FacebookLinkPresenterImpl and passing
 * it through FacebookActivityModule.provideFacebookLinkPresenter, which returns it under the
 * interface type. Whether callers share one presenter depends on that provider, since this factory
 * keeps no instance.
 */
package olx.modules.facebook.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenterImpl;

public final class FacebookActivityModule_ProvideFacebookLinkPresenterFactory implements Factory<FacebookLinkPresenter> {
    private final FacebookActivityModule module;
    private final Provider<FacebookLinkPresenterImpl> facebookLinkPresenterProvider;

    /**
     * The asserts run only with Java assertions enabled; otherwise null arguments are stored and
     * fail at get().
     */
    public FacebookActivityModule_ProvideFacebookLinkPresenterFactory(FacebookActivityModule module, Provider<FacebookLinkPresenterImpl> facebookLinkPresenterProvider) {
        assert module != null;
        this.module = module;
        assert facebookLinkPresenterProvider != null;
        this.facebookLinkPresenterProvider = facebookLinkPresenterProvider;
    }

    @Override
    public FacebookLinkPresenter get() {
        // A null presenter from the module throws a NullPointerException with this message rather
        // than reaching the caller.
        return Preconditions.checkNotNull(
                module.provideFacebookLinkPresenter(facebookLinkPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<FacebookLinkPresenter> create(FacebookActivityModule module, Provider<FacebookLinkPresenterImpl> facebookLinkPresenterProvider) {
        return new FacebookActivityModule_ProvideFacebookLinkPresenterFactory(module, facebookLinkPresenterProvider);
    }
}
