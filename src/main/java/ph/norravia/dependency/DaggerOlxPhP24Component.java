/*
 * Wires a dependency graph for a p24 messaging screen by chaining Dagger providers from an
 * application context through shared preferences, an access-token preference, an OAuth-aware HTTP
 * client and a Retrofit RestAdapter down to the REST services, mappers and an OAuth manager. A
 * Builder collects the modules and the parent AppComponent, and the private constructor then runs
 * initialize once to link every provider. Each call to plusActivityComponent creates a child
 * graph. That graph reuses the parent providers to build a data store, loader and presenter, and
 * injects the presenter into two fragment types. Providers wrapped in DoubleCheck keep one
 * instance per component, while the rest call their module or constructor again on each get().
 */
package ph.norravia.dependency;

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
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.components.AppComponent;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;
import ph.norravia.fragments.chatboxaddetails.Chatboxp24AdDetailsFragment;
import ph.norravia.fragments.chatboxaddetails.Chatboxp24AdDetailsFragment_MembersInjector;
import ph.norravia.modules.p24.data.contracts.OpenApiP24Service;
import ph.norravia.modules.p24.data.datasource.openapi.OpenApiP24MessageBadRequestDataMapper;
import ph.norravia.modules.p24.data.datasource.openapi.P24MessageDataStore;
import ph.norravia.modules.p24.data.models.request.P24MessageRequestModel;
import ph.norravia.modules.p24.data.models.request.P24MessageRequestModel_Factory;
import ph.norravia.modules.p24.dependency.P24ActivityComponent;
import ph.norravia.modules.p24.dependency.P24ActivityModule;
import ph.norravia.modules.p24.dependency.P24ActivityModule_ProvideP24MessageDataStoreFactory;
import ph.norravia.modules.p24.dependency.P24ActivityModule_ProvideP24MessageLoaderFactory;
import ph.norravia.modules.p24.dependency.P24ActivityModule_ProvideP24MessagePresenterFactory;
import ph.norravia.modules.p24.dependency.P24Module;
import ph.norravia.modules.p24.dependency.P24Module_ProvideAccessTokenDataFactory;
import ph.norravia.modules.p24.dependency.P24Module_ProvideBadRequestDataMapperFactory;
import ph.norravia.modules.p24.dependency.P24Module_ProvideOpenApiP24ServiceFactory;
import ph.norravia.modules.p24.dependency.P24Module_ProvideP24MessageDataMapperFactory;
import ph.norravia.modules.p24.interactors.P24MessageLoader;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenter;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenterImpl;
import ph.norravia.modules.p24.presentation.presenters.P24MessagePresenterImpl_Factory;
import ph.norravia.modules.p24.presentation.view.fragments.P24MessageFormFragment;
import ph.norravia.modules.p24.presentation.view.fragments.P24MessageFormFragment_MembersInjector;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Instances can only be obtained through builder().build(), because the constructor is private.
 */
public final class DaggerOlxPhP24Component implements OlxPhP24Component {

    /**
     * These fields hold providers, not objects, so nothing is created until some get() reaches
     * them; all are assigned once in initialize and only read afterwards.
     */
    private Provider<Context> contextProvider;
    private Provider<CookieJar> provideCookieJarProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;
    private Provider<Preference<String>> provideAccessTokenDataProvider;
    private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;
    private Provider<Client> provideApiClientProvider;
    private Provider<RestAdapter> provideAdapterProvider;
    private Provider<OpenApiP24Service> provideOpenApiP24ServiceProvider;
    private Provider<String> provideP24AccessTokenDataProvider;
    private Provider<OlxPhOAuthService> provideOAuthServiceProvider;
    private Provider<String> provideOAuthApiVersionProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<OAuthManager> provideOAuthManagerProvider;
    private Provider<ApiToDataMapper> provideP24MessageDataMapperProvider;
    private Provider<OpenApiP24MessageBadRequestDataMapper> provideBadRequestDataMapperProvider;

