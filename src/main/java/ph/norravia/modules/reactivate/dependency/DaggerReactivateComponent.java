/*
 * Builds the reactivate object graph. Builder collects the modules and the AppComponent, build
 * checks them, and initialize wires each provider from the providers it depends on: the app
 * context, then cookie jar, shared preferences, access token, OAuth interceptor, HTTP client and
 * RestAdapter, then the reactivate and OAuth services. Providers wrapped in DoubleCheck create
 * their object on the first get and reuse it for the component's life; the others call their
 * module method on every get. plusActivityComponent opens a subcomponent that reads these
 * providers to build a presenter chain and inject it into an OLXMyAdActionsController.
 */
package ph.norravia.modules.reactivate.dependency;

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

import ph.norravia.data.OLXMyAdActionsController;
import ph.norravia.data.OLXMyAdActionsController_MembersInjector;
import ph.norravia.modules.reactivate.data.contacts.OpenApiReactivateService;
import ph.norravia.modules.reactivate.data.datasource.openapi.OpenApiReactivateBadRequestDataMapper;
import ph.norravia.modules.reactivate.data.datasource.openapi.ReactivateDataStore;
import ph.norravia.modules.reactivate.data.models.request.ReactivateRequestModel;
import ph.norravia.modules.reactivate.data.models.request.ReactivateRequestModel_Factory;
import ph.norravia.modules.reactivate.interactors.ReactivateLoader;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenter;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenterImpl;
import ph.norravia.modules.reactivate.presentation.presenters.ReactivatePresenterImpl_Factory;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * DI Component built from ReactivateModule, DataModule, OpenApiModule and OAuthApiModule,
 * giving the activity level component access to the reactivate data store.
 */

public final class DaggerReactivateComponent implements ReactivateComponent {
  /**
   * Each provider field is written once in initialize and is read afterwards by the inner activity
   * component as well.
   */
  private Provider<Client> provideApiClientProvider;

  private Provider<RestAdapter> provideAdapterProvider;

  private Provider<OpenApiReactivateService> provideOpenApiReactivateServiceProvider;

  private Provider<Preference<String>> provideAccessTokenDataProvider;

  /**
   * String form of the access token, derived through ReactivateModule from the Preference provider
   * declared above it.
   */
  private Provider<String> reactivateAccessTokenDataProvider;

  private Provider<OAuthOlxService> provideOAuthServiceProvider;

  private Provider<String> provideOAuthApiVersionProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OAuthManager> provideOAuthManagerProvider;

  private Provider<ApiToDataMapper> provideReactivateDataMapperProvider;

