/*
 * Wires the redemption feature's object graph. The builder collects four modules and an
 * AppComponent, and initialize links one Provider per dependency, each built from the providers it
 * needs. Network pieces form a chain: the app Context leads to shared preferences, then the stored
 * access token, an OAuth interceptor, an HTTP client and a RestAdapter, and finally the redemption
 * and OAuth services. Providers wrapped in DoubleCheck hand out one instance for the life of this
 * component. plusActivityComponent makes an inner subgraph that reuses these providers to build
 * data stores, loaders and presenters, then injects them into an ExpressRefreshFragment.
 */
package olx.modules.redemption.dependency;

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
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthApiVersionFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthInterceptorFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthManagerFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthServiceFactory;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.oauth.net.OAuthOlxService;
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

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class DaggerRedemptionComponent implements RedemptionComponent {
  /**
   * Not cached, so every get() asks DataModule for a Gson again; only the OAuth manager's provider
   * consumes it.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Token as a preference wrapper read from OlxSharedPreferences; the interceptor, the OAuth
   * manager and provideAccessTokenDataProvider2 all take this form.
   */
  private Provider<Preference<String>> provideAccessTokenDataProvider;

  private Provider<String> provideOAuthApiVersionProvider;

  private Provider<Client> provideApiClientProvider;

  /**
   * Used by nearly every factory here and in the subcomponent; never cached, so each get() goes
   * back to AppComponent.
   */
  private Provider<Context> contextProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

  private Provider<RestAdapter> provideAdapterProvider;

  private Provider<ExpressRefreshService> provideRedemptionServiceProvider;

  /**
   * Plain String token derived by RedemptionModule from the preference; not cached, so each get()
   * goes through the module again. The adverts-id, check-refresh and payment-start data stores
   * take this form.
   */
  private Provider<String> provideAccessTokenDataProvider2;

  private Provider<OAuthOlxService> provideOAuthServiceProvider;

  private Provider<OAuthManager> provideOAuthManagerProvider;

  private Provider<RedemptionConfig> provideRedemptionConfigProvider;

  private Provider<ApiToDataMapper> provideAdvertsIdDataMapperProvider;

  private Provider<ApiToDataMapper> provideBadRequestDataMapperProvider;

  private Provider<ApiToDataMapper> provideAdvertsUrlDataMapperProvider;

  private Provider<I2TokenProvider> provideI2TokenProvider;

  private Provider<ApiToDataMapper> provideCheckRefreshDataMapperProvider;

  private Provider<ApiToDataMapper> providePaymentStartDataMapperProvider;

  private Provider<Picasso> providePicassoInstanceProvider;

  /**
   * Not cached: each get() calls the module for a Handler, and both the payment presenter and the
   * fragment injector take it.
   */
  private Provider<Handler> provideHandlerProvider;

  /**
   * Not cached, so every billing presenter built gets the result of a fresh module call with the
   * current Context.
   */
  private Provider<IabHelper> provideIabHelperProvider;

  private Provider<TransactionCache> provideTransactionCacheProvider;

  private Provider<InAppRedemptionListener> provideInAppRedemptionListenerProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked every dependency;
   * the assert runs only when assertions are enabled.
   */
  private DaggerRedemptionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set all five dependencies on the returned builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the provider fields' values at that moment, so a
   * provider must be assigned before any factory that takes it, and moving a line above its inputs
   * would hand that factory null. DoubleCheck.provider keeps the first result for this component,
   * while bare factories call their module method on every get().
   */
  private void initialize(final Builder builder) {

    // Captures appComponent once and forwards to it on each get(); a null Context from
    // AppComponent fails here with the Preconditions message instead of reaching callers.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached config shared by the billing presenter and the express refresh presenter in every
    // subcomponent.
    this.provideRedemptionConfigProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideRedemptionConfigFactory.create(
                builder.redemptionModule));

    // Cached, so the HTTP client works with a single cookie jar for this component's life.
    this.provideCookieJarProvider =
        DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(
            builder.openApiModule, contextProvider));

    // These three are not cached: each get() of the token preference walks from Context to
    // SharedPreferences to OlxSharedPreferences again.
    this.provideSharedPreferencesProvider =
        DataModule_ProvideSharedPreferencesFactory.create(
            builder.dataModule, contextProvider);

    this.provideOlxSharedPreferencesProvider =
        DataModule_ProvideOlxSharedPreferencesFactory.create(
            builder.dataModule, provideSharedPreferencesProvider);

    this.provideAccessTokenDataProvider =
        DataModule_ProvideAccessTokenDataFactory.create(
            builder.dataModule, provideOlxSharedPreferencesProvider);

    // Cached, so the token preference is fetched once, when the interceptor is first built, and
    // that interceptor is reused by the client.
    this.provideOAuthInterceptorProvider =
        DoubleCheck.provider(
            OAuthApiModule_ProvideOAuthInterceptorFactory.create(
                builder.oAuthApiModule, provideAccessTokenDataProvider));

    // One HTTP client per component, combining the cached cookie jar and OAuth interceptor; its
    // first get() also triggers building those two.
    this.provideApiClientProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideApiClientFactory.create(
                builder.openApiModule,
                provideCookieJarProvider,
                provideOAuthInterceptorProvider));

    // Single RestAdapter behind both service providers below, so redemption and OAuth calls share
    // one client, cookie jar and interceptor.
    this.provideAdapterProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideAdapterFactory.create(
                builder.openApiModule,
                provideApiClientProvider));

    // Cached redemption service; all three data store factories in the subcomponent draw from it.
    this.provideRedemptionServiceProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideRedemptionServiceFactory.create(
                builder.redemptionModule, provideAdapterProvider));

    // A data store built later is not handed a value fixed at an earlier get(), since this factory
    // is not wrapped in DoubleCheck.
    this.provideAccessTokenDataProvider2 =
        RedemptionModule_ProvideAccessTokenDataFactory.create(
            builder.redemptionModule, provideAccessTokenDataProvider);

    // Built on the same cached adapter as the redemption service.
    this.provideOAuthServiceProvider =
        DoubleCheck.provider(
            OAuthApiModule_ProvideOAuthServiceFactory.create(
                builder.oAuthApiModule, provideAdapterProvider));

    this.provideOAuthApiVersionProvider =
        DoubleCheck.provider(
            OAuthApiModule_ProvideOAuthApiVersionFactory.create(
                builder.oAuthApiModule));

    this.provideGsonProvider =
        DataModule_ProvideGsonFactory.create(builder.dataModule);

    // Cached OAuth manager made from the OAuth service, API version, Gson and token preference;
    // the adverts-id, check-refresh and payment-start data stores all receive it.
    this.provideOAuthManagerProvider =
        DoubleCheck.provider(
            OAuthApiModule_ProvideOAuthManagerFactory.create(
                builder.oAuthApiModule,
                provideOAuthServiceProvider,
                provideOAuthApiVersionProvider,
                provideGsonProvider,
                provideAccessTokenDataProvider));

    // These mappers take nothing but the module and are cached, so data stores in every
    // subcomponent share the same mapper instances; the bad-request mapper goes to all three
    // authenticated data stores.
    this.provideAdvertsIdDataMapperProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideAdvertsIdDataMapperFactory.create(
                builder.redemptionModule));

    this.provideBadRequestDataMapperProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideBadRequestDataMapperFactory.create(
                builder.redemptionModule));

    this.provideAdvertsUrlDataMapperProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideAdvertsUrlDataMapperFactory.create(
                builder.redemptionModule));

    // Cached; used only by the check-refresh and payment-start data stores.
    this.provideI2TokenProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideI2TokenProviderFactory.create(
                builder.redemptionModule));

    this.provideCheckRefreshDataMapperProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideCheckRefreshDataMapperFactory.create(
                builder.redemptionModule));

    this.providePaymentStartDataMapperProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvidePaymentStartDataMapperFactory.create(
                builder.redemptionModule));

    // The handler, billing helper and listener providers are not cached: each get() calls the
    // module again.
    this.provideHandlerProvider =
        RedemptionModule_ProvideHandlerFactory.create(builder.redemptionModule);

    this.provideIabHelperProvider =
        RedemptionModule_ProvideIabHelperFactory.create(
            builder.redemptionModule, contextProvider);

    // Cached per component, so express refresh presenters from separate subcomponents see one
    // transaction cache object.
    this.provideTransactionCacheProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvideTransactionCacheFactory.create(
                builder.redemptionModule, contextProvider));

    this.provideInAppRedemptionListenerProvider =
        RedemptionModule_ProvideInAppRedemptionListenerFactory.create(
            builder.redemptionModule);

    // One Picasso per component, built from the Context on first use.
    this.providePicassoInstanceProvider =
        DoubleCheck.provider(
            RedemptionModule_ProvidePicassoInstanceFactory.create(
                builder.redemptionModule, contextProvider));
  }

  /**
   * Goes through the uncached factory, so each call re-queries AppComponent.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  /**
   * Each call builds an independent subgraph with its own module and providers. For example, two
   * calls give two subcomponents with separate presenter providers, but both use the same cached
   * RestAdapter and OAuth manager from this outer component.
   */
  @Override
  public RedemptionActivityComponent plusActivityComponent() {
    return new RedemptionActivityComponentImpl();
  }

  /**
   * Inner, non-static class, so its initialize reads the outer providers directly; none of its own
   * providers are wrapped in DoubleCheck, so each get() here goes through the factories again.
   */
  private final class RedemptionActivityComponentImpl
      implements RedemptionActivityComponent {
    /**
     * Created in the constructor rather than supplied, so each subcomponent has its own module
     * instance.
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

    /**
     * The module must exist before initialize, since every module factory below takes it.
     */
    private RedemptionActivityComponentImpl() {
      this.redemptionActivityModule = new RedemptionActivityModule();
      initialize();
    }

    /**
     * Same ordering rule as the outer initialize. Data stores come first, then the repository,
     * loader, request model and presenter for each flow, and the fragment injector last because it
     * needs the express refresh presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // The adverts-by-id store needs the full authenticated set: service, String token, OAuth
      // manager, its id mapper and the bad-request mapper.
      this.provideAdvertsIdDataStoreProvider =
          RedemptionActivityModule_ProvideAdvertsIdDataStoreFactory.create(
              redemptionActivityModule,
              contextProvider,
              provideRedemptionServiceProvider,
              provideAccessTokenDataProvider2,
              provideOAuthManagerProvider,
              provideAdvertsIdDataMapperProvider,
              provideBadRequestDataMapperProvider);

      // The URL variant takes only the service and its own mapper, with no token or OAuth manager.
      this.provideAdvertsUrlDataStoreProvider =
          RedemptionActivityModule_ProvideAdvertsUrlDataStoreFactory.create(
              redemptionActivityModule,
              provideRedemptionServiceProvider,
              provideAdvertsUrlDataMapperProvider);

      // The repository joins both adverts data stores; the module then exposes it as the
      // AdvertRepository interface.
      this.advertRepositoryImplProvider =
          AdvertRepositoryImpl_Factory.create(
              provideAdvertsIdDataStoreProvider,
              provideAdvertsUrlDataStoreProvider);

      this.provideAdvertRepositoryProvider =
          RedemptionActivityModule_ProvideAdvertRepositoryFactory.create(
              redemptionActivityModule, advertRepositoryImplProvider);

      this.provideAdvertsLoaderProvider =
          RedemptionActivityModule_ProvideAdvertsLoaderFactory.create(
              redemptionActivityModule,
              contextProvider,
              provideAdvertRepositoryProvider);

      // No-op members injector: nothing is injected into a request model's fields after it is
      // constructed.
      this.advertsRequestModelProvider =
          AdvertsRequestModel_Factory.create(MembersInjectors.<AdvertsRequestModel>noOp());

      // Adverts flow: the repository feeds the loader, and the presenter combines the loader with
      // the request model provider and Context.
      this.advertsPresenterImplProvider =
          AdvertsPresenterImpl_Factory.create(
              contextProvider, provideAdvertsLoaderProvider, advertsRequestModelProvider);

      this.provideAdvertsPresenterProvider =
          RedemptionActivityModule_ProvideAdvertsPresenterFactory.create(
              redemptionActivityModule, advertsPresenterImplProvider);

      // The check-refresh store adds the I2 token provider to the authenticated set; its loader
      // and CheckVasPresenterImpl then follow the same shape as the adverts flow.
      this.provideCheckRefreshDataStoreProvider =
          RedemptionActivityModule_ProvideCheckRefreshDataStoreFactory.create(
              redemptionActivityModule,
              contextProvider,
              provideRedemptionServiceProvider,
              provideAccessTokenDataProvider2,
              provideI2TokenProvider,
              provideOAuthManagerProvider,
              provideCheckRefreshDataMapperProvider,
              provideBadRequestDataMapperProvider);

      this.provideCheckRefreshLoaderProvider =
          RedemptionActivityModule_ProvideCheckRefreshLoaderFactory.create(
              redemptionActivityModule,
              contextProvider,
              provideCheckRefreshDataStoreProvider);

      this.checkVasRequestModelProvider =
          CheckVasRequestModel_Factory.create(MembersInjectors.<CheckVasRequestModel>noOp());

      this.checkVasPresenterImplProvider =
          CheckVasPresenterImpl_Factory.create(
              contextProvider, provideCheckRefreshLoaderProvider, checkVasRequestModelProvider);

      this.provideCheckVasPresenterProvider =
          RedemptionActivityModule_ProvideCheckVasPresenterFactory.create(
              redemptionActivityModule, checkVasPresenterImplProvider);

      // Takes the same inputs as the check-refresh store, apart from its own mapper.
      this.providePaymentStartDataStoreProvider =
          RedemptionActivityModule_ProvidePaymentStartDataStoreFactory.create(
              redemptionActivityModule,
              contextProvider,
              provideRedemptionServiceProvider,
              provideAccessTokenDataProvider2,
              provideI2TokenProvider,
              provideOAuthManagerProvider,
              providePaymentStartDataMapperProvider,
              provideBadRequestDataMapperProvider);

      this.providePaymentStartLoaderProvider =
          RedemptionActivityModule_ProvidePaymentStartLoaderFactory.create(
              redemptionActivityModule,
              contextProvider,
              providePaymentStartDataStoreProvider);

      this.paymentStartRequestModelProvider =
          PaymentStartRequestModel_Factory.create(MembersInjectors.<PaymentStartRequestModel>noOp());

      // Unlike the other presenters here, this one takes no Context but does take the uncached
      // Handler provider.
      this.paymentStartPresenterImplProvider =
          PaymentStartPresenterImpl_Factory.create(
              providePaymentStartLoaderProvider,
              paymentStartRequestModelProvider,
              provideHandlerProvider);

      // Exposed as PaymentStartPresenter under the OlxGold name the module uses.
      this.provideOlxGoldPaymentPresenterProvider =
          RedemptionActivityModule_ProvideOlxGoldPaymentPresenterFactory.create(
              redemptionActivityModule, paymentStartPresenterImplProvider);

      // The billing presenter combines the Context, the uncached IabHelper provider and the cached
      // config.
      this.inAppBillingPresenterImplProvider =
          InAppBillingPresenterImpl_Factory.create(
              contextProvider, provideIabHelperProvider, provideRedemptionConfigProvider);

      this.provideInAppBillingPresenterProvider =
          RedemptionActivityModule_ProvideInAppBillingPresenterFactory.create(
              redemptionActivityModule, inAppBillingPresenterImplProvider);

      // Top-level presenter built from the four presenter providers above plus config and the
      // transaction cache; one get() builds every flow chain beneath it.
      this.expressRefreshPresenterImplProvider =
          ExpressRefreshPresenterImpl_Factory.create(
              provideRedemptionConfigProvider,
              provideAdvertsPresenterProvider,
              provideCheckVasPresenterProvider,
              provideOlxGoldPaymentPresenterProvider,
              provideInAppBillingPresenterProvider,
              provideTransactionCacheProvider);

      this.provideExpressRefreshPresenterProvider =
          RedemptionActivityModule_ProvideExpressRefreshPresenterFactory.create(
              redemptionActivityModule, expressRefreshPresenterImplProvider);

      // Fills the fragment's injected members from four providers: presenter, listener, Picasso
      // and Handler.
      this.expressRefreshFragmentMembersInjector =
          ExpressRefreshFragment_MembersInjector.create(
              provideExpressRefreshPresenterProvider,
              provideInAppRedemptionListenerProvider,
              providePicassoInstanceProvider,
              provideHandlerProvider);
    }

    /**
     * Call once the fragment exists; each call pulls values from the providers again, and of the
     * four only Picasso comes from a cache.
     */
    @Override
    public void inject(ExpressRefreshFragment fragment) {
      expressRefreshFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Collects the required inputs; setters return the builder for chaining and reject null through
   * Preconditions, so a dependency that was never set surfaces only at build.
   */
  public static final class Builder {
    private OAuthApiModule oAuthApiModule;

    private OpenApiModule openApiModule;

    private RedemptionModule redemptionModule;

    private DataModule dataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks RedemptionModule, OpenApiModule, DataModule, OAuthApiModule and AppComponent in that
     * order and reports the first one missing; for example, with only dataModule unset the message
     * is "olx.data.DataModule must be set".
     */
    public RedemptionComponent build() {
      if (redemptionModule == null) {
        throw new IllegalStateException(
            RedemptionModule.class.getCanonicalName() + " must be set");
      }
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (oAuthApiModule == null) {
        throw new IllegalStateException(
            OAuthApiModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRedemptionComponent(this);
    }

    public Builder oAuthApiModule(OAuthApiModule oAuthApiModule) {
      this.oAuthApiModule = Preconditions.checkNotNull(oAuthApiModule);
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
     * Supplies the Context that contextProvider forwards on every get().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
