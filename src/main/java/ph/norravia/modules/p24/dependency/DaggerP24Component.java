/*
 * Builds the P24 object graph by hand. The Builder collects three required modules, an optional
 * P24Module and the app component. build then checks them, and the constructor runs initialize,
 * which creates every provider in dependency order. Providers wrapped in DoubleCheck create their
 * object once and return that same instance for the life of this component, while the others call
 * their module method again on every get. The Context is fetched from the app component on each
 * request. plusActivityComponent returns an inner subcomponent that reuses these providers to
 * assemble the data store, loader and presenter and inject them into two fragments.
 */
package ph.norravia.modules.p24.dependency;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

import olx.data.DataModule;
import olx.data.DataModule_ProvideAccessTokenDataFactory;
import olx.data.DataModule_ProvideGsonFactory;
import olx.data.DataModule_ProvideOlxSharedPreferencesFactory;
import olx.data.DataModule_ProvideSharedPreferencesFactory;
import olx.data.preferences.OlxSharedPreferences;
import olx.data.preferences.Preference;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideAdapterFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideApiClientFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideCookieJarFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthApiVersionFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthInterceptorFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthManagerFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthServiceFactory;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.oauth.net.OAuthOlxService;
import olx.presentation.dependency.components.AppComponent;

import ph.norravia.fragments.chatboxaddetails.Chatboxp24AdDetailsFragment;
import ph.norravia.fragments.chatboxaddetails.Chatboxp24AdDetailsFragment_MembersInjector;
import ph.norravia.modules.p24.data.contracts.OpenApiP24Service;
import ph.norravia.modules.p24.data.datasource.openapi.OpenApiP24MessageBadRequestDataMapper;
import ph.norravia.modules.p24.data.datasource.openapi.P24MessageDataStore;
import ph.norravia.modules.p24.data.models.request.P24MessageRequestModel;
import ph.norravia.modules.p24.data.models.request.P24MessageRequestModel_Factory;
import ph.norravia.modules.p24.interactors.P24MessageLoader;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenterImpl;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenterImpl_Factory;
import ph.norravia.modules.p24.presentation.view.fragments.P24MessageFormFragment;
import ph.norravia.modules.p24.presentation.view.fragments.P24MessageFormFragment_MembersInjector;

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class DaggerP24Component implements P24Component {
    private Provider<Context> contextProvider;

    private Provider<CookieJar> provideCookieJarProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

    /**
     * This is the token as a Preference wrapper; provideAccessTokenDataProvider2 below is the
     * plain String that P24Module builds from it.
     */
    private Provider<Preference<String>> provideAccessTokenDataProvider;

    private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

    private Provider<Client> provideApiClientProvider;

    private Provider<RestAdapter> provideAdapterProvider;

    private Provider<OpenApiP24Service> provideOpenApiP24ServiceProvider;

    /**
     * This provider holds the plain token String that the data store receives. It is not cached,
     * so the P24 module method runs again on each get.
     */
    private Provider<String> provideAccessTokenDataProvider2;

    private Provider<OAuthOlxService> provideOAuthServiceProvider;

    private Provider<String> provideOAuthApiVersionProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<OAuthManager> provideOAuthManagerProvider;

    /**
     * This mapper and the bad-request mapper below are created by P24Module alone and cached. The
     * inner component passes both to the data store.
     */
    private Provider<ApiToDataMapper> provideP24MessageDataMapperProvider;

    private Provider<OpenApiP24MessageBadRequestDataMapper>
            provideBadRequestDataMapperProvider;

    /**
     * This constructor is reached only from Builder.build, after every required module has been
     * checked.
     */
    private DaggerP24Component(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of these steps matters. Each provider is handed the provider fields assigned above
     * it, so moving a line above one of its inputs would pass a still-null field into a factory.
     */
    private void initialize(final Builder builder) {
        // This factory captures the app component once. Each get asks the component for the
        // Context again and throws NullPointerException if the result is null.
        this.contextProvider =
                new Factory<Context>() {
                    private final AppComponent appComponent =
                            builder.appComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(appComponent.context(),
                                              "Cannot return null from a "
                                              + "non-@Nullable component method");
                    }
                };
        // Because of DoubleCheck, the cookie jar is created once per component and shared with the
        // API client built below.
        this.provideCookieJarProvider =
                DoubleCheck.provider(
                        OpenApiModule_ProvideCookieJarFactory.create(
                                builder.openApiModule, contextProvider));
        // These three preference providers are not wrapped in DoubleCheck, so each get runs the
        // DataModule methods again down the whole chain.
        this.provideSharedPreferencesProvider =
                DataModule_ProvideSharedPreferencesFactory.create(
                        builder.dataModule, contextProvider);
        this.provideOlxSharedPreferencesProvider =
                DataModule_ProvideOlxSharedPreferencesFactory.create(
                        builder.dataModule, provideSharedPreferencesProvider);
        this.provideAccessTokenDataProvider =
                DataModule_ProvideAccessTokenDataFactory.create(
                        builder.dataModule, provideOlxSharedPreferencesProvider);
        // From here on, the interceptor, API client, adapter and P24 service are each created at
        // most once and shared by every consumer of this component.
        this.provideOAuthInterceptorProvider =
                DoubleCheck.provider(
                        OAuthApiModule_ProvideOAuthInterceptorFactory.create(
                                builder.oAuthApiModule,
                                provideAccessTokenDataProvider));
        this.provideApiClientProvider =
                DoubleCheck.provider(
                        OpenApiModule_ProvideApiClientFactory.create(
                                builder.openApiModule, provideCookieJarProvider,
                                provideOAuthInterceptorProvider));
        // One adapter backs both the P24 service and the OAuth service below.
        this.provideAdapterProvider =
                DoubleCheck.provider(
                        OpenApiModule_ProvideAdapterFactory.create(
                                builder.openApiModule, provideApiClientProvider));
        this.provideOpenApiP24ServiceProvider =
                DoubleCheck.provider(
                        P24Module_ProvideOpenApiP24ServiceFactory.create(
                                builder.p24Module, provideAdapterProvider));
        this.provideAccessTokenDataProvider2 =
                P24Module_ProvideAccessTokenDataFactory.create(
                        builder.p24Module, provideAccessTokenDataProvider);
        this.provideOAuthServiceProvider =
                DoubleCheck.provider(
                        OAuthApiModule_ProvideOAuthServiceFactory.create(
                                builder.oAuthApiModule, provideAdapterProvider));
        // The API version provider takes only the module as input, so it does not depend on
        // Context or the token.
        this.provideOAuthApiVersionProvider =
                DoubleCheck.provider(
                        OAuthApiModule_ProvideOAuthApiVersionFactory.create(
                                builder.oAuthApiModule));
        // Gson is not cached here. The OAuth manager below is cached, though, so its factory
        // requests a manager only once.
        this.provideGsonProvider =
                DataModule_ProvideGsonFactory.create(builder.dataModule);
        // The manager combines the OAuth service, API version, Gson and token preference, and is
        // cached for the component's lifetime.
        this.provideOAuthManagerProvider =
                DoubleCheck.provider(
                        OAuthApiModule_ProvideOAuthManagerFactory.create(
                                builder.oAuthApiModule, provideOAuthServiceProvider,
                                provideOAuthApiVersionProvider, provideGsonProvider,
                                provideAccessTokenDataProvider));
        this.provideP24MessageDataMapperProvider =
                DoubleCheck.provider(
                        P24Module_ProvideP24MessageDataMapperFactory.create(
                                builder.p24Module));
        this.provideBadRequestDataMapperProvider =
                DoubleCheck.provider(
                        P24Module_ProvideBadRequestDataMapperFactory.create(
                                builder.p24Module));
    }

    /**
     * Every call delegates to contextProvider, so it asks the app component again.
     */
    @Override
    public Context context() {
        return contextProvider.get();
    }

    @Override
    public P24ActivityComponent plusActivityComponent() {
        // Each call returns a new subcomponent with its own activity module. That subcomponent
        // still shares this component's cached service, OAuth manager and mappers.
        return new P24ActivityComponentImpl();
    }

    public static final class Builder {
        private OpenApiModule openApiModule;

        private DataModule dataModule;

        private OAuthApiModule oAuthApiModule;

        private P24Module p24Module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The OpenAPI, data and OAuth modules and the app component are required, and each throws
         * IllegalStateException when unset. P24Module is the only one with a default, created here
         * when it is missing.
         */
        public P24Component build() {
            if (openApiModule == null) {

                throw new IllegalStateException(
                        OpenApiModule.class.getCanonicalName()
                        + " must be set");
            }
            if (dataModule == null) {

                throw new IllegalStateException(
                        DataModule.class.getCanonicalName() + " must be set");
            }
            if (oAuthApiModule == null) {

                throw new IllegalStateException(
                        OAuthApiModule.class.getCanonicalName()
                        + " must be set");
            }
            if (p24Module == null) {

                this.p24Module = new P24Module();
            }
            if (appComponent == null) {

                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerP24Component(this);
        }

        /**
         * Sets the module {@code oAuthApiModule}.
         */
        public Builder oAuthApiModule(OAuthApiModule oAuthApiModule) {
            // A null argument is rejected here, at the setter, so it never reaches build.
            this.oAuthApiModule = Preconditions.checkNotNull(oAuthApiModule);
            return this;
        }

        /**
         * Sets the module {@code openApiModule}.
         */
        public Builder openApiModule(OpenApiModule openApiModule) {
            this.openApiModule = Preconditions.checkNotNull(openApiModule);
            return this;
        }

        /**
         * Sets the module {@code p24Module}.
         */
        public Builder p24Module(P24Module p24Module) {
            this.p24Module = Preconditions.checkNotNull(p24Module);
            return this;
        }

        /**
         * Sets the module {@code dataModule}.
         */
        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * The app component is required: build throws if this setter was never called. It supplies
         * the Context to the whole graph.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * This is a non-static inner class, so it reads the enclosing component's provider fields
     * directly.
     */
    private final class P24ActivityComponentImpl
            implements P24ActivityComponent {

        /**
         * The activity module shown has no fields, so a fresh one per subcomponent carries no
         * state.
         */
        private final P24ActivityModule p24ActivityModule;

        private Provider<P24MessageDataStore> provideP24MessageDataStoreProvider;

        private Provider<P24MessageLoader> provideP24MessageLoaderProvider;

        private Provider<P24MessageRequestModel>
                p24MessageRequestModelProvider;

        private Provider<P24MessagePresenterImpl> p24MessagePresenterImplProvider;

        private Provider<P24MessagePresenter> provideP24MessagePresenterProvider;

        private MembersInjector<P24MessageFormFragment>
                p24MessageFormFragmentMembersInjector;

        private MembersInjector<Chatboxp24AdDetailsFragment>
                chatboxp24AdDetailsFragmentMembersInjector;

        private P24ActivityComponentImpl() {
            this.p24ActivityModule =
                    new P24ActivityModule();
            initialize();
        }

        /**
         * None of these providers is wrapped in DoubleCheck. Every presenter request therefore
         * builds a new presenter, loader, data store and request model, while reusing the outer
         * component's cached objects.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // The six inputs are passed in the same order as the module method's parameters. The
            // token comes from the String provider, not the Preference one.
            this.provideP24MessageDataStoreProvider =
                    P24ActivityModule_ProvideP24MessageDataStoreFactory.create(
                            p24ActivityModule, contextProvider,
                            provideOpenApiP24ServiceProvider,
                            provideAccessTokenDataProvider2,
                            provideOAuthManagerProvider,
                            provideP24MessageDataMapperProvider,
                            provideBadRequestDataMapperProvider);
            this.provideP24MessageLoaderProvider =
                    P24ActivityModule_ProvideP24MessageLoaderFactory.create(
                            p24ActivityModule, contextProvider,
                            provideP24MessageDataStoreProvider);
            // The no-op injector leaves the model as constructed, because it has no injected
            // members.
            this.p24MessageRequestModelProvider =
                    P24MessageRequestModel_Factory.create(
                            MembersInjectors.<P24MessageRequestModel>noOp());
            this.p24MessagePresenterImplProvider =
                    P24MessagePresenterImpl_Factory.create(
                            contextProvider, provideP24MessageLoaderProvider,
                            p24MessageRequestModelProvider);
            // This binds the presenter interface by passing the implementation through the module
            // method unchanged.
            this.provideP24MessagePresenterProvider =
                    P24ActivityModule_ProvideP24MessagePresenterFactory.create(
                            p24ActivityModule,
                            p24MessagePresenterImplProvider);
            // Both fragment injectors read the same presenter provider. Since nothing is cached,
            // each injected fragment still receives its own presenter.
            this.p24MessageFormFragmentMembersInjector =
                    P24MessageFormFragment_MembersInjector.create(
                            provideP24MessagePresenterProvider);
            this.chatboxp24AdDetailsFragmentMembersInjector =
                    Chatboxp24AdDetailsFragment_MembersInjector.create(
                            provideP24MessagePresenterProvider);
        }

        @Override
        public void inject(P24MessageFormFragment p24MessageFormFragment) {
            // This fills the fragment's injected fields, here its presenter, from a fresh provider
            // chain.
            p24MessageFormFragmentMembersInjector.injectMembers(
                    p24MessageFormFragment);
        }

        @Override
        public void inject(Chatboxp24AdDetailsFragment p24MessageFormFragment) {
            // The parameter name is reused from the other overload, but this overload is chosen
            // for the ad details fragment.
            chatboxp24AdDetailsFragmentMembersInjector.injectMembers(
                    p24MessageFormFragment);
        }
    }
}
