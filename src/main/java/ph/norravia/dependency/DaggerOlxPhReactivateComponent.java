/*
 * Wires the dependency graph behind the reactivate feature. Context feeds a cookie jar and shared
 * preferences, the preferences feed a stored access-token preference, and that token feeds an
 * OAuth interceptor. The interceptor and cookie jar feed one HTTP client and one REST adapter,
 * which both the reactivate service and the OAuth service are built from. A Builder collects the
 * modules, and all but the reactivate module must be set before build(). Each
 * plusActivityComponent() call opens a child graph that reuses the parent's cached providers to
 * assemble a data store, a loader and a presenter, then injects that presenter into the controller
 * given to inject().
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

import ph.norravia.data.OLXMyAdActionsController;
import ph.norravia.data.OLXMyAdActionsController_MembersInjector;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;
import ph.norravia.modules.reactivate.data.contacts.OpenApiReactivateService;
import ph.norravia.modules.reactivate.data.datasource.openapi.OpenApiReactivateBadRequestDataMapper;
import ph.norravia.modules.reactivate.data.datasource.openapi.ReactivateDataStore;
import ph.norravia.modules.reactivate.data.models.request.ReactivateRequestModel;
import ph.norravia.modules.reactivate.data.models.request.ReactivateRequestModel_Factory;
import ph.norravia.modules.reactivate.dependency.ReactivateActivityComponent;
import ph.norravia.modules.reactivate.dependency.ReactivateActivityModule;
import ph.norravia.modules.reactivate.dependency.ReactivateActivityModule_ProvideReactivateDataStoreFactory;
import ph.norravia.modules.reactivate.dependency.ReactivateActivityModule_ProvideReactivateLoaderFactory;
import ph.norravia.modules.reactivate.dependency.ReactivateActivityModule_ProvideReactivatePresenterFactory;
import ph.norravia.modules.reactivate.dependency.ReactivateModule;
import ph.norravia.modules.reactivate.dependency.ReactivateModule_ProvideAccessTokenDataFactory;
import ph.norravia.modules.reactivate.dependency.ReactivateModule_ProvideBadRequestDataMapperFactory;
import ph.norravia.modules.reactivate.dependency.ReactivateModule_ProvideOpenApiReactivateServiceFactory;
import ph.norravia.modules.reactivate.dependency.ReactivateModule_ProvideReactivateDataMapperFactory;
import ph.norravia.modules.reactivate.interactors.ReactivateLoader;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenterImpl;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenterImpl_Factory;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Holds one field per binding. Fields wrapped by DoubleCheck create their object on the first
 * get() and return that same object for the life of this component. The others call their module
 * again on every get().
 */
public final class DaggerOlxPhReactivateComponent implements OlxPhReactivateComponent {
    private Provider<Context> contextProvider;
    private Provider<CookieJar> provideCookieJarProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;
    private Provider<Preference<String>> provideAccessTokenDataProvider;
    private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;
    private Provider<Client> provideApiClientProvider;
    private Provider<RestAdapter> provideAdapterProvider;
    private Provider<OpenApiReactivateService> provideOpenApiReactivateServiceProvider;
    private Provider<String> provideReactivateAccessTokenDataProvider;
    private Provider<OlxPhOAuthService> provideOAuthServiceProvider;
    private Provider<String> provideOAuthApiVersionProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<OAuthManager> provideOAuthManagerProvider;
    private Provider<ApiToDataMapper> provideReactivateDataMapperProvider;
    private Provider<OpenApiReactivateBadRequestDataMapper> provideBadRequestDataMapperProvider;

