/*
 * Dagger Factory for the ad tips data store binding. It keeps the module and six Providers. Each
 * get call pulls a value from every provider, passes them to provideAdTipsDataStore, and checks
 * that the result is not null. Nothing is cached, so each get returns a new store.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.AdTipsDataStore;

public final class UserProfileActivityModule_ProvideAdTipsDataStoreFactory implements Factory<AdTipsDataStore> {
    /**
     * The module whose provideAdTipsDataStore method get calls.
     */
    private final UserProfileActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<OpenApiUserProfileService> viewProfileServiceProvider;
    /**
     * Supplies the string qualified "accessTokenData" in the module. It is read again on every get
     * call rather than stored once.
     */
    private final Provider<String> accessTokenDataProvider;
    private final Provider<OAuthManager> oAuthManagerProvider;
    /**
     * The response mapper and the bad-request mapper share the type ApiToDataMapper and are told
     * apart only by position. Swapping them in create or the constructor would still compile but
     * would wire the wrong mapper.
     */
    private final Provider<ApiToDataMapper> responseMapperProvider;
    private final Provider<ApiToDataMapper> badRequestMapperProvider;

    public UserProfileActivityModule_ProvideAdTipsDataStoreFactory(
            UserProfileActivityModule module,
            Provider<Context> contextProvider,
            Provider<OpenApiUserProfileService> viewProfileServiceProvider,
            Provider<String> accessTokenDataProvider,
            Provider<OAuthManager> oAuthManagerProvider,
            Provider<ApiToDataMapper> responseMapperProvider,
            Provider<ApiToDataMapper> badRequestMapperProvider) {
        // Each assert runs only when Java assertions are enabled; otherwise null providers are
        // stored unchecked and fail when get uses them.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProfileServiceProvider != null;
        this.viewProfileServiceProvider = viewProfileServiceProvider;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
        assert oAuthManagerProvider != null;
        this.oAuthManagerProvider = oAuthManagerProvider;
        assert responseMapperProvider != null;
        this.responseMapperProvider = responseMapperProvider;
        assert badRequestMapperProvider != null;
        this.badRequestMapperProvider = badRequestMapperProvider;
    }

    @Override
    public AdTipsDataStore get() {
        // The arguments are evaluated left to right, so if one provider throws, the providers
        // after it are never asked. A null return from the module throws NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(
                module.provideAdTipsDataStore(
                        contextProvider.get(),
                        viewProfileServiceProvider.get(),
                        accessTokenDataProvider.get(),
                        oAuthManagerProvider.get(),
                        responseMapperProvider.get(),
                        badRequestMapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that forwards its seven arguments to the constructor in the same order.
     */
    public static Factory<AdTipsDataStore> create(
            UserProfileActivityModule module,
            Provider<Context> contextProvider,
            Provider<OpenApiUserProfileService> viewProfileServiceProvider,
            Provider<String> accessTokenDataProvider,
            Provider<OAuthManager> oAuthManagerProvider,
            Provider<ApiToDataMapper> responseMapperProvider,
            Provider<ApiToDataMapper> badRequestMapperProvider) {
        return new UserProfileActivityModule_ProvideAdTipsDataStoreFactory(
                module,
                contextProvider,
                viewProfileServiceProvider,
                accessTokenDataProvider,
                oAuthManagerProvider,
                responseMapperProvider,
                badRequestMapperProvider);
    }
}
