/*
 * Supplies ConfirmRegistrationPresenter by resolving an EventBus and the confirm-registration
 * LoginLoader on every get() and handing both to the module's presenter method.
 */
package olx.modules.registration.dependency.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.registration.domain.interactors.LoginLoader;
import olx.modules.registration.presentation.presenter.ConfirmRegistrationPresenter;

public final class ConfirmRegistrationActivityModule_ProvideConfirmRegistrationPresenterImplFactory implements Factory<ConfirmRegistrationPresenter> {
    private final ConfirmRegistrationActivityModule module;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Asking for a presenter also resolves this loader and, through it, the activity and
     * repository chain behind it.
     */
    private final Provider<LoginLoader> confirmRegistrationLoaderProvider;

    /**
     * The assertions guard the arguments only when assertions are enabled at runtime. Otherwise
     * nulls are accepted and surface as a NullPointerException on first use.
     */
    public ConfirmRegistrationActivityModule_ProvideConfirmRegistrationPresenterImplFactory(ConfirmRegistrationActivityModule module, Provider<EventBus> eventBusProvider, Provider<LoginLoader> confirmRegistrationLoaderProvider) {
        assert module != null;
        this.module = module;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert confirmRegistrationLoaderProvider != null;
        this.confirmRegistrationLoaderProvider = confirmRegistrationLoaderProvider;
    }

    @Override
    public ConfirmRegistrationPresenter get() {
        // Arguments are evaluated left to right, so the event bus is fetched before the loader. A
        // null presenter from the module throws NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNull(
                module.provideConfirmRegistrationPresenterImpl(eventBusProvider.get(), confirmRegistrationLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor, returning the factory as
     * Factory<ConfirmRegistrationPresenter>.
     */
    public static Factory<ConfirmRegistrationPresenter> create(ConfirmRegistrationActivityModule module, Provider<EventBus> eventBusProvider, Provider<LoginLoader> confirmRegistrationLoaderProvider) {
        return new ConfirmRegistrationActivityModule_ProvideConfirmRegistrationPresenterImplFactory(module, eventBusProvider, confirmRegistrationLoaderProvider);
    }
}
