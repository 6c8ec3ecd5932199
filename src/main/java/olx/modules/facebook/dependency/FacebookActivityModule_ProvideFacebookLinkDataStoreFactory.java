/*
 * Supplies FacebookLinkDataStore instances by calling
 * FacebookActivityModule.provideFacebookLinkDataStore with values pulled from six providers. It
 * stores the providers rather than their values, so each get() pulls fresh dependencies and the
 * module builds a new store; nothing is cached here. Obtain it through create() or the
 * constructor, then call get() whenever a store is needed.
 */
package olx.modules.facebook.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.contracts.OpenApiFacebookService;
import olx.modules.facebook.data.datasource.openapi.FacebookLinkDataStore;
import olx.modules.facebook.data.datasource.openapi.OpenApiFacebookBadRequestDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class FacebookActivityModule_ProvideFacebookLinkDataStoreFactory implements Factory<FacebookLinkDataStore> {
    /**
     * The module instance whose provide method does the actual construction.
     */
    private final FacebookActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<OpenApiFacebookService> facebookServiceProvider;
    private final Provider<String> accessTokenDataProvider;
    private final Provider<OAuthManager> oAuthManagerProvider;
    /**
     * Supplies the link response mapper; the Provider type carries no qualifier, so the caller
     * that builds this factory decides which named mapper it wraps.
     */
    private final Provider<ApiToDataMapper> responseMapperProvider;
    private final Provider<OpenApiFacebookBadRequestDataMapper> badRequestMapperProvider;

    /**
     * The asserts run only when Java assertions are enabled; otherwise a null provider is stored
     * as is and fails with a NullPointerException only when get() dereferences it.
     */
    public FacebookActivityModule_ProvideFacebookLinkDataStoreFactory(FacebookActivityModule module, Provider<Context> contextProvider, Provider<OpenApiFacebookService> facebookServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<OpenApiFacebookBadRequestDataMapper> badRequestMapperProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert facebookServiceProvider != null;
        this.facebookServiceProvider = facebookServiceProvider;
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
    public FacebookLinkDataStore get() {
        // Pulls each value in the module method's parameter order (context, service, token, OAuth
        // manager, response mapper, bad-request mapper); a null result from the module throws a
        // NullPointerException with this message instead of being returned.
        return Preconditions.checkNotNull(
                module.provideFacebookLinkDataStore(contextProvider.get(), facebookServiceProvider.get(), accessTokenDataProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor, returned under the Factory interface.
     */
    public static Factory<FacebookLinkDataStore> create(FacebookActivityModule module, Provider<Context> contextProvider, Provider<OpenApiFacebookService> facebookServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<OpenApiFacebookBadRequestDataMapper> badRequestMapperProvider) {
        return new FacebookActivityModule_ProvideFacebookLinkDataStoreFactory(module, contextProvider, facebookServiceProvider, accessTokenDataProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
    }
}
