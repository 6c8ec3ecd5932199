/*
 * Assembles the object graph for the express refresh screen. A builder collects four modules and
 * an AppComponent, and the component wires providers from them once, in its constructor. An inner
 * activity-level component then builds presenters on top of those providers and fills in an
 * ExpressRefreshFragment. Requests flow from the app context into shared preferences, an access
 * token preference, an OAuth interceptor, an HTTP client and a RestAdapter, which backs the
 * redemption and OAuth services used by the data stores. Providers wrapped in DoubleCheck are
 * shared by every activity component made from the same outer instance.
 */
package ph.norravia.dependency.expressrefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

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
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.AdvertsDataStore;
import olx.modules.redemption.data.datasource.CheckRefreshDataStore;
import olx.modules.redemption.data.datasource.PaymentStartDataStore;
import olx.modules.redemption.data.datasource.cache.TransactionCache;
import olx.modules.redemption.data.models.request.AdvertsRequestModel;
import olx.modules.redemption.data.models.request.AdvertsRequestModel_Factory;
import olx.modules.redemption.data.models.request.CheckVasRequestModel;
import olx.modules.redemption.data.models.request.CheckVasRequestModel_Factory;
import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.models.request.PaymentStartRequestModel_Factory;
import olx.modules.redemption.data.provider.I2TokenProvider;
import olx.modules.redemption.data.repository.AdvertRepositoryImpl;
import olx.modules.redemption.data.repository.AdvertRepositoryImpl_Factory;
import olx.modules.redemption.dependency.RedemptionActivityComponent;
import olx.modules.redemption.dependency.RedemptionActivityModule;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideAdvertRepositoryFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideAdvertsIdDataStoreFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideAdvertsLoaderFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideAdvertsPresenterFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideAdvertsUrlDataStoreFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideCheckRefreshDataStoreFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideCheckRefreshLoaderFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideCheckVasPresenterFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideExpressRefreshPresenterFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideInAppBillingPresenterFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvideOlxGoldPaymentPresenterFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvidePaymentStartDataStoreFactory;
import olx.modules.redemption.dependency.RedemptionActivityModule_ProvidePaymentStartLoaderFactory;
import olx.modules.redemption.dependency.RedemptionConfig;
import olx.modules.redemption.dependency.RedemptionModule;
import olx.modules.redemption.dependency.RedemptionModule_ProvideAccessTokenDataFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideAdvertsIdDataMapperFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideAdvertsUrlDataMapperFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideBadRequestDataMapperFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideCheckRefreshDataMapperFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideHandlerFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideI2TokenProviderFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideIabHelperFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideInAppRedemptionListenerFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvidePaymentStartDataMapperFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvidePicassoInstanceFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideRedemptionConfigFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideRedemptionServiceFactory;
import olx.modules.redemption.dependency.RedemptionModule_ProvideTransactionCacheFactory;
import olx.modules.redemption.domain.interactors.AdvertsLoader;
import olx.modules.redemption.domain.interactors.CheckRefreshLoader;
import olx.modules.redemption.domain.interactors.PaymentStartLoader;
import olx.modules.redemption.domain.repository.AdvertRepository;
import olx.modules.redemption.presentation.listeners.InAppRedemptionListener;
import olx.modules.redemption.presentation.presenters.AdvertsPresenter;
import olx.modules.redemption.presentation.presenters.AdvertsPresenterImpl;
import olx.modules.redemption.presentation.presenters.AdvertsPresenterImpl_Factory;
import olx.modules.redemption.presentation.presenters.CheckVasPresenter;
import olx.modules.redemption.presentation.presenters.CheckVasPresenterImpl;
import olx.modules.redemption.presentation.presenters.CheckVasPresenterImpl_Factory;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenter;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenterImpl;
import olx.modules.redemption.presentation.presenters.ExpressRefreshPresenterImpl_Factory;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenter;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenterImpl;
import olx.modules.redemption.presentation.presenters.InAppBillingPresenterImpl_Factory;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenter;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenterImpl;
import olx.modules.redemption.presentation.presenters.PaymentStartPresenterImpl_Factory;
import olx.modules.redemption.presentation.views.fragments.ExpressRefreshFragment;
import olx.modules.redemption.presentation.views.fragments.ExpressRefreshFragment_MembersInjector;
import olx.modules.redemption.util.IabHelper;
import olx.presentation.dependency.components.AppComponent;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Holds only provider references. Objects are produced lazily when a provider's get() is called,
 * either by an activity component or through context().
 */
