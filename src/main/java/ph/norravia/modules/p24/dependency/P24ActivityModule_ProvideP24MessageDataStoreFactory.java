/*
 * Turns the module's data-store method into a Provider. It keeps the module and one provider for
 * each of the six arguments. Each get pulls a value from every provider, calls the module method
 * with them and rejects a null result. This class caches nothing itself, so whether two stores
 * share an argument depends on whether the provider passed in is cached. In the enclosing
 * component, the service, OAuth manager and mappers are cached, while the token string and Context
 * are fetched anew.
 */
package ph.norravia.modules.p24.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import ph.norravia.modules.p24.data.contracts.OpenApiP24Service;
import ph.norravia.modules.p24.data.datasource.openapi.OpenApiP24MessageBadRequestDataMapper;
import ph.norravia.modules.p24.data.datasource.openapi.P24MessageDataStore;

public final class P24ActivityModule_ProvideP24MessageDataStoreFactory
        implements Factory<P24MessageDataStore> {

    private final P24ActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<OpenApiP24Service> p24ServiceProvider;
    /**
     * This provider supplies the plain token string, which is read again at every get.
     */
    private final Provider<String> accessTokenDataProvider;
    private final Provider<OAuthManager> oAuthManagerProvider;
    /**
     * The field name differs from the module parameter, but position matters: this value fills the
     * p24MessageDataMapper argument, the fifth one.
     */
    private final Provider<ApiToDataMapper> responseMapperProvider;
    /**
     * This provider fills the last argument of the module method, the bad-request mapper.
     */
    private final Provider<OpenApiP24MessageBadRequestDataMapper>
            badRequestMapperProvider;

    /**
     * These asserts check each argument only when JVM assertions are enabled. Otherwise a null
     * provider is stored and fails at the first get.
     */
    public P24ActivityModule_ProvideP24MessageDataStoreFactory(
            P24ActivityModule module,
            Provider<Context> contextProvider,
            Provider<OpenApiP24Service> p24ServiceProvider,
            Provider<String> accessTokenDataProvider,
            Provider<OAuthManager> oAuthManagerProvider,
            Provider<ApiToDataMapper> responseMapperProvider,
            Provider<OpenApiP24MessageBadRequestDataMapper>
                    badRequestMapperProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert p24ServiceProvider != null;
        this.p24ServiceProvider = p24ServiceProvider;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
        assert oAuthManagerProvider != null;
        this.oAuthManagerProvider = oAuthManagerProvider;
        assert responseMapperProvider != null;
        this.responseMapperProvider = responseMapperProvider;
        assert badRequestMapperProvider != null;
        this.badRequestMapperProvider = badRequestMapperProvider;
    }

    /**
     * The six arguments are fetched in parameter order. If the module method returns null,
     * checkNotNull throws NullPointerException with the message below.
     */
    @Override
    public P24MessageDataStore get() {
        return Preconditions.checkNotNull(module.provideP24MessageDataStore(
                                    contextProvider.get(),
                                    p24ServiceProvider.get(),
                                    accessTokenDataProvider.get(),
                                    oAuthManagerProvider.get(),
                                    responseMapperProvider.get(),
                                    badRequestMapperProvider.get()),
                            "Cannot return null from a "
                            + "non-@Nullable @Provides method");
    }

    /**
     * This static entry point is what the subcomponent calls. It does nothing beyond the
     * constructor.
     */
    public static Factory<P24MessageDataStore> create(
            P24ActivityModule module,
            Provider<Context> contextProvider,
            Provider<OpenApiP24Service> p24ServiceProvider,
            Provider<String> accessTokenDataProvider,
            Provider<OAuthManager> oAuthManagerProvider,
            Provider<ApiToDataMapper> responseMapperProvider,
            Provider<OpenApiP24MessageBadRequestDataMapper>
                    badRequestMapperProvider) {
        return new P24ActivityModule_ProvideP24MessageDataStoreFactory(module,
                                                                       contextProvider,
                                                                       p24ServiceProvider,
                                                                       accessTokenDataProvider,
                                                                       oAuthManagerProvider,
                                                                       responseMapperProvider,
                                                                       badRequestMapperProvider);
    }
}
