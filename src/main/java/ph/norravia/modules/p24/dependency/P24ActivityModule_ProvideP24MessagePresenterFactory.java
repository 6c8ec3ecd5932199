/*
 * Turns the module's presenter method into a Provider of the interface type. Each get asks the
 * implementation provider for a presenter and passes it through the module, which returns it
 * unchanged. This factory caches nothing.
 */
package ph.norravia.modules.p24.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenterImpl;

public final class P24ActivityModule_ProvideP24MessagePresenterFactory
        implements Factory<P24MessagePresenter> {
    private final P24ActivityModule module;

    private final Provider<P24MessagePresenterImpl> p24MessagePresenterProvider;

    public P24ActivityModule_ProvideP24MessagePresenterFactory(
            P24ActivityModule module,
            Provider<P24MessagePresenterImpl> p24MessagePresenterProvider) {
        assert module != null;
        this.module = module;
        assert p24MessagePresenterProvider != null;
        this.p24MessagePresenterProvider = p24MessagePresenterProvider;
    }

    /**
     * Any caching is up to the implementation provider, which is uncached in the enclosing
     * subcomponent, so each call yields a new presenter. A null result throws
     * NullPointerException.
     */
    @Override
    public P24MessagePresenter get() {
        return Preconditions.checkNotNull(module.provideP24MessagePresenter(
                p24MessagePresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The subcomponent calls this with its own activity module and the implementation provider.
     */
    public static Factory<P24MessagePresenter> create(
            P24ActivityModule module,
            Provider<P24MessagePresenterImpl> p24MessagePresenterProvider) {
        return new P24ActivityModule_ProvideP24MessagePresenterFactory(
                module, p24MessagePresenterProvider);
    }
}