public final class DaggerOlxPhExpressRefreshComponent implements OlxPhExpressRefreshComponent {
  /**
   * This is the root of most of the graph. Shared preferences, the cookie jar, the in-app billing
   * helper, the transaction cache, Picasso, the data stores and several presenters all ask it for
   * the context.
   */
  private Provider<Context> contextProvider;

  private Provider<RedemptionConfig> provideRedemptionConfigProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  /**
   * Exposes the stored access token as a preference object. The OAuth interceptor, the OAuth
   * manager and the plain-string token provider below all read it.
   */
  private Provider<Preference<String>> provideAccessTokenDataProvider;

  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

  private Provider<Client> provideApiClientProvider;

  private Provider<RestAdapter> provideAdapterProvider;

  private Provider<ExpressRefreshService> provideRedemptionServiceProvider;

  /**
   * Holds a String derived from the access token preference, not the preference itself. Data
   * stores that need the raw token take this one.
   */
  private Provider<String> accessTokenProvider;

  private Provider<OlxPhOAuthService> provideOAuthServiceProvider;

  private Provider<String> provideOAuthApiVersionProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OAuthManager> provideOAuthManagerProvider;

  /**
   * The four ApiToDataMapper fields share one type, so they are kept apart only by the field each
   * factory receives; swapping two of them in a create call would still compile.
   */
  private Provider<ApiToDataMapper> provideAdvertsIdDataMapperProvider;

  private Provider<ApiToDataMapper> provideBadRequestDataMapperProvider;

  private Provider<ApiToDataMapper> provideAdvertsUrlDataMapperProvider;

  private Provider<I2TokenProvider> provideI2TokenProvider;

  private Provider<ApiToDataMapper> provideCheckRefreshDataMapperProvider;

  private Provider<ApiToDataMapper> providePaymentStartDataMapperProvider;

  private Provider<Handler> provideHandlerProvider;

  private Provider<IabHelper> provideIabHelperProvider;

  private Provider<TransactionCache> provideTransactionCacheProvider;

  private Provider<InAppRedemptionListener> provideInAppRedemptionListenerProvider;

  private Provider<Picasso> providePicassoInstanceProvider;