    /**
     * Reachable only through Builder.build(), which has already checked or defaulted every module,
     * so initialize reads the builder fields without null checks. The assert runs only when
     * assertions are enabled.
     */
    private DaggerOlxPhReactivateComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory receives its input providers when create is called, so a
     * field must be assigned before any line that passes it. Moving a line above its inputs would
     * hand that factory a null provider. Nothing is instantiated yet, only wired; objects are
     * built lazily on the first get().
     */
    private void initialize(final Builder builder) {
        this.contextProvider = new Factory<Context>() {
            // The app component is captured once, when initialize runs, so later changes to the
            // builder do not affect this provider.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                // Asks the app component on every call and throws NullPointerException with this
                // message if it returns null, so a null context stops here instead of spreading
                // through the graph.
                return Preconditions.checkNotNull(
                    appComponent.context(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Cached, so the single API client built below uses one cookie jar for its whole life.
        this.provideCookieJarProvider =
                DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));
        // Not cached: each get() calls the data module again, and the same holds for the two
        // preference providers that follow.
        this.provideSharedPreferencesProvider =
                DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);
        this.provideOlxSharedPreferencesProvider =
                DataModule_ProvideOlxSharedPreferencesFactory.create(
                        builder.dataModule, provideSharedPreferencesProvider);
        this.provideAccessTokenDataProvider =
                DataModule_ProvideAccessTokenDataFactory.create(
                        builder.dataModule, provideOlxSharedPreferencesProvider);
        // Built once and reused by the cached API client. It takes the token preference provider
        // rather than a token value.
        this.provideOAuthInterceptorProvider =
                DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(
                        builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));
        this.provideApiClientProvider =
                DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(
                        builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));
        // One adapter serves both the reactivate service and the OAuth service, so both go through
        // the same client, cookies and interceptor.
        this.provideAdapterProvider =
                DoubleCheck.provider(OpenApiModule_ProvideAdapterFactory.create(
                        builder.openApiModule, provideApiClientProvider));
        this.provideOpenApiReactivateServiceProvider =
                DoubleCheck.provider(
                        ReactivateModule_ProvideOpenApiReactivateServiceFactory.create(
                                builder.reactivateModule, provideAdapterProvider));
        // Derives a plain string from the token preference. Because it is unscoped, each get() by
        // a consumer goes back to the module and the preference instead of reusing an earlier
        // string.
        this.provideReactivateAccessTokenDataProvider =
                ReactivateModule_ProvideAccessTokenDataFactory.create(
                        builder.reactivateModule, provideAccessTokenDataProvider);
        this.provideOAuthServiceProvider =
                DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(
                        builder.olxPhOAuthApiModule, provideAdapterProvider));
        this.provideOAuthApiVersionProvider =
                DoubleCheck.provider(
                        OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(
                                builder.olxPhOAuthApiModule));
        // Unscoped, so each get() asks the data module for Gson again. The cached OAuth manager
        // below pulls it only once, at its own creation.
        this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);
        // Combines the OAuth service, the API version, Gson and the same token preference the
        // interceptor reads. Since it is cached, those four inputs are pulled once, on its first
        // get().
        this.provideOAuthManagerProvider =
                DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(
                        builder.olxPhOAuthApiModule,
                        provideOAuthServiceProvider,
                        provideOAuthApiVersionProvider,
                        provideGsonProvider,
                        provideAccessTokenDataProvider));
        // Both mappers depend only on the reactivate module and are cached for the component's
        // lifetime.
        this.provideReactivateDataMapperProvider =
                DoubleCheck.provider(
                        ReactivateModule_ProvideReactivateDataMapperFactory.create(
                                builder.reactivateModule));
        this.provideBadRequestDataMapperProvider =
                DoubleCheck.provider(
                        ReactivateModule_ProvideBadRequestDataMapperFactory.create(
                                builder.reactivateModule));
    }

    @Override
    public Context context() {
        return contextProvider.get();
    }

    @Override
    public ReactivateActivityComponent plusActivityComponent() {
        // Returns a fresh child component on each call. Children never share their own unscoped
        // objects, but all of them reach the parent's cached client, services, OAuth manager and
        // mappers through the outer instance.
        return new ReactivateActivityComponentImpl();
    }

    /**
     * Collects module instances. Setters may be called in any order, and a later call replaces an
     * earlier value.
     */
    public static final class Builder {
        private OlxPhOAuthApiModule olxPhOAuthApiModule;
        private OpenApiModule openApiModule;
        private ReactivateModule reactivateModule;
        private DataModule dataModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Checks run in a fixed order, so when several modules are missing the exception names the
         * open API module first. For example, setting only the app component fails on the open API
         * module. Only the reactivate module has a default; when it is absent it is created with
         * its no-arg constructor.
         */
        public OlxPhReactivateComponent build() {
            if (openApiModule == null) {
                throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            if (olxPhOAuthApiModule == null) {
                throw new IllegalStateException(OlxPhOAuthApiModule.class.getCanonicalName() + " must be set");
            }
            if (reactivateModule == null) {
                this.reactivateModule = new ReactivateModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOlxPhReactivateComponent(this);
        }

        /**
         * Like every setter here, this rejects null at once with NullPointerException instead of
         * leaving the failure for build().
         */
        public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
            this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
            return this;
        }

        public Builder openApiModule(OpenApiModule openApiModule) {
            this.openApiModule = Preconditions.checkNotNull(openApiModule);
            return this;
        }

        public Builder reactivateModule(ReactivateModule reactivateModule) {
            this.reactivateModule = Preconditions.checkNotNull(reactivateModule);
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
     * Child graph for one activity. Its providers are unscoped, so each get() builds new objects.
     * They read the parent's provider fields, which are always set because the parent constructor
     * runs initialize before this class can be created.
     */
    private final class ReactivateActivityComponentImpl implements ReactivateActivityComponent {
        private final ReactivateActivityModule reactivateActivityModule;
        private Provider<ReactivateDataStore> provideReactivateDataStoreProvider;
        private Provider<ReactivateLoader> provideReactivateLoaderProvider;
        private Provider<ReactivateRequestModel> reactivateRequestModelProvider;
        private Provider<ReactivatePresenterImpl> reactivatePresenterImplProvider;
        private Provider<ReactivatePresenter> provideReactivatePresenterProvider;
        private MembersInjector<OLXMyAdActionsController> oLXMyAdActionsControllerMembersInjector;

        private ReactivateActivityComponentImpl() {
            // Each child owns a new activity module, so module state is not shared between
            // children.
            this.reactivateActivityModule = new ReactivateActivityModule();
            initialize();
        }

        private void initialize() {
            // The data store draws on six parent bindings: context, the reactivate service, the
            // token string, the OAuth manager and both mappers.
            this.provideReactivateDataStoreProvider =
                    ReactivateActivityModule_ProvideReactivateDataStoreFactory.create(
                            reactivateActivityModule,
                            DaggerOlxPhReactivateComponent.this.contextProvider,
                            DaggerOlxPhReactivateComponent.this.provideOpenApiReactivateServiceProvider,
                            DaggerOlxPhReactivateComponent.this.provideReactivateAccessTokenDataProvider,
                            DaggerOlxPhReactivateComponent.this.provideOAuthManagerProvider,
                            DaggerOlxPhReactivateComponent.this.provideReactivateDataMapperProvider,
                            DaggerOlxPhReactivateComponent.this.provideBadRequestDataMapperProvider);
            this.provideReactivateLoaderProvider =
                    ReactivateActivityModule_ProvideReactivateLoaderFactory.create(
                            reactivateActivityModule,
                            DaggerOlxPhReactivateComponent.this.contextProvider,
                            provideReactivateDataStoreProvider);
            // The request model has no members to inject, so with the no-op injector the factory
            // only constructs it.
            this.reactivateRequestModelProvider =
                    ReactivateRequestModel_Factory.create(MembersInjectors.<ReactivateRequestModel>noOp());
            // The implementation is built from context, the loader and the request model, then
            // passed through the activity module to be exposed as the presenter type. Every step
            // is unscoped, so each presenter request yields a new presenter with its own loader,
            // data store and request model.
            this.reactivatePresenterImplProvider =
                    ReactivatePresenterImpl_Factory.create(
                            DaggerOlxPhReactivateComponent.this.contextProvider,
                            provideReactivateLoaderProvider,
                            reactivateRequestModelProvider);
            this.provideReactivatePresenterProvider =
                    ReactivateActivityModule_ProvideReactivatePresenterFactory.create(
                            reactivateActivityModule, reactivatePresenterImplProvider);
            // Assigned last because it captures the presenter provider set just above.
            this.oLXMyAdActionsControllerMembersInjector =
            OLXMyAdActionsController_MembersInjector.create(provideReactivatePresenterProvider);
        }

        @Override
        public void inject(OLXMyAdActionsController controller) {
            // Fills the controller's injected members with a presenter taken from the presenter
            // provider, which builds a new one on each call.
            oLXMyAdActionsControllerMembersInjector.injectMembers(controller);
        }
    }
}
