/*
 * Supplies FacebookUnlinkLoader instances by passing the current Context and a data store from
 * their providers to FacebookActivityModule.provideFacebookUnlinkLoader. Each get() asks the store
 * provider again, so with an unscoped store every loader receives its own store.
 */
package olx.modules.facebook.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.facebook.data.datasource.openapi.FacebookUnlinkDataStore;
import olx.modules.facebook.domain.interactors.FacebookUnlinkLoader;

public final class FacebookActivityModule_ProvideFacebookUnlinkLoaderFactory implements Factory<FacebookUnlinkLoader> {
    private final FacebookActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<FacebookUnlinkDataStore> facebookUnlinkDataStoreProvider;

    /**
     * The asserts check the arguments only when Java assertions are enabled; otherwise nulls are
     * accepted here and fail later inside get().
     */
    public FacebookActivityModule_ProvideFacebookUnlinkLoaderFactory(FacebookActivityModule module, Provider<Context> contextProvider, Provider<FacebookUnlinkDataStore> facebookUnlinkDataStoreProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert facebookUnlinkDataStoreProvider != null;
        this.facebookUnlinkDataStoreProvider = facebookUnlinkDataStoreProvider;
    }

    @Override
    public FacebookUnlinkLoader get() {
        // Context comes first and the store second, matching the module method; a null loader from
        // the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideFacebookUnlinkLoader(contextProvider.get(), facebookUnlinkDataStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<FacebookUnlinkLoader> create(FacebookActivityModule module, Provider<Context> contextProvider, Provider<FacebookUnlinkDataStore> facebookUnlinkDataStoreProvider) {
        return new FacebookActivityModule_ProvideFacebookUnlinkLoaderFactory(module, contextProvider, facebookUnlinkDataStoreProvider);
    }
}