    private DaggerOlxPhP24Component(Builder builder) {
        // Java assert only runs when assertions are enabled; without them, a null builder instead
        // surfaces as a NullPointerException when initialize reads builder.appComponent.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order because each create call reads the current field values;
     * moving a line above the assignment of one of its inputs would hand null to that factory.
     */
    private void initialize(final Builder builder) {
        this.contextProvider = new Factory<Context>() {
            // The parent component is captured once, when this factory is built, so later changes
            // to the builder do not reach it.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                // The context is fetched from the parent on every get() with no caching, and a
                // null from the parent becomes a NullPointerException with this message instead of
                // spreading into the graph.
                return Preconditions.checkNotNull(
                        appComponent.context(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // With DoubleCheck, the first get() calls the module method and later calls return that
        // same object, so the client below always receives one cookie jar for the component's
        // lifetime.
        this.provideCookieJarProvider = DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));

        // This provider is not wrapped in DoubleCheck, so the SharedPreferences module method runs
        // again on each get(); the same holds for the two preference providers that follow.
        this.provideSharedPreferencesProvider = DataModule_ProvideSharedPreferencesFactory.create(
                builder.dataModule, contextProvider);


        this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory
                .create(builder.dataModule, provideSharedPreferencesProvider);


        // This token preference feeds three consumers: the OAuth interceptor, the p24 token string
        // provider and the OAuth manager.
        this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory
                .create(builder.dataModule, provideOlxSharedPreferencesProvider);

        // Being scoped, one interceptor instance built from the token preference is kept for the
        // component's lifetime, and that same instance is the one handed to the HTTP client below.
        this.provideOAuthInterceptorProvider = DoubleCheck.provider(
                OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory
                        .create(builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));

        // The client combines the shared cookie jar and interceptor, and since it is scoped, the
        // adapter and both REST services are all built on this one client.
        this.provideApiClientProvider = DoubleCheck.provider(
                OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule,
                        provideCookieJarProvider, provideOAuthInterceptorProvider));

        // A single RestAdapter backs both the p24 service and the OAuth service created further
        // down.
        this.provideAdapterProvider = DoubleCheck.provider(
                OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, provideApiClientProvider));

        this.provideOpenApiP24ServiceProvider = DoubleCheck.provider(
                P24Module_ProvideOpenApiP24ServiceFactory
                        .create(builder.p24Module, provideAdapterProvider));

        // This provider is unscoped, so the token string is produced again from the preference
        // provider on each get() rather than held from the first call.
        this.provideP24AccessTokenDataProvider = P24Module_ProvideAccessTokenDataFactory
                .create(builder.p24Module, provideAccessTokenDataProvider);

        this.provideOAuthServiceProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthServiceFactory
                .create(builder.olxPhOAuthApiModule, provideAdapterProvider));

