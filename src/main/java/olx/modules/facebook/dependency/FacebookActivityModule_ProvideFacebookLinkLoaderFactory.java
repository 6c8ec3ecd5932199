/*
 * Supplies FacebookLinkLoader instances by passing the current Context and a data store from their
 * providers to FacebookActivityModule.provideFacebookLinkLoader. Each get() asks the store
 * provider again, so with an unscoped store every loader receives its own store.
 */
package olx.modules.facebook.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.facebook.data.datasource.openapi.FacebookLinkDataStore;
import olx.modules.facebook.domain.interactors.FacebookLinkLoader;

public final class FacebookActivityModule_ProvideFacebookLinkLoaderFactory implements Factory<FacebookLinkLoader> {
    private final FacebookActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<FacebookLinkDataStore> facebookLinkDataStoreProvider;

    /**
     * The asserts check the arguments only when Java assertions are enabled; otherwise nulls are
     * accepted here and fail later inside get().
     */
    public FacebookActivityModule_ProvideFacebookLinkLoaderFactory(FacebookActivityModule module, Provider<Context> contextProvider, Provider<FacebookLinkDataStore> facebookLinkDataStoreProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert facebookLinkDataStoreProvider != null;
        this.facebookLinkDataStoreProvider = facebookLinkDataStoreProvider;
    }

    @Override
    public FacebookLinkLoader get() {
        // Context comes first and the store second, matching the module method; a null loader from
        // the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideFacebookLinkLoader(contextProvider.get(), facebookLinkDataStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<FacebookLinkLoader> create(FacebookActivityModule module, Provider<Context> contextProvider, Provider<FacebookLinkDataStore> facebookLinkDataStoreProvider) {
        return new FacebookActivityModule_ProvideFacebookLinkLoaderFactory(module, contextProvider, facebookLinkDataStoreProvider);
    }
}