  private Provider<OpenApiReactivateBadRequestDataMapper> provideBadRequestDataMapperProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  /**
   * Instances come only from Builder.build, which has already checked the required parts.
   */
  private DaggerReactivateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields it receives as they are at
   * that moment. Moving a line above the line that assigns its dependency would pass a null
   * provider onward.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Bridge to AppComponent.context that is not cached, so every get asks the AppComponent again.
    // A null context becomes a NullPointerException carrying the message below.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck gives one cookie jar per component; it is created on the first get and shared by
    // the single HTTP client.
    this.provideCookieJarProvider = DoubleCheck.provider(
        OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));

    // Unscoped, so each get calls the DataModule method again.
    this.provideSharedPreferencesProvider =
        DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);

    this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory
        .create(builder.dataModule, provideSharedPreferencesProvider);

    // The access token preference feeds three consumers: the OAuth interceptor, the OAuth manager
    // and the String token provider below.
    this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory
        .create(builder.dataModule, provideOlxSharedPreferencesProvider);

    this.provideOAuthInterceptorProvider = DoubleCheck.provider(
        OAuthApiModule_ProvideOAuthInterceptorFactory
            .create(builder.oAuthApiModule, provideAccessTokenDataProvider));

    // The one HTTP client combines the cookie jar and the OAuth interceptor, so both apply to
    // calls made through the adapter built on it.
    this.provideApiClientProvider =
        DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule,
            provideCookieJarProvider,
            provideOAuthInterceptorProvider));

    // A single RestAdapter is shared by the reactivate service and the OAuth service.
    this.provideAdapterProvider = DoubleCheck.provider(
        OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, provideApiClientProvider));

    this.provideOpenApiReactivateServiceProvider =
        DoubleCheck.provider(ReactivateModule_ProvideOpenApiReactivateServiceFactory
            .create(builder.reactivateModule, provideAdapterProvider));

    // Unscoped, so the String is produced again from the preference provider on each get rather
    // than fixed at first use.
    this.reactivateAccessTokenDataProvider = ReactivateModule_ProvideAccessTokenDataFactory
        .create(builder.reactivateModule, provideAccessTokenDataProvider);

    this.provideOAuthServiceProvider =
        DoubleCheck.provider(OAuthApiModule_ProvideOAuthServiceFactory
            .create(builder.oAuthApiModule, provideAdapterProvider));

    this.provideOAuthApiVersionProvider = DoubleCheck.provider(
        OAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.oAuthApiModule));

    // Unscoped Gson. Its only consumer here is the OAuth manager, which is a singleton and so
    // keeps the instance it received first.
    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);

    // Needs the OAuth service, API version, Gson and token preference, and all of them must
    // already be assigned above.
    this.provideOAuthManagerProvider = DoubleCheck.provider(
        OAuthApiModule_ProvideOAuthManagerFactory.create(builder.oAuthApiModule,
            provideOAuthServiceProvider,
            provideOAuthApiVersionProvider,
            provideGsonProvider,
            provideAccessTokenDataProvider));

    // Both mappers are singletons per component, so every data store the activity component builds
    // shares the same two mapper instances.
    this.provideReactivateDataMapperProvider =
        DoubleCheck.provider(ReactivateModule_ProvideReactivateDataMapperFactory
            .create(builder.reactivateModule));

    this.provideBadRequestDataMapperProvider = DoubleCheck.provider(
        ReactivateModule_ProvideBadRequestDataMapperFactory.create(builder.reactivateModule));
  }

  /**
   * Delegates to the bridge provider, so it returns whatever AppComponent.context gives at the
   * time of the call.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  /**
   * Each call returns a new subcomponent with its own unscoped providers, while the DoubleCheck
   * singletons of this component stay shared among all of them.
   */
  @Override
  public ReactivateActivityComponent plusActivityComponent() {
    return new ReactivateActivityComponentImpl();
  }

  /**
   * Collects the parts for build. OpenApiModule, DataModule, OAuthApiModule and AppComponent are
   * required, and ReactivateModule is optional.
   */
  public static final class Builder {
    private OAuthApiModule oAuthApiModule;

    private OpenApiModule openApiModule;

    private ReactivateModule reactivateModule;

    private DataModule dataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The checks run in this order, so the first missing part is the one reported. For example,
     * with both OpenApiModule and DataModule unset, the message names OpenApiModule.
     */
    public ReactivateComponent build() {
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (oAuthApiModule == null) {
        throw new IllegalStateException(OAuthApiModule.class.getCanonicalName() + " must be set");
      }
      // A missing ReactivateModule is filled with a default instance instead of failing.
      if (this.reactivateModule == null) {
        this.reactivateModule = new ReactivateModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReactivateComponent(this);
    }


    /**
     * Each setter rejects null at once through checkNotNull, so a null argument fails at the
     * setter call rather than in build. Calling a setter twice keeps the last value.
     */
    public Builder oAuthApiModule(OAuthApiModule oAuthApiModule) {
      this.oAuthApiModule = Preconditions.checkNotNull(oAuthApiModule);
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
   * A non-static inner class, so its providers are built on top of the enclosing component's
   * provider fields.
   */
  private final class ReactivateActivityComponentImpl implements ReactivateActivityComponent {
    private final ReactivateActivityModule reactivateActivityModule;

    private MembersInjector<OLXMyAdActionsController> oLXMyAdActionsControllerMembersInjector;

    private Provider<ReactivateDataStore> provideReactivateDataStoreProvider;

    private Provider<ReactivateLoader> provideReactivateLoaderProvider;

    private Provider<ReactivateRequestModel> reactivateRequestModelProvider;

    private Provider<ReactivatePresenterImpl> reactivatePresenterImplProvider;

    private Provider<ReactivatePresenter> provideReactivatePresenterProvider;

    /**
     * Each subcomponent gets a new ReactivateActivityModule. That module has no fields, so it
     * serves only as the receiver for the factories.
     */
    private ReactivateActivityComponentImpl() {
      this.reactivateActivityModule = new ReactivateActivityModule();

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Unscoped, so every get builds a new OpenApiReactivateDataStore. The service, OAuth manager
      // and mappers passed into it are the parent's singletons.
      this.provideReactivateDataStoreProvider =
          ReactivateActivityModule_ProvideReactivateDataStoreFactory
              .create(reactivateActivityModule, contextProvider, provideOpenApiReactivateServiceProvider, reactivateAccessTokenDataProvider, provideOAuthManagerProvider, provideReactivateDataMapperProvider, provideBadRequestDataMapperProvider);

      // Each loader gets its own new data store from the provider above.
      this.provideReactivateLoaderProvider = ReactivateActivityModule_ProvideReactivateLoaderFactory
          .create(reactivateActivityModule, contextProvider, provideReactivateDataStoreProvider);

      // With a no-op members injector, get simply returns a new request model each time.
      this.reactivateRequestModelProvider =
          ReactivateRequestModel_Factory.create(MembersInjectors.<ReactivateRequestModel>noOp());

      this.reactivatePresenterImplProvider = ReactivatePresenterImpl_Factory
          .create(contextProvider, provideReactivateLoaderProvider, reactivateRequestModelProvider);

      this.provideReactivatePresenterProvider =
          ReactivateActivityModule_ProvideReactivatePresenterFactory
              .create(reactivateActivityModule, reactivatePresenterImplProvider);

      // The presenter provider is read only when injectMembers runs, not at this point.
      this.oLXMyAdActionsControllerMembersInjector = OLXMyAdActionsController_MembersInjector
          .create(provideReactivatePresenterProvider);
    }


    /**
     * Each inject asks the presenter provider afresh, and no provider in that chain, down to the
     * data store, is wrapped in DoubleCheck.
     */
    @Override
    public void inject(OLXMyAdActionsController olxMyAdActionsController) {
      oLXMyAdActionsControllerMembersInjector.injectMembers(olxMyAdActionsController);
    }
  }
}