        // This provider is scoped, so the version string is computed only once per component.
        this.provideOAuthApiVersionProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory
                .create(builder.olxPhOAuthApiModule));

        // Gson is unscoped, but the OAuth manager that consumes it is scoped, so the manager takes
        // one Gson when it is first built.
        this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);

        // The OAuth manager uses the RestAdapter-backed OAuth service and reads the same token
        // preference as the interceptor; because it is scoped, every child graph gets this one
        // manager.
        this.provideOAuthManagerProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthManagerFactory
                .create(builder.olxPhOAuthApiModule, provideOAuthServiceProvider,
                        provideOAuthApiVersionProvider, provideGsonProvider, provideAccessTokenDataProvider));

        // Both mappers are scoped, so every data store created by any child graph shares the same
        // two mapper objects.
        this.provideP24MessageDataMapperProvider = DoubleCheck.provider(P24Module_ProvideP24MessageDataMapperFactory
                .create(builder.p24Module));

        this.provideBadRequestDataMapperProvider = DoubleCheck.provider(P24Module_ProvideBadRequestDataMapperFactory
                .create(builder.p24Module));
    }

    /**
     * Each call goes through the context factory above, which asks the parent again.
     */
    @Override
    public Context context() {
        return contextProvider.get();
    }

    /**
     * Each call builds a new child graph with its own P24ActivityModule and providers, reading the
     * parent's fields directly; DoubleCheck singletons are therefore shared across all children,
     * while unscoped objects are not.
     */
    @Override
    public P24ActivityComponent plusActivityComponent() {
        return new P24ActivityComponentImpl();
    }


    /**
     * The Builder collects four modules and the parent component; setters may be called in any
     * order or repeatedly, and the last value wins.
     */
    public static final class Builder {
        private OpenApiModule openApiModule;
        private DataModule dataModule;
        private OlxPhOAuthApiModule olxPhOAuthApiModule;
        private P24Module p24Module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks run in the order written, so when several inputs are missing, only the first one
         * found is reported.
         */
        public OlxPhP24Component build() {
            if (openApiModule == null) {
                throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            if (olxPhOAuthApiModule == null) {
                throw new IllegalStateException(OlxPhOAuthApiModule.class.getCanonicalName() + " must be set");
            }
            // P24Module is the only input given a default, built with its no-argument constructor;
            // the others must be supplied by the caller.
            if (p24Module == null) {
                this.p24Module = new P24Module();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOlxPhP24Component(this);
        }

        /**
         * Each setter rejects null at once with a NullPointerException, so build's checks only
         * catch modules that were never set.
         */
        public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
            this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
            return this;
        }

        public Builder openApiModule(OpenApiModule openApiModule) {
            this.openApiModule = Preconditions.checkNotNull(openApiModule);
            return this;
        }

        public Builder p24Module(P24Module p24Module) {
            this.p24Module = Preconditions.checkNotNull(p24Module);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Because this is a non-static inner class, its factories reference the enclosing component's
     * provider fields directly; its own state is just its provider chain.
     */
    private final class P24ActivityComponentImpl implements P24ActivityComponent {
        private final P24ActivityModule p24ActivityModule;
        private Provider<P24MessageDataStore> provideP24MessageDataStoreProvider;
        private Provider<P24MessageLoader> provideP24MessageLoaderProvider;
        private MembersInjector<Chatboxp24AdDetailsFragment> chatboxp24AdDetailsFragmentMembersInjector;
        private Provider<P24MessageRequestModel> p24MessageRequestModelProvider;
        private Provider<P24MessagePresenterImpl> p24MessagePresenterImplProvider;
        private Provider<P24MessagePresenter> provideP24MessagePresenterProvider;
        private MembersInjector<P24MessageFormFragment> p24MessageFormFragmentMembersInjector;


        /**
         * The activity module is created here with no arguments and cannot be supplied from
         * outside; initialize must come after it because every factory below takes that module.
         */
        private P24ActivityComponentImpl() {
            this.p24ActivityModule = new P24ActivityModule();
            initialize();
        }

        private void initialize() {

            // The data store draws on the context, the scoped p24 service, the token string, the
            // OAuth manager and both mappers; it is not wrapped in DoubleCheck, so its module
            // method runs again on each get().
            this.provideP24MessageDataStoreProvider = P24ActivityModule_ProvideP24MessageDataStoreFactory.create(
                    p24ActivityModule, contextProvider, provideOpenApiP24ServiceProvider,
                    provideP24AccessTokenDataProvider, provideOAuthManagerProvider,
                    provideP24MessageDataMapperProvider, provideBadRequestDataMapperProvider);

            this.provideP24MessageLoaderProvider = P24ActivityModule_ProvideP24MessageLoaderFactory
                    .create(p24ActivityModule, contextProvider, provideP24MessageDataStoreProvider);

            // The no-op members injector means the request model receives no field injection after
            // its constructor runs.
            this.p24MessageRequestModelProvider = P24MessageRequestModel_Factory
                    .create(MembersInjectors.<P24MessageRequestModel>noOp());

            // Each presenter is given the context, a loader and a request model through providers;
            // because no link in this chain is scoped, each get() asks for a fresh loader and
            // request model.
            this.p24MessagePresenterImplProvider = P24MessagePresenterImpl_Factory.create(
                    contextProvider, provideP24MessageLoaderProvider, p24MessageRequestModelProvider);

            // The module exposes the concrete presenter provider under the P24MessagePresenter
            // type that both fragments receive.
            this.provideP24MessagePresenterProvider = P24ActivityModule_ProvideP24MessagePresenterFactory
                    .create(p24ActivityModule, p24MessagePresenterImplProvider);

            // Both fragment injectors draw from the same unscoped presenter provider, so each
            // injection calls get() anew instead of reusing a cached presenter.
            this.p24MessageFormFragmentMembersInjector = P24MessageFormFragment_MembersInjector
                    .create(provideP24MessagePresenterProvider);

            this.chatboxp24AdDetailsFragmentMembersInjector = Chatboxp24AdDetailsFragment_MembersInjector
                    .create(provideP24MessagePresenterProvider);

        }

        /**
         * The fragment's presenter is only set when this method is called; until then it has not
         * been injected.
         */
        @Override
        public void inject(P24MessageFormFragment p24MessageFormFragment) {
            p24MessageFormFragmentMembersInjector.injectMembers(p24MessageFormFragment);
        }

        @Override
        public void inject(Chatboxp24AdDetailsFragment chatboxp24AdDetailsFragment) {
            chatboxp24AdDetailsFragmentMembersInjector.injectMembers(chatboxp24AdDetailsFragment);
        }
    }
}