  /**
   * Private, so a component can only come from Builder.build(), which has already checked that
   * every module is set.
   */
  private DaggerOlxPhExpressRefreshComponent(Builder builder) {  
    // This assert only runs when the JVM has assertions enabled. The real null guard is the set of
    // checks in build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Adapts the AppComponent's context() into a Provider so it can feed the factories like any
    // other dependency. It asks the AppComponent again on every get() instead of caching the
    // result.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public Context get() {  
        // Turns a null context into an exception at the point of lookup, instead of passing null
        // into every object built from it.
        return Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Each provider in this method may only be created after the providers it receives have been
    // assigned. A factory captures the field's value at create time, so moving a line above its
    // dependencies would hand that factory a null provider.
    this.provideRedemptionConfigProvider = DoubleCheck.provider(RedemptionModule_ProvideRedemptionConfigFactory.create(builder.redemptionModule));

    // DoubleCheck caches the first object returned and hands back that same instance on later
    // calls, so one cookie jar is shared by everything the client builds.
    this.provideCookieJarProvider = DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));

    // Not wrapped in DoubleCheck, so every get() goes back to the module method. The same holds
    // for the OlxSharedPreferences and access token preference providers below.
    this.provideSharedPreferencesProvider = DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);

    this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory.create(builder.dataModule, provideSharedPreferencesProvider);

    this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory.create(builder.dataModule, provideOlxSharedPreferencesProvider);

    // The interceptor is cached once, but it holds the token preference provider rather than a
    // fixed string. It is built before the API client because the client takes it as a dependency.
    this.provideOAuthInterceptorProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));

    // The HTTP client combines the cached cookie jar and the OAuth interceptor, so every request
    // made through the adapter below goes through both.
    this.provideApiClientProvider = DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));

    // A single cached RestAdapter is the shared base for both the express refresh service and the
    // OAuth service.
    this.provideAdapterProvider = DoubleCheck.provider(OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, provideApiClientProvider));

    // The redemption service is cached per component, so all data stores in all activity
    // components of this instance call the same service object.
    this.provideRedemptionServiceProvider = DoubleCheck.provider(RedemptionModule_ProvideRedemptionServiceFactory.create(builder.redemptionModule, provideAdapterProvider));

    // Not cached: each get() calls the module method again with the preference, so a data store
    // built later receives whatever string the module returns at that moment.
    this.accessTokenProvider = RedemptionModule_ProvideAccessTokenDataFactory.create(builder.redemptionModule, provideAccessTokenDataProvider);

    this.provideOAuthServiceProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(builder.olxPhOAuthApiModule, provideAdapterProvider));

    this.provideOAuthApiVersionProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.olxPhOAuthApiModule));

    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);

    // The OAuth manager needs the OAuth service, the API version, Gson and the token preference.
    // That is why it is wired only after all four of those providers exist.
    this.provideOAuthManagerProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(builder.olxPhOAuthApiModule, provideOAuthServiceProvider, provideOAuthApiVersionProvider, provideGsonProvider, provideAccessTokenDataProvider));

    this.provideAdvertsIdDataMapperProvider = DoubleCheck.provider(RedemptionModule_ProvideAdvertsIdDataMapperFactory.create(builder.redemptionModule));

    this.provideBadRequestDataMapperProvider = DoubleCheck.provider(RedemptionModule_ProvideBadRequestDataMapperFactory.create(builder.redemptionModule));

    this.provideAdvertsUrlDataMapperProvider = DoubleCheck.provider(RedemptionModule_ProvideAdvertsUrlDataMapperFactory.create(builder.redemptionModule));

    // Cached once and passed to both the check-refresh and the payment-start data stores, so they
    // share one token provider.
    this.provideI2TokenProvider = DoubleCheck.provider(RedemptionModule_ProvideI2TokenProviderFactory.create(builder.redemptionModule));

    this.provideCheckRefreshDataMapperProvider = DoubleCheck.provider(RedemptionModule_ProvideCheckRefreshDataMapperFactory.create(builder.redemptionModule));

    this.providePaymentStartDataMapperProvider = DoubleCheck.provider(RedemptionModule_ProvidePaymentStartDataMapperFactory.create(builder.redemptionModule));

    // The component does not cache this. Whether each get() yields a new Handler depends on the
    // module method, and both the payment presenter and the fragment draw from this provider.
    this.provideHandlerProvider = RedemptionModule_ProvideHandlerFactory.create(builder.redemptionModule);

    // The in-app billing helper is unscoped, so each in-app billing presenter built later gets its
    // own result from the module.
    this.provideIabHelperProvider = RedemptionModule_ProvideIabHelperFactory.create(builder.redemptionModule, contextProvider);

    // The transaction cache is a per-component singleton. Every express refresh presenter from
    // this component sees the same cached transactions.
    this.provideTransactionCacheProvider = DoubleCheck.provider(RedemptionModule_ProvideTransactionCacheFactory.create(builder.redemptionModule, contextProvider));

    // Unscoped and built from the module alone, without the context. It is consumed only by the
    // fragment's member injection.
    this.provideInAppRedemptionListenerProvider = RedemptionModule_ProvideInAppRedemptionListenerFactory.create(builder.redemptionModule);

    this.providePicassoInstanceProvider = DoubleCheck.provider(RedemptionModule_ProvidePicassoInstanceFactory.create(builder.redemptionModule, contextProvider));
  }

  @Override
  public Context context() {  
    // Resolves through the same provider the graph uses, so it fails in the same way if the
    // AppComponent returns null.
    return contextProvider.get();
  }

  @Override
  public RedemptionActivityComponent plusActivityComponent() {  
    // Returns a fresh activity component on every call. Its unscoped objects are therefore never
    // shared between two calls, while the outer DoubleCheck providers are.
    return new RedemptionActivityComponentImpl();
  }

  /**
   * As an inner class it reads the enclosing component's provider fields directly. Its own graph
   * is built on top of them and never changes them.
   */
  private final class RedemptionActivityComponentImpl implements RedemptionActivityComponent {
    /**
     * Created here with a no-argument constructor instead of coming from the builder, so callers
     * cannot swap it or configure it.
     */
    private final RedemptionActivityModule redemptionActivityModule;

    private Provider<AdvertsDataStore> provideAdvertsIdDataStoreProvider;

    private Provider<AdvertsDataStore> provideAdvertsUrlDataStoreProvider;

    private Provider<AdvertRepositoryImpl> advertRepositoryImplProvider;

    private Provider<AdvertRepository> provideAdvertRepositoryProvider;

    private Provider<AdvertsLoader> provideAdvertsLoaderProvider;

    private Provider<AdvertsRequestModel> advertsRequestModelProvider;

    private Provider<AdvertsPresenterImpl> advertsPresenterImplProvider;

    private Provider<AdvertsPresenter> provideAdvertsPresenterProvider;

    private Provider<CheckRefreshDataStore> provideCheckRefreshDataStoreProvider;

    private Provider<CheckRefreshLoader> provideCheckRefreshLoaderProvider;

    private Provider<CheckVasRequestModel> checkVasRequestModelProvider;

    private Provider<CheckVasPresenterImpl> checkVasPresenterImplProvider;

    private Provider<CheckVasPresenter> provideCheckVasPresenterProvider;

    private Provider<PaymentStartDataStore> providePaymentStartDataStoreProvider;

    private Provider<PaymentStartLoader> providePaymentStartLoaderProvider;

    private Provider<PaymentStartRequestModel> paymentStartRequestModelProvider;

    private Provider<PaymentStartPresenterImpl> paymentStartPresenterImplProvider;

    private Provider<PaymentStartPresenter> provideOlxGoldPaymentPresenterProvider;

    private Provider<InAppBillingPresenterImpl> inAppBillingPresenterImplProvider;

    private Provider<InAppBillingPresenter> provideInAppBillingPresenterProvider;

    private Provider<ExpressRefreshPresenterImpl> expressRefreshPresenterImplProvider;

    private Provider<ExpressRefreshPresenter> provideExpressRefreshPresenterProvider;

    private MembersInjector<ExpressRefreshFragment> expressRefreshFragmentMembersInjector;

    private RedemptionActivityComponentImpl() {  
      this.redemptionActivityModule = new RedemptionActivityModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {  
      // The ID-based adverts store gets the context, the service, the raw token, the OAuth
      // manager, and the adverts-ID and bad-request mappers. The URL-based store below needs only
      // the service and its own mapper.
      this.provideAdvertsIdDataStoreProvider = RedemptionActivityModule_ProvideAdvertsIdDataStoreFactory.create(redemptionActivityModule, contextProvider, provideRedemptionServiceProvider, accessTokenProvider, provideOAuthManagerProvider, provideAdvertsIdDataMapperProvider, provideBadRequestDataMapperProvider);

      this.provideAdvertsUrlDataStoreProvider = RedemptionActivityModule_ProvideAdvertsUrlDataStoreFactory.create(redemptionActivityModule, provideRedemptionServiceProvider, provideAdvertsUrlDataMapperProvider);

      // The repository is built from both adverts data stores. The module then exposes it under
      // the AdvertRepository interface, so the loader depends on the interface only.
      this.advertRepositoryImplProvider = AdvertRepositoryImpl_Factory.create(provideAdvertsIdDataStoreProvider, provideAdvertsUrlDataStoreProvider);

      this.provideAdvertRepositoryProvider = RedemptionActivityModule_ProvideAdvertRepositoryFactory.create(redemptionActivityModule, advertRepositoryImplProvider);

      this.provideAdvertsLoaderProvider = RedemptionActivityModule_ProvideAdvertsLoaderFactory.create(redemptionActivityModule, contextProvider, provideAdvertRepositoryProvider);

      // The request model factories get an injector that does nothing, so each request model comes
      // only from its constructor, with no fields set afterwards.
      this.advertsRequestModelProvider = AdvertsRequestModel_Factory.create(MembersInjectors.noOp());

      this.advertsPresenterImplProvider = AdvertsPresenterImpl_Factory.create(contextProvider, provideAdvertsLoaderProvider, advertsRequestModelProvider);

      this.provideAdvertsPresenterProvider = RedemptionActivityModule_ProvideAdvertsPresenterFactory.create(redemptionActivityModule, advertsPresenterImplProvider);

      // Compared with the adverts ID store, this store also takes the I2 token provider. It uses
      // the check-refresh mapper, with the shared bad-request mapper kept for failures.
      this.provideCheckRefreshDataStoreProvider = RedemptionActivityModule_ProvideCheckRefreshDataStoreFactory.create(redemptionActivityModule, contextProvider, provideRedemptionServiceProvider, accessTokenProvider, provideI2TokenProvider, provideOAuthManagerProvider, provideCheckRefreshDataMapperProvider, provideBadRequestDataMapperProvider);

      this.provideCheckRefreshLoaderProvider = RedemptionActivityModule_ProvideCheckRefreshLoaderFactory.create(redemptionActivityModule, contextProvider, provideCheckRefreshDataStoreProvider);

      this.checkVasRequestModelProvider = CheckVasRequestModel_Factory.create(MembersInjectors.noOp());

      this.checkVasPresenterImplProvider = CheckVasPresenterImpl_Factory.create(contextProvider, provideCheckRefreshLoaderProvider, checkVasRequestModelProvider);

      // Each chain here follows the same order: data store, then loader, then request model, then
      // concrete presenter, then the module method that exposes it as an interface. A later step
      // can only be created once the provider it receives exists.
      this.provideCheckVasPresenterProvider = RedemptionActivityModule_ProvideCheckVasPresenterFactory.create(redemptionActivityModule, checkVasPresenterImplProvider);

      this.providePaymentStartDataStoreProvider = RedemptionActivityModule_ProvidePaymentStartDataStoreFactory.create(redemptionActivityModule, contextProvider, provideRedemptionServiceProvider, accessTokenProvider, provideI2TokenProvider, provideOAuthManagerProvider, providePaymentStartDataMapperProvider, provideBadRequestDataMapperProvider);

      this.providePaymentStartLoaderProvider = RedemptionActivityModule_ProvidePaymentStartLoaderFactory.create(redemptionActivityModule, contextProvider, providePaymentStartDataStoreProvider);

      this.paymentStartRequestModelProvider = PaymentStartRequestModel_Factory.create(MembersInjectors.noOp());

      // Unlike the other presenters, this one does not take the context. It takes the Handler
      // provider instead, next to its loader and request model.
      this.paymentStartPresenterImplProvider = PaymentStartPresenterImpl_Factory.create(providePaymentStartLoaderProvider, paymentStartRequestModelProvider, provideHandlerProvider);

      // The module exposes the payment-start presenter under the PaymentStartPresenter type. The
      // express refresh presenter receives it through this provider.
      this.provideOlxGoldPaymentPresenterProvider = RedemptionActivityModule_ProvideOlxGoldPaymentPresenterFactory.create(redemptionActivityModule, paymentStartPresenterImplProvider);

      // The in-app billing presenter reads the cached redemption config and an unscoped billing
      // helper. It does not use any data store or loader.
      this.inAppBillingPresenterImplProvider = InAppBillingPresenterImpl_Factory.create(contextProvider, provideIabHelperProvider, provideRedemptionConfigProvider);

      this.provideInAppBillingPresenterProvider = RedemptionActivityModule_ProvideInAppBillingPresenterFactory.create(redemptionActivityModule, inAppBillingPresenterImplProvider);

      // The top-level presenter joins the four sub-presenters with the shared config and the
      // transaction cache. None of these providers is cached at this level, so each get() builds a
      // new presenter tree.
      this.expressRefreshPresenterImplProvider = ExpressRefreshPresenterImpl_Factory.create(provideRedemptionConfigProvider, provideAdvertsPresenterProvider, provideCheckVasPresenterProvider, provideOlxGoldPaymentPresenterProvider, provideInAppBillingPresenterProvider, provideTransactionCacheProvider);

      this.provideExpressRefreshPresenterProvider = RedemptionActivityModule_ProvideExpressRefreshPresenterFactory.create(redemptionActivityModule, expressRefreshPresenterImplProvider);

      // The fragment's members come from four providers. Only the presenter is built from this
      // component's own graph; the listener, Picasso and Handler come straight from the outer
      // component.
      this.expressRefreshFragmentMembersInjector = ExpressRefreshFragment_MembersInjector.create(provideExpressRefreshPresenterProvider, provideInAppRedemptionListenerProvider, providePicassoInstanceProvider, provideHandlerProvider);
    }

    @Override
    public void inject(ExpressRefreshFragment fragment) {  
      // Sets the fragment's injected members, drawing a new presenter tree for each call.
      // Injecting the same fragment twice replaces the earlier presenter instead of reusing it.
      expressRefreshFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Each setter overwrites any earlier value. A Builder may call build() more than once, and each
   * call yields an independent component with its own cached singletons, sharing only these module
   * objects.
   */
  public static final class Builder {
    private RedemptionModule redemptionModule;

    private OpenApiModule openApiModule;

    private DataModule dataModule;

    private OlxPhOAuthApiModule olxPhOAuthApiModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Checks the five required inputs in a fixed order and reports only the first one missing. For
     * example, a builder with only appComponent set fails naming RedemptionModule.
     */
    public OlxPhExpressRefreshComponent build() {  
      if (redemptionModule == null) {
        throw new IllegalStateException(RedemptionModule.class.getCanonicalName() + " must be set");
      }
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (olxPhOAuthApiModule == null) {
        throw new IllegalStateException(OlxPhOAuthApiModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Reached only when every field is non-null, which the component's initialize depends on
      // when it reads each module.
      return new DaggerOlxPhExpressRefreshComponent(this);
    }

    public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {  
      // Rejects null at once with a NullPointerException, so build() never sees a null value that
      // was set on purpose. The other four setters below follow the same rule.
      this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
      return this;
    }

    public Builder openApiModule(OpenApiModule openApiModule) {  
      this.openApiModule = Preconditions.checkNotNull(openApiModule);
      return this;
    }

    public Builder redemptionModule(RedemptionModule redemptionModule) {  
      this.redemptionModule = Preconditions.checkNotNull(redemptionModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {  
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * The AppComponent is the only source of the Context, so every provider that takes the context
     * depends on this value.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
