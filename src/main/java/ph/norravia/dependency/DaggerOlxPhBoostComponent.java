/*
 * Builds the boost feature's object graph with Dagger. The builder collects the modules and the
 * app component. initialize then chains providers from the app context through shared preferences,
 * the OAuth interceptor, the HTTP client and the REST adapter to the boost service, the OAuth
 * manager and the response mappers. Providers wrapped in DoubleCheck keep one instance per
 * component, so every activity subcomponent shares them. plusOlxPhActivityComponent creates a
 * subcomponent whose unscoped providers combine those shared objects into data stores, loaders and
 * presenters, then injects them into the packages and payment fragments.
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
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.BoostPackageDataStore;
import olx.modules.boost.data.datasource.openapi.BoostPurchaseDataStore;
import olx.modules.boost.data.datasource.openapi.BoostSuccessDataStore;
import olx.modules.boost.data.datasource.openapi.OpenApiBoostBadRequestDataMapper;
import olx.modules.boost.data.models.request.BoostPackageRequestModel;
import olx.modules.boost.data.models.request.BoostPackageRequestModel_Factory;
import olx.modules.boost.data.models.request.BoostPurchaseRequestModel;
import olx.modules.boost.data.models.request.BoostPurchaseRequestModel_Factory;
import olx.modules.boost.data.models.request.BoostSuccessRequestModel;
import olx.modules.boost.data.models.request.BoostSuccessRequestModel_Factory;
import olx.modules.boost.dependency.BoostActivityComponent;
import olx.modules.boost.dependency.BoostActivityModule;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostPackageDataStoreFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostPackagePresenterFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostPackagesLoaderFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostPurchaseDataStoreFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostPurchaseLoaderFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostPurchasePresenterFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostSuccessDataStoreFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostSuccessLoaderFactory;
import olx.modules.boost.dependency.BoostActivityModule_ProvideBoostSuccessPresenterFactory;
import olx.modules.boost.dependency.BoostModule;
import olx.modules.boost.dependency.BoostModule_ProvideAccessTokenDataFactory;
import olx.modules.boost.dependency.BoostModule_ProvideBadRequestDataMapperFactory;
import olx.modules.boost.dependency.BoostModule_ProvideBoostPackageDataMapperFactory;
import olx.modules.boost.dependency.BoostModule_ProvideBoostPurchaseDataMapperFactory;
import olx.modules.boost.dependency.BoostModule_ProvideBoostServiceFactory;
import olx.modules.boost.dependency.BoostModule_ProvideBoostSuccessDataMapperFactory;
import olx.modules.boost.domain.interactors.BoostPackageLoader;
import olx.modules.boost.domain.interactors.BoostPurchaseLoader;
import olx.modules.boost.domain.interactors.BoostSuccessLoader;
import olx.modules.boost.presentation.presenters.BoostPackagePresenter;
import olx.modules.boost.presentation.presenters.BoostPackagePresenterImpl;
import olx.modules.boost.presentation.presenters.BoostPackagePresenterImpl_Factory;
import olx.modules.boost.presentation.presenters.BoostPurchasePresenter;
import olx.modules.boost.presentation.presenters.BoostPurchasePresenterImpl;
import olx.modules.boost.presentation.presenters.BoostPurchasePresenterImpl_Factory;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenter;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenterImpl;
import olx.modules.boost.presentation.presenters.BoostSuccessPresenterImpl_Factory;
import olx.modules.boost.presentation.views.fragments.BoostPackagesFragment;
import olx.modules.boost.presentation.views.fragments.BoostPackagesFragment_MembersInjector;
import olx.modules.boost.presentation.views.fragments.BoostPaymentFragment;
import olx.modules.boost.presentation.views.fragments.BoostPaymentFragment_MembersInjector;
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

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class DaggerOlxPhBoostComponent implements OlxPhBoostComponent {
    /**
     * Fields wrapped in DoubleCheck in initialize create their object once and return that same
     * object afterwards. The others call their module or factory method again on each get.
     */
    private Provider<CookieJar> provideCookieJarProvider;
    private Provider<Context> contextProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;
    /**
     * Unscoped, so each get walks the whole chain again: SharedPreferences, then
     * OlxSharedPreferences, then this preference.
     */
    private Provider<Preference<String>> provideAccessTokenDataProvider;
    private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;
    private Provider<Client> provideApiClientProvider;
    private Provider<RestAdapter> provideAdapterProvider;
    private Provider<BoostService> provideBoostServiceProvider;
    /**
     * Token string built from the preference by the boost module. It is not cached, so each data
     * store that is created gets a newly derived value.
     */
    private Provider<String> provideBoostAccessTokenDataProvider;
    private Provider<OlxPhOAuthService> provideOlxPhOAuthServiceProvider;
    private Provider<String> provideOlxPhOAuthApiVersionProvider;
    private Provider<OAuthManager> provideOAuthManagerProvider;
    /**
     * The three ApiToDataMapper fields share a type and are told apart only by the factory
     * assigned to each one in initialize.
     */
    private Provider<ApiToDataMapper> provideBoostPackageDataMapperProvider;
    private Provider<OpenApiBoostBadRequestDataMapper> provideBadRequestDataMapperProvider;
    private Provider<ApiToDataMapper> provideBoostPurchaseDataMapperProvider;
    private Provider<ApiToDataMapper> provideBoostSuccessDataMapperProvider;

    /**
     * Only reachable through Builder.build, which has already checked the required modules. The
     * assert is evaluated only when JVM assertions are enabled.
     */
    private DaggerOlxPhBoostComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call stores the provider references it is given, so a dependency must be
     * assigned before any provider that takes it. A provider that is still unassigned would be
     * captured as null. Because of this, Gson is created just before the OAuth manager that needs
     * it, not where its field is declared.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Asks the app component for its context on every get, with no caching. A null result is
        // turned into an immediate NullPointerException rather than being passed on to the
        // modules.
        this.contextProvider = new Factory<Context>() {
            // Captured once, when initialize runs. Changing the builder's appComponent afterwards
            // has no effect on this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                Context provided = appComponent.context();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The cookie jar is cached, so every request made through the API client below shares one
        // set of cookies.
        this.provideCookieJarProvider = DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, this.contextProvider));

        this.provideSharedPreferencesProvider = DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, this.contextProvider);

        this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory.create(builder.dataModule, this.provideSharedPreferencesProvider);

        this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory.create(builder.dataModule, this.provideOlxSharedPreferencesProvider);

        // The interceptor is cached and receives the token preference provider. It is built on
        // first use and then reused by the API client.
        this.provideOAuthInterceptorProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(builder.olxPhOAuthApiModule, this.provideAccessTokenDataProvider));

        // The client combines the single cookie jar and the single interceptor. Everything built
        // from the adapter below therefore sends cookies and OAuth headers the same way.
        this.provideApiClientProvider = DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule, this.provideCookieJarProvider, this.provideOAuthInterceptorProvider));

        this.provideAdapterProvider = DoubleCheck.provider(OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, this.provideApiClientProvider));

        // The boost service and the OAuth service further down are both created from the same
        // cached adapter, so they share one client.
        this.provideBoostServiceProvider = DoubleCheck.provider(BoostModule_ProvideBoostServiceFactory.create(builder.boostModule, this.provideAdapterProvider));

        this.provideBoostAccessTokenDataProvider = BoostModule_ProvideAccessTokenDataFactory.create(builder.boostModule, this.provideAccessTokenDataProvider);

        this.provideOlxPhOAuthServiceProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(builder.olxPhOAuthApiModule, this.provideAdapterProvider));

        // Takes only the module, with no dependencies, and is cached after the first get.
        this.provideOlxPhOAuthApiVersionProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.olxPhOAuthApiModule));

        this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);

        // The OAuth manager is cached. It combines the OAuth service, the API version, Gson and
        // the token preference, and is shared by all three boost data stores.
        this.provideOAuthManagerProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(builder.olxPhOAuthApiModule, this.provideOlxPhOAuthServiceProvider, this.provideOlxPhOAuthApiVersionProvider, this.provideGsonProvider, this.provideAccessTokenDataProvider));

        this.provideBoostPackageDataMapperProvider = DoubleCheck.provider(BoostModule_ProvideBoostPackageDataMapperFactory.create(builder.boostModule));

        // A single bad-request mapper is handed to the package, purchase and success data stores
        // alike.
        this.provideBadRequestDataMapperProvider = DoubleCheck.provider(BoostModule_ProvideBadRequestDataMapperFactory.create(builder.boostModule));

        this.provideBoostPurchaseDataMapperProvider = DoubleCheck.provider(BoostModule_ProvideBoostPurchaseDataMapperFactory.create(builder.boostModule));

        this.provideBoostSuccessDataMapperProvider = DoubleCheck.provider(BoostModule_ProvideBoostSuccessDataMapperFactory.create(builder.boostModule));
    }

    /**
     * Goes straight to the context factory, so it calls appComponent.context() again each time and
     * throws if that returns null.
     */
    @Override
    public Context context() {
        return contextProvider.get();
    }

    /**
     * Returns a fresh instance on each call. It declares no members and holds no providers of its
     * own.
     */
    @Override
    public BoostActivityComponent plusActivityComponent() {
        return new BoostActivityComponentImpl();
    }

    /**
     * Each call creates a separate subcomponent with its own BoostActivityModule and providers.
     * All of them share this component's cached singletons.
     */
    @Override
    public OlxPhBoostActivityComponent plusOlxPhActivityComponent() {
        return new OlxPhBoostActivityComponentImpl();
    }

    public static final class Builder {
        private OlxPhOAuthApiModule olxPhOAuthApiModule;
        private OpenApiModule openApiModule;
        private BoostModule boostModule;
        private DataModule dataModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Checks run in this order: openApiModule, dataModule, olxPhOAuthApiModule, then
         * appComponent. The first missing one throws IllegalStateException naming its class.
         * boostModule is the only module that falls back to a default instance.
         */
        public OlxPhBoostComponent build() {
            if (openApiModule == null) {
                throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            if (olxPhOAuthApiModule == null) {
                throw new IllegalStateException(OlxPhOAuthApiModule.class.getCanonicalName() + " must be set");
            }
            if (boostModule == null) {
                // The default instance is stored in the builder, so building again from the same
                // builder reuses this BoostModule.
                this.boostModule = new BoostModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOlxPhBoostComponent(this);
        }

        /**
         * Each setter rejects null through Preconditions.checkNotNull and returns the builder so
         * calls can be chained.
         */
        public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
            this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
            return this;
        }

        public Builder openApiModule(OpenApiModule openApiModule) {
            this.openApiModule = Preconditions.checkNotNull(openApiModule);
            return this;
        }

        public Builder boostModule(BoostModule boostModule) {
            this.boostModule = Preconditions.checkNotNull(boostModule);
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
     * Implements BoostActivityComponent with an empty body, so it holds no state and injects
     * nothing.
     */
    private final class BoostActivityComponentImpl implements BoostActivityComponent { }

    /**
     * Inner class, so its providers read the enclosing component's fields directly. Those fields
     * are already assigned, because the enclosing constructor ran initialize first.
     */
    private final class OlxPhBoostActivityComponentImpl implements OlxPhBoostActivityComponent {

        private MembersInjector<BoostPackagesFragment> boostPackagesFragmentMembersInjector;
        private MembersInjector<BoostPaymentFragment> boostPaymentFragmentMembersInjector;
        private Provider<BoostPackageDataStore> provideBoostPackageDataStoreProvider;
        private Provider<BoostPackageLoader> provideBoostPackagesLoaderProvider;
        private Provider<BoostPackageRequestModel> boostPackageRequestModelProvider;
        private Provider<BoostPackagePresenterImpl> boostPackagePresenterImplProvider;
        private Provider<BoostPackagePresenter> provideBoostPackagePresenterProvider;
        private Provider<BoostPurchaseDataStore> provideBoostPurchaseDataStoreProvider;
        private Provider<BoostPurchaseLoader> provideBoostPurchaseLoaderProvider;
        private Provider<BoostPurchaseRequestModel> boostPurchaseRequestModelProvider;
        private Provider<BoostPurchasePresenterImpl> boostPurchasePresenterImplProvider;
        private Provider<BoostPurchasePresenter> provideBoostPurchasePresenterProvider;
        private Provider<BoostSuccessDataStore> provideBoostSuccessDataStoreProvider;
        private Provider<BoostSuccessLoader> provideBoostSuccessLoaderProvider;
        private Provider<BoostSuccessRequestModel> boostSuccessRequestModelProvider;
        private Provider<BoostSuccessPresenterImpl> boostSuccessPresenterImplProvider;
        private Provider<BoostSuccessPresenter> provideBoostSuccessPresenterProvider;

        /**
         * Created per subcomponent instance and passed to every BoostActivityModule factory below.
         */
        private final BoostActivityModule boostActivityModule;

        private OlxPhBoostActivityComponentImpl() {
            this.boostActivityModule = new BoostActivityModule();
            initialize();
        }

        /**
         * Three parallel chains, package, purchase and success, each run data store, then loader,
         * then presenter implementation, then presenter interface. Nothing here is wrapped in
         * DoubleCheck, so each injection builds new data stores, loaders, request models and
         * presenters.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // Each data store gets the context, the cached boost service, the token string, the
            // cached OAuth manager, its own response mapper and the shared bad-request mapper.
            this.provideBoostPackageDataStoreProvider = BoostActivityModule_ProvideBoostPackageDataStoreFactory.create(boostActivityModule, contextProvider, provideBoostServiceProvider, provideBoostAccessTokenDataProvider, provideOAuthManagerProvider, provideBoostPackageDataMapperProvider, provideBadRequestDataMapperProvider);

            this.provideBoostPackagesLoaderProvider = BoostActivityModule_ProvideBoostPackagesLoaderFactory.create(boostActivityModule, contextProvider, provideBoostPackageDataStoreProvider);

            // The request models have no injectable members, so a no-op members injector is passed
            // in.
            this.boostPackageRequestModelProvider = BoostPackageRequestModel_Factory.create(MembersInjectors.noOp());

            this.boostPackagePresenterImplProvider = BoostPackagePresenterImpl_Factory.create(contextProvider, provideBoostPackagesLoaderProvider, boostPackageRequestModelProvider);

            // The module turns the implementation provider into the interface type that the
            // fragment field expects.
            this.provideBoostPackagePresenterProvider = BoostActivityModule_ProvideBoostPackagePresenterFactory.create(boostActivityModule, boostPackagePresenterImplProvider);

            // The packages fragment needs only the package presenter, so its injector can be
            // created as soon as that chain is complete.
            this.boostPackagesFragmentMembersInjector = BoostPackagesFragment_MembersInjector.create(provideBoostPackagePresenterProvider);

            this.provideBoostPurchaseDataStoreProvider = BoostActivityModule_ProvideBoostPurchaseDataStoreFactory.create(boostActivityModule, contextProvider, provideBoostServiceProvider, provideBoostAccessTokenDataProvider, provideOAuthManagerProvider, provideBoostPurchaseDataMapperProvider, provideBadRequestDataMapperProvider);

            this.provideBoostPurchaseLoaderProvider = BoostActivityModule_ProvideBoostPurchaseLoaderFactory.create(boostActivityModule, contextProvider, provideBoostPurchaseDataStoreProvider);

            this.boostPurchaseRequestModelProvider = BoostPurchaseRequestModel_Factory.create(MembersInjectors.noOp());

            this.boostPurchasePresenterImplProvider = BoostPurchasePresenterImpl_Factory.create(contextProvider, provideBoostPurchaseLoaderProvider, boostPurchaseRequestModelProvider);

            this.provideBoostPurchasePresenterProvider = BoostActivityModule_ProvideBoostPurchasePresenterFactory.create(boostActivityModule, boostPurchasePresenterImplProvider);

            this.provideBoostSuccessDataStoreProvider = BoostActivityModule_ProvideBoostSuccessDataStoreFactory.create(boostActivityModule, contextProvider, provideBoostServiceProvider, provideBoostAccessTokenDataProvider, provideOAuthManagerProvider, provideBoostSuccessDataMapperProvider, provideBadRequestDataMapperProvider);

            this.provideBoostSuccessLoaderProvider = BoostActivityModule_ProvideBoostSuccessLoaderFactory.create(boostActivityModule, contextProvider, provideBoostSuccessDataStoreProvider);

            this.boostSuccessRequestModelProvider = BoostSuccessRequestModel_Factory.create(MembersInjectors.noOp());

            this.boostSuccessPresenterImplProvider = BoostSuccessPresenterImpl_Factory.create(contextProvider, provideBoostSuccessLoaderProvider, boostSuccessRequestModelProvider);

            this.provideBoostSuccessPresenterProvider = BoostActivityModule_ProvideBoostSuccessPresenterFactory.create(boostActivityModule, boostSuccessPresenterImplProvider);

            // Assigned last because the payment fragment takes both the purchase and the success
            // presenters, and both chains must exist first.
            this.boostPaymentFragmentMembersInjector = BoostPaymentFragment_MembersInjector.create(provideBoostPurchasePresenterProvider, provideBoostSuccessPresenterProvider);
        }

        @Override
        public void inject(BoostPackagesFragment boostPackagesFragment) {
            // Sets the fragment's injected members from the package presenter provider. Calling it
            // again replaces them with a newly built presenter.
            boostPackagesFragmentMembersInjector.injectMembers(boostPackagesFragment);
        }

        @Override
        public void inject(BoostPaymentFragment boostPaymentFragment) {
            // Supplies the payment fragment with new purchase and success presenters on each call,
            // both built from this subcomponent's chains.
            boostPaymentFragmentMembersInjector.injectMembers(boostPaymentFragment);
        }
    }
}
