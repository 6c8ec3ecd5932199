/*
 * Builds and holds the dependency graph for linking and unlinking a Facebook account, and injects
 * presenters into three fragments. The Builder gathers the modules and an AppComponent, and
 * initialize() wires providers in dependency order: context, then cookie jar and stored access
 * token, then OAuth interceptor, HTTP client, RestAdapter, and finally the Facebook and OAuth
 * services. Providers wrapped in DoubleCheck hold one instance per component, while the rest build
 * a new value on each get(). A nested activity component is created per call to
 * plusOlxPhActivityComponent. It reuses the parent's providers to build data stores, loaders and
 * presenters, and hands them to the fragments through members injectors.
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
import olx.modules.facebook.data.contracts.OpenApiFacebookService;
import olx.modules.facebook.data.datasource.openapi.FacebookLinkDataStore;
import olx.modules.facebook.data.datasource.openapi.FacebookUnlinkDataStore;
import olx.modules.facebook.data.datasource.openapi.OpenApiFacebookBadRequestDataMapper;
import olx.modules.facebook.data.models.request.FacebookLinkRequestModel;
import olx.modules.facebook.data.models.request.FacebookLinkRequestModel_Factory;
import olx.modules.facebook.data.models.request.FacebookUnlinkRequestModel;
import olx.modules.facebook.data.models.request.FacebookUnlinkRequestModel_Factory;
import olx.modules.facebook.dependency.FacebookActivityComponent;
import olx.modules.facebook.dependency.FacebookActivityModule;
import olx.modules.facebook.dependency.FacebookActivityModule_ProvideFacebookLinkDataStoreFactory;
import olx.modules.facebook.dependency.FacebookActivityModule_ProvideFacebookLinkLoaderFactory;
import olx.modules.facebook.dependency.FacebookActivityModule_ProvideFacebookLinkPresenterFactory;
import olx.modules.facebook.dependency.FacebookActivityModule_ProvideFacebookUnlinkDataStoreFactory;
import olx.modules.facebook.dependency.FacebookActivityModule_ProvideFacebookUnlinkLoaderFactory;
import olx.modules.facebook.dependency.FacebookActivityModule_ProvideFacebookUnlinkPresenterFactory;
import olx.modules.facebook.dependency.FacebookModule;
import olx.modules.facebook.dependency.FacebookModule_ProvideAccessTokenDataFactory;
import olx.modules.facebook.dependency.FacebookModule_ProvideBadRequestDataMapperFactory;
import olx.modules.facebook.dependency.FacebookModule_ProvideFacebookLinkDataMapperFactory;
import olx.modules.facebook.dependency.FacebookModule_ProvideFacebookUnlinkDataMapperFactory;
import olx.modules.facebook.dependency.FacebookModule_ProvideOpenApiFacebookServiceFactory;
import olx.modules.facebook.domain.interactors.FacebookLinkLoader;
import olx.modules.facebook.domain.interactors.FacebookUnlinkLoader;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenterImpl;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenterImpl_Factory;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenter;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenterImpl;
import olx.modules.facebook.presentation.presenters.FacebookUnlinkPresenterImpl_Factory;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideAdapterFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideApiClientFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideCookieJarFactory;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;
import ph.norravia.fragments.OLXAppSettingsFragment;
import ph.norravia.fragments.OLXAppSettingsFragment_MembersInjector;
import ph.norravia.modules.profile.fragments.FacebookConnectDialogFragment;
import ph.norravia.modules.profile.fragments.FacebookConnectDialogFragment_MembersInjector;
import ph.norravia.modules.registration.fragments.MandatoryLoginFragment;
import ph.norravia.modules.registration.fragments.MandatoryLoginFragment_MembersInjector;

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class DaggerOlxPhFacebookComponent implements OlxPhFacebookComponent {
    /**
     * Fields wrapped with DoubleCheck in initialize() cache one instance for this component's
     * lifetime; the others, such as the Gson, SharedPreferences and access-token providers, call
     * their module method again on every get().
     */
    private Provider<OlxPhOAuthService> provideOAuthServiceProvider;
    private Provider<String> provideOAuthApiVersionProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<OAuthManager> provideOAuthManagerProvider;
    private Provider<Client> provideApiClientProvider;
    private Provider<CookieJar> provideCookieJarProvider;
    private Provider<Context> contextProvider;
    /**
     * The stored token as a Preference object from DataModule, distinct from
     * provideAccessTokenDataProvider2, which holds the plain String that FacebookModule derives
     * from this preference.
     */
    private Provider<Preference<String>> provideAccessTokenDataProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;
    /**
     * Unscoped, so each get() asks FacebookModule for the token again, and every new data store
     * sees the value stored at that moment.
     */
    private Provider<String> provideAccessTokenDataProvider2;
    private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;
    private Provider<RestAdapter> provideAdapterProvider;
    private Provider<OpenApiFacebookService> provideOpenApiFacebookServiceProvider;
    private Provider<ApiToDataMapper> provideFacebookUnlinkDataMapperProvider;
    private Provider<OpenApiFacebookBadRequestDataMapper> provideBadRequestDataMapperProvider;
    private Provider<ApiToDataMapper> provideFacebookLinkDataMapperProvider;

    private DaggerOlxPhFacebookComponent(Builder builder) {
        // This check runs only when the JVM has assertions enabled; otherwise a null builder fails
        // on the first field read in initialize().
        assert builder != null;
        initialize(builder);
    }

    /**
     * The only way to create the component, since the constructor is private; callers chain the
     * module setters and then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters because each create() call receives the provider object held in the
     * field at that moment. For example, moving the interceptor line above the access-token line
     * would pass a null provider instead of the token preference.
     */
    private void initialize(final Builder builder) {
        // Reads builder.appComponent once into a field, so this factory keeps its own reference to
        // that AppComponent; no Context is cached, and every get() calls appComponent.context()
        // again.
        this.contextProvider = new Factory<Context>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                // If the AppComponent returns null, this throws a NullPointerException with that
                // message instead of letting null flow into the cookie jar or preferences.
                return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // One cookie jar per component, so every HTTP client built here shares the same cookies.
        this.provideCookieJarProvider = DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));
        // SharedPreferences and its wrapper are unscoped, so each access-token lookup rebuilds
        // this small chain from the context.
        this.provideSharedPreferencesProvider = DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);
        this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory.create(builder.dataModule, provideSharedPreferencesProvider);
        this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory.create(builder.dataModule, provideOlxSharedPreferencesProvider);
        // The interceptor is created once, with the token-preference provider rather than a token
        // value, so it can fetch the current token whenever it asks that provider.
        this.provideOAuthInterceptorProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));
        // The client joins the shared cookie jar and the OAuth interceptor; the first get() here
        // also triggers creation of both.
        this.provideApiClientProvider = DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));
        // The single RestAdapter feeds both the Facebook service and the OAuth service, so both
        // send requests through the same client and interceptor.
        this.provideAdapterProvider = DoubleCheck.provider(OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, provideApiClientProvider));
        this.provideOpenApiFacebookServiceProvider = DoubleCheck.provider(FacebookModule_ProvideOpenApiFacebookServiceFactory.create(builder.facebookModule, provideAdapterProvider));
        this.provideAccessTokenDataProvider2 = FacebookModule_ProvideAccessTokenDataFactory.create(builder.facebookModule, provideAccessTokenDataProvider);
        // Built from the same adapter as the Facebook service.
        this.provideOAuthServiceProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(builder.olxPhOAuthApiModule, provideAdapterProvider));
        // Scoped with no inputs apart from the module, so the version string is computed once and
        // then reused.
        this.provideOAuthApiVersionProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.olxPhOAuthApiModule));
        this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);
        // The OAuth manager takes the OAuth service, API version, a fresh Gson from the unscoped
        // factory and the token preference. It is held once per component, and the link and unlink
        // data stores share it.
        this.provideOAuthManagerProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(builder.olxPhOAuthApiModule, provideOAuthServiceProvider, provideOAuthApiVersionProvider, provideGsonProvider, provideAccessTokenDataProvider));
        // The link mapper, unlink mapper and bad-request mapper are each created once. The
        // bad-request mapper is shared by both the link and the unlink data stores.
        this.provideFacebookLinkDataMapperProvider = DoubleCheck.provider(FacebookModule_ProvideFacebookLinkDataMapperFactory.create(builder.facebookModule));
        this.provideBadRequestDataMapperProvider = DoubleCheck.provider(FacebookModule_ProvideBadRequestDataMapperFactory.create(builder.facebookModule));
        this.provideFacebookUnlinkDataMapperProvider = DoubleCheck.provider(FacebookModule_ProvideFacebookUnlinkDataMapperFactory.create(builder.facebookModule));
    }

    @Override
    public Context context() {
        // Delegates to the context factory, so each call reaches the AppComponent again.
        return contextProvider.get();
    }

    @Override
    public FacebookActivityComponent plusActivityComponent() {
        // Returns a new, empty component on each call; it has no providers or inject methods of
        // its own.
        return new FacebookActivityComponentImpl();
    }

    @Override
    public OlxPhFacebookActivityComponent plusOlxPhActivityComponent(ActivityModule activityModule) {
        // Each call builds a separate activity component with its own providers, while the
        // parent's scoped instances stay shared across all of them.
        return new OlxPhFacebookActivityComponentImpl(activityModule);
    }

    /**
     * Collects modules before the graph is built; FacebookModule is optional, and the other four
     * inputs are required.
     */
    public static final class Builder {
        private OlxPhOAuthApiModule olxPhOAuthApiModule;
        private OpenApiModule openApiModule;
        private FacebookModule facebookModule;
        private DataModule dataModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks run in a fixed order: if both the OpenApiModule and the AppComponent are missing,
         * only the OpenApiModule error is reported.
         */
        public OlxPhFacebookComponent build() {
            if (openApiModule == null) {
                throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            if (olxPhOAuthApiModule == null) {
                throw new IllegalStateException(OlxPhOAuthApiModule.class.getCanonicalName() + " must be set");
            }
            // A missing FacebookModule is not an error; a default instance is created instead.
            if (facebookModule == null) {
                this.facebookModule = new FacebookModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOlxPhFacebookComponent(this);
        }

        public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
            // Each setter rejects null at once with a NullPointerException, so build() sees null
            // only for setters that were never called.
            this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
            return this;
        }

        public Builder openApiModule(OpenApiModule openApiModule) {
            this.openApiModule = Preconditions.checkNotNull(openApiModule);
            return this;
        }

        public Builder facebookModule(FacebookModule facebookModule) {
            this.facebookModule = Preconditions.checkNotNull(facebookModule);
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
     * Has no members, so it injects nothing.
     */
    private final class FacebookActivityComponentImpl implements FacebookActivityComponent {
    }

    /**
     * An inner class, so its initialize() reads the enclosing component's provider fields
     * directly. It needs the parent's initialize() to have finished first, which the parent
     * constructor ensures.
     */
    private final class OlxPhFacebookActivityComponentImpl implements OlxPhFacebookActivityComponent {
        private final ActivityModule activityModule;
        private final FacebookActivityModule facebookActivityModule;
        private Provider<FacebookLinkDataStore> provideFacebookLinkDataStoreProvider;
        private Provider<FacebookLinkLoader> provideFacebookLinkLoaderProvider;
        private Provider<FacebookLinkRequestModel> facebookLinkRequestModelProvider;
        private Provider<FacebookLinkPresenterImpl> facebookLinkPresenterImplProvider;
        private Provider<FacebookLinkPresenter> provideFacebookLinkPresenterProvider;
        private MembersInjector<MandatoryLoginFragment> mandatoryLoginFragmentMembersInjector;
        private Provider<FacebookUnlinkRequestModel> facebookUnlinkRequestModelProvider;
        private Provider<FacebookUnlinkDataStore> provideFacebookUnlinkDataStoreProvider;
        private Provider<FacebookUnlinkLoader> provideFacebookUnlinkLoaderProvider;
        private Provider<FacebookUnlinkPresenterImpl> facebookUnlinkPresenterImplProvider;
        private Provider<FacebookUnlinkPresenter> provideFacebookUnlinkPresenterProvider;
        private MembersInjector<OLXAppSettingsFragment> oLXAppSettingsFragmentMembersInjector;
        private MembersInjector<FacebookConnectDialogFragment> facebookConnectDialogFragmentMembersInjector;

        private OlxPhFacebookActivityComponentImpl(ActivityModule activityModule) {
            // The ActivityModule must be non-null, or construction fails here before any provider
            // is wired.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            // Each activity component gets its own FacebookActivityModule, so nothing that module
            // holds is shared between activity components.
            this.facebookActivityModule = new FacebookActivityModule();
            initialize();
        }

        private void initialize() {
            // Unscoped, so each get() builds a new link data store. Its inputs are the context,
            // the shared Facebook service, the current token string, the OAuth manager, the link
            // mapper and the bad-request mapper.
            this.provideFacebookLinkDataStoreProvider = FacebookActivityModule_ProvideFacebookLinkDataStoreFactory.create(facebookActivityModule, contextProvider, provideOpenApiFacebookServiceProvider, provideAccessTokenDataProvider2, provideOAuthManagerProvider, provideFacebookLinkDataMapperProvider, provideBadRequestDataMapperProvider);
            this.provideFacebookLinkLoaderProvider = FacebookActivityModule_ProvideFacebookLinkLoaderFactory.create(facebookActivityModule, contextProvider, provideFacebookLinkDataStoreProvider);
            // Each get() builds a new link request model, with a no-op members injector, so no
            // fields are injected into it afterwards.
            this.facebookLinkRequestModelProvider = FacebookLinkRequestModel_Factory.create(MembersInjectors.<FacebookLinkRequestModel>noOp());
            // Each presenter instance gets a new loader, data store and request model, because
            // none of those providers is scoped.
            this.facebookLinkPresenterImplProvider = FacebookLinkPresenterImpl_Factory.create(contextProvider, provideFacebookLinkLoaderProvider, facebookLinkRequestModelProvider);
            // Exposes the concrete presenter under its FacebookLinkPresenter interface through the
            // module.
            this.provideFacebookLinkPresenterProvider = FacebookActivityModule_ProvideFacebookLinkPresenterFactory.create(facebookActivityModule, facebookLinkPresenterImplProvider);
            this.mandatoryLoginFragmentMembersInjector = MandatoryLoginFragment_MembersInjector.create(provideFacebookLinkPresenterProvider);
            // Mirrors the link chain, but with the unlink mapper; it still shares the service,
            // token, OAuth manager and bad-request mapper with the link chain.
            this.provideFacebookUnlinkDataStoreProvider = FacebookActivityModule_ProvideFacebookUnlinkDataStoreFactory.create(facebookActivityModule, contextProvider, provideOpenApiFacebookServiceProvider, provideAccessTokenDataProvider2, provideOAuthManagerProvider, provideFacebookUnlinkDataMapperProvider, provideBadRequestDataMapperProvider);
            this.provideFacebookUnlinkLoaderProvider = FacebookActivityModule_ProvideFacebookUnlinkLoaderFactory.create(facebookActivityModule, contextProvider, provideFacebookUnlinkDataStoreProvider);
            this.facebookUnlinkRequestModelProvider = FacebookUnlinkRequestModel_Factory.create(MembersInjectors.<FacebookUnlinkRequestModel>noOp());
            this.facebookUnlinkPresenterImplProvider = FacebookUnlinkPresenterImpl_Factory.create(contextProvider, provideFacebookUnlinkLoaderProvider, facebookUnlinkRequestModelProvider);
            this.provideFacebookUnlinkPresenterProvider = FacebookActivityModule_ProvideFacebookUnlinkPresenterFactory.create(facebookActivityModule, facebookUnlinkPresenterImplProvider);
            // The settings fragment receives both a link presenter and an unlink presenter.
            this.oLXAppSettingsFragmentMembersInjector = OLXAppSettingsFragment_MembersInjector.create(provideFacebookLinkPresenterProvider, provideFacebookUnlinkPresenterProvider);
            // The connect dialog receives only the link presenter, as MandatoryLoginFragment does,
            // but through its own injector.
            this.facebookConnectDialogFragmentMembersInjector = FacebookConnectDialogFragment_MembersInjector.create(provideFacebookLinkPresenterProvider);
        }

        @Override
        public void inject(MandatoryLoginFragment fragment) {
            // Each call fills the fragment's fields with a newly built link presenter.
            mandatoryLoginFragmentMembersInjector.injectMembers(fragment);
        }

        @Override
        public void inject(OLXAppSettingsFragment fragment) {
            // Each call injects a new link presenter and a new unlink presenter, built from
            // separate loader chains.
            oLXAppSettingsFragmentMembersInjector.injectMembers(fragment);
        }

        @Override
        public void inject(FacebookConnectDialogFragment fragment) {
            // Like MandatoryLoginFragment injection, each call supplies a new link presenter.
            facebookConnectDialogFragmentMembersInjector.injectMembers(fragment);
        }
    }
}
