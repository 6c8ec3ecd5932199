/*
 * Builds the dependency graph for the user profile screens in two levels. The outer component
 * holds the application-wide providers, and each activity-level call creates an inner subcomponent
 * that reads those same provider fields to put presenters into fragments. Builder validates the
 * modules and then calls initialize, which wires the providers from the bottom up. The chain runs
 * from context, through cookies, preferences and the access token, to the HTTP client, the
 * RestAdapter and the services, and ends with the OAuth manager and the mappers. Providers wrapped
 * in DoubleCheck hand out one instance per component; the unwrapped ones call through on every
 * get().
 */
package ph.norravia.dependency;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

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
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.AdTipsDataStore;
import olx.modules.userprofile.data.datasource.openapi.ViewProfileDataStore;
import olx.modules.userprofile.data.datasource.openapi.ViewUserAdsDataStore;
import olx.modules.userprofile.data.models.request.AdTipsRequestModel;
import olx.modules.userprofile.data.models.request.AdTipsRequestModel_Factory;
import olx.modules.userprofile.data.models.request.ViewProfileRequestModel;
import olx.modules.userprofile.data.models.request.ViewProfileRequestModel_Factory;
import olx.modules.userprofile.data.models.request.ViewUserAdsRequestModel;
import olx.modules.userprofile.data.models.request.ViewUserAdsRequestModel_Factory;
import olx.modules.userprofile.dependency.UserProfileActivityComponent;
import olx.modules.userprofile.dependency.UserProfileActivityModule;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideAdTipsDataStoreFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideAdTipsLoaderFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideAdTipsPresenterFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideViewProfileDataStoreFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideViewProfileLoaderFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideViewProfilePresenterFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideViewUserAdsDataStoreFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideViewUserAdsLoaderFactory;
import olx.modules.userprofile.dependency.UserProfileActivityModule_ProvideViewUserAdsPresenterFactory;
import olx.modules.userprofile.dependency.UserProfileModule;
import olx.modules.userprofile.dependency.UserProfileModule_ProvideAccessTokenDataFactory;
import olx.modules.userprofile.dependency.UserProfileModule_ProvideAdTipsDataMapperFactory;
import olx.modules.userprofile.dependency.UserProfileModule_ProvideBadRequestDataMapperFactory;
import olx.modules.userprofile.dependency.UserProfileModule_ProvideOpenApiUserProfileServiceFactory;
import olx.modules.userprofile.dependency.UserProfileModule_ProvideViewProfileDataMapperFactory;
import olx.modules.userprofile.dependency.UserProfileModule_ProvideViewUserAdsDataMapperFactory;
import olx.modules.userprofile.domain.interactors.AdTipsLoader;
import olx.modules.userprofile.domain.interactors.ViewProfileLoader;
import olx.modules.userprofile.domain.interactors.ViewUserAdsLoader;
import olx.modules.userprofile.presentation.presenters.AdTipsPresenter;
import olx.modules.userprofile.presentation.presenters.AdTipsPresenterImpl;
import olx.modules.userprofile.presentation.presenters.AdTipsPresenterImpl_Factory;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenter;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenterImpl;
import olx.modules.userprofile.presentation.presenters.ViewProfilePresenterImpl_Factory;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenter;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenterImpl;
import olx.modules.userprofile.presentation.presenters.ViewUserAdsPresenterImpl_Factory;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;
import ph.norravia.fragments.advert.OLXAppBaseAdFragment;
import ph.norravia.fragments.advert.OLXAppBaseAdFragment_MembersInjector;
import ph.norravia.modules.profile.fragments.OLXUserProfileFragment;
import ph.norravia.modules.profile.fragments.OLXUserProfileFragment_MembersInjector;
import ph.norravia.modules.profile.fragments.OlxUserAdsFragment;
import ph.norravia.modules.profile.fragments.OlxUserAdsFragment_MembersInjector;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Holds one Provider per binding. Every field is assigned only in initialize, so none is null once
 * the constructor has returned.
 */
public final class DaggerOlxPhUserProfileComponent implements OlxPhUserProfileComponent {
  /**
   * Unscoped: each get() asks the app component for its context again instead of keeping the first
   * result.
   */
  private Provider<Context> contextProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  /**
   * The access token as a typed preference. It feeds the OAuth interceptor and the OAuth manager
   * directly, and it is also the input from which provideAccessTokenDataProvider2 derives a
   * String.
   */
  private Provider<Preference<String>> provideAccessTokenDataProvider;

  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

  private Provider<Client> provideApiClientProvider;

  private Provider<RestAdapter> provideAdapterProvider;

  private Provider<OpenApiUserProfileService> provideOpenApiUserProfileServiceProvider;

  /**
   * A String binding that UserProfileModule derives from the Preference<String> above. The
   * trailing 2 only keeps it apart from the field with the same base name.
   */
  private Provider<String> provideAccessTokenDataProvider2;

  private Provider<OlxPhOAuthService> provideOAuthServiceProvider;

  private Provider<String> provideOAuthApiVersionProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OAuthManager> provideOAuthManagerProvider;

  /**
   * These four mapper fields share the declared type ApiToDataMapper. Which mapper a data store
   * receives depends on its argument position in the subcomponent's initialize, not on the type.
   */
  private Provider<ApiToDataMapper> provideViewProfileDataMapperProvider;

  private Provider<ApiToDataMapper> provideBadRequestDataMapperProvider;

  private Provider<ApiToDataMapper> provideViewUserAdsDataMapperProvider;

  private Provider<ApiToDataMapper> provideAdTipsDataMapperProvider;

  /**
   * Private, so only Builder.build() can create the component, and only after its module checks
   * pass. The assert runs only when the JVM has assertions enabled.
   */
  private DaggerOlxPhUserProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory is handed providers assigned earlier in this method, so
   * moving an assignment above one it depends on would pass a field that is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider =
        new Factory<Context>() {
          // Copied from the builder when initialize runs, so this provider keeps that app
          // component even if the builder is changed later.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // If the app component returns null, this throws NullPointerException with the given
            // message, because the binding is not marked nullable.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Wrapped in DoubleCheck, so the HTTP client built below and any later caller share one cookie
    // jar per component.
    this.provideCookieJarProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));

    // Not wrapped in DoubleCheck. Each get() on the preferences chain, down to the access token,
    // calls the data module's provide methods again.
    this.provideSharedPreferencesProvider =
        DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);

    this.provideOlxSharedPreferencesProvider =
        DataModule_ProvideOlxSharedPreferencesFactory.create(
            builder.dataModule, provideSharedPreferencesProvider);

    this.provideAccessTokenDataProvider =
        DataModule_ProvideAccessTokenDataFactory.create(
            builder.dataModule, provideOlxSharedPreferencesProvider);

    // Built once per component and given the access-token provider rather than a fixed token
    // value.
    this.provideOAuthInterceptorProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(
                builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));

    // Combines the single cookie jar with the single OAuth interceptor. Every service built below
    // sits on this one client.
    this.provideApiClientProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideApiClientFactory.create(
                builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));

    // One RestAdapter per component, which the user profile service and the OAuth service both
    // use.
    this.provideAdapterProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideAdapterFactory.create(
                builder.openApiModule, provideApiClientProvider));

    this.provideOpenApiUserProfileServiceProvider =
        DoubleCheck.provider(
            UserProfileModule_ProvideOpenApiUserProfileServiceFactory.create(
                builder.userProfileModule, provideAdapterProvider));

    this.provideAccessTokenDataProvider2 =
        UserProfileModule_ProvideAccessTokenDataFactory.create(
            builder.userProfileModule, provideAccessTokenDataProvider);

    this.provideOAuthServiceProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(
                builder.olxPhOAuthApiModule, provideAdapterProvider));

    // Depends only on the OAuth module, so the version string is computed once and then reused.
    this.provideOAuthApiVersionProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(
                builder.olxPhOAuthApiModule));

    // Not wrapped in DoubleCheck, so each get() calls the data module's Gson method again.
    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);

    // The OAuth manager takes the typed token preference, not the derived String that the data
    // stores use.
    this.provideOAuthManagerProvider =
        DoubleCheck.provider(
            OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(
                builder.olxPhOAuthApiModule,
                provideOAuthServiceProvider,
                provideOAuthApiVersionProvider,
                provideGsonProvider,
                provideAccessTokenDataProvider));

    this.provideViewProfileDataMapperProvider =
        DoubleCheck.provider(
            UserProfileModule_ProvideViewProfileDataMapperFactory.create(
                builder.userProfileModule));

    // One bad-request mapper per component. All three data stores in the subcomponent receive this
    // same provider alongside their own result mapper.
    this.provideBadRequestDataMapperProvider =
        DoubleCheck.provider(
            UserProfileModule_ProvideBadRequestDataMapperFactory.create(
                builder.userProfileModule));

    this.provideViewUserAdsDataMapperProvider =
        DoubleCheck.provider(
            UserProfileModule_ProvideViewUserAdsDataMapperFactory.create(
                builder.userProfileModule));

    this.provideAdTipsDataMapperProvider =
        DoubleCheck.provider(
            UserProfileModule_ProvideAdTipsDataMapperFactory.create(builder.userProfileModule));
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  /**
   * The returned subcomponent has no bindings of its own, and its inject(Fragment) leaves the
   * fragment's fields as they are.
   */
  @Override
  public UserProfileActivityComponent plusActivityComponent() {
    return new UserProfileActivityComponentImpl();
  }

  /**
   * Each call makes a new subcomponent, so its unscoped presenters and data stores are not shared
   * between calls. The outer DoubleCheck providers, such as the client and the OAuth manager, are
   * shared.
   */
  @Override
  public OlxPhUserProfileActivityComponent plusOlxPhActivityComponent(
      ActivityModule activityModule) {
    return new OlxPhUserProfileActivityComponentImpl(activityModule);
  }

  /**
   * Collects the modules and the app component. Each setter returns the builder so that calls can
   * be chained before build().
   */
  public static final class Builder {
    private OlxPhOAuthApiModule olxPhOAuthApiModule;

    private OpenApiModule openApiModule;

    private UserProfileModule userProfileModule;

    private DataModule dataModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in this order: open API, data, OAuth, then the app component. For example, if
     * all modules are set but the app component is not, this throws IllegalStateException with the
     * message "olx.presentation.dependency.components.AppComponent must be set".
     */
    public OlxPhUserProfileComponent build() {
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (olxPhOAuthApiModule == null) {
        throw new IllegalStateException(
            OlxPhOAuthApiModule.class.getCanonicalName() + " must be set");
      }
      // UserProfileModule is the only optional input and falls back to a default instance built
      // with its no-argument constructor.
      if (userProfileModule == null) {
        this.userProfileModule = new UserProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOlxPhUserProfileComponent(this);
    }

    /**
     * Each setter rejects null at once, so build() only has to detect modules that were never set.
     * Calling a setter twice keeps the last value.
     */
    public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
      this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
      return this;
    }

    public Builder openApiModule(OpenApiModule openApiModule) {
      this.openApiModule = Preconditions.checkNotNull(openApiModule);
      return this;
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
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
   * Fulfils the plain activity-component contract without wiring anything.
   */
  private final class UserProfileActivityComponentImpl implements UserProfileActivityComponent {
    private UserProfileActivityComponentImpl() {}

    @Override
    public void inject(Fragment fragment) {
      MembersInjectors.<Fragment>noOp().injectMembers(fragment);
    }
  }

  /**
   * A non-static inner class, so its initialize reads the outer component's provider fields
   * directly and shares their DoubleCheck instances.
   */
  private final class OlxPhUserProfileActivityComponentImpl
      implements OlxPhUserProfileActivityComponent {
    private final ActivityModule activityModule;

    /**
     * Always created here with its no-argument constructor; callers cannot supply their own.
     */
    private final UserProfileActivityModule userProfileActivityModule;

    private MembersInjector<OLXAppBaseAdFragment> oLXAppBaseAdFragmentMembersInjector;

    private MembersInjector<OLXUserProfileFragment> oLXUserProfileFragmentMembersInjector;

    private MembersInjector<OlxUserAdsFragment> olxUserAdsFragmentMembersInjector;

    private Provider<ViewProfileDataStore> provideViewProfileDataStoreProvider;

    private Provider<ViewProfileLoader> provideViewProfileLoaderProvider;

    private Provider<ViewProfileRequestModel> viewProfileRequestModelProvider;

    private Provider<ViewProfilePresenterImpl> viewProfilePresenterImplProvider;

    private Provider<ViewProfilePresenter> provideViewProfilePresenterProvider;

    private Provider<ViewUserAdsDataStore> provideViewUserAdsDataStoreProvider;

    private Provider<ViewUserAdsLoader> provideViewUserAdsLoaderProvider;

    private Provider<ViewUserAdsRequestModel> viewUserAdsRequestModelProvider;

    private Provider<ViewUserAdsPresenterImpl> viewUserAdsPresenterImplProvider;

    private Provider<ViewUserAdsPresenter> provideViewUserAdsPresenterProvider;

    private Provider<AdTipsDataStore> provideAdTipsDataStoreProvider;

    private Provider<AdTipsLoader> provideAdTipsLoaderProvider;

    private Provider<AdTipsRequestModel> adTipsRequestModelProvider;

    private Provider<AdTipsPresenterImpl> adTipsPresenterImplProvider;

    private Provider<AdTipsPresenter> provideAdTipsPresenterProvider;

    private OlxPhUserProfileActivityComponentImpl(ActivityModule activityModule) {
      // Rejects a null activity module before any wiring takes place.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.userProfileActivityModule = new UserProfileActivityModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The arguments are context, the profile service, the token String, the OAuth manager, this
      // chain's own mapper and the shared bad-request mapper. The user-ads and ad-tips stores
      // differ only in the fifth argument.
      this.provideViewProfileDataStoreProvider =
          UserProfileActivityModule_ProvideViewProfileDataStoreFactory.create(
              userProfileActivityModule,
              contextProvider,
              provideOpenApiUserProfileServiceProvider,
              provideAccessTokenDataProvider2,
              provideOAuthManagerProvider,
              provideViewProfileDataMapperProvider,
              provideBadRequestDataMapperProvider);

      this.provideViewProfileLoaderProvider =
          UserProfileActivityModule_ProvideViewProfileLoaderFactory.create(
              userProfileActivityModule, contextProvider, provideViewProfileDataStoreProvider);

      // Given a no-op members injector, so the request model is built by its constructor alone and
      // none of its fields are injected.
      this.viewProfileRequestModelProvider =
          ViewProfileRequestModel_Factory.create(MembersInjectors.<ViewProfileRequestModel>noOp());

      // The presenter implementation receives context, the loader provider and the request model
      // provider, in this order.
      this.viewProfilePresenterImplProvider =
          ViewProfilePresenterImpl_Factory.create(
              contextProvider, provideViewProfileLoaderProvider, viewProfileRequestModelProvider);

      // Passes the implementation through the module so that fragments receive the presenter
      // interface rather than the concrete class.
      this.provideViewProfilePresenterProvider =
          UserProfileActivityModule_ProvideViewProfilePresenterFactory.create(
              userProfileActivityModule, viewProfilePresenterImplProvider);

      this.provideViewUserAdsDataStoreProvider =
          UserProfileActivityModule_ProvideViewUserAdsDataStoreFactory.create(
              userProfileActivityModule,
              contextProvider,
              provideOpenApiUserProfileServiceProvider,
              provideAccessTokenDataProvider2,
              provideOAuthManagerProvider,
              provideViewUserAdsDataMapperProvider,
              provideBadRequestDataMapperProvider);

      this.provideViewUserAdsLoaderProvider =
          UserProfileActivityModule_ProvideViewUserAdsLoaderFactory.create(
              userProfileActivityModule, contextProvider, provideViewUserAdsDataStoreProvider);

      this.viewUserAdsRequestModelProvider =
          ViewUserAdsRequestModel_Factory.create(
              MembersInjectors.<ViewUserAdsRequestModel>noOp());

      this.viewUserAdsPresenterImplProvider =
          ViewUserAdsPresenterImpl_Factory.create(
              contextProvider, provideViewUserAdsLoaderProvider, viewUserAdsRequestModelProvider);

      this.provideViewUserAdsPresenterProvider =
          UserProfileActivityModule_ProvideViewUserAdsPresenterFactory.create(
              userProfileActivityModule, viewUserAdsPresenterImplProvider);

      this.provideAdTipsDataStoreProvider =
          UserProfileActivityModule_ProvideAdTipsDataStoreFactory.create(
              userProfileActivityModule,
              contextProvider,
              provideOpenApiUserProfileServiceProvider,
              provideAccessTokenDataProvider2,
              provideOAuthManagerProvider,
              provideAdTipsDataMapperProvider,
              provideBadRequestDataMapperProvider);

      this.provideAdTipsLoaderProvider =
          UserProfileActivityModule_ProvideAdTipsLoaderFactory.create(
              userProfileActivityModule, contextProvider, provideAdTipsDataStoreProvider);

      this.adTipsRequestModelProvider =
          AdTipsRequestModel_Factory.create(MembersInjectors.<AdTipsRequestModel>noOp());

      this.adTipsPresenterImplProvider =
          AdTipsPresenterImpl_Factory.create(
              contextProvider, provideAdTipsLoaderProvider, adTipsRequestModelProvider);

      this.provideAdTipsPresenterProvider =
          UserProfileActivityModule_ProvideAdTipsPresenterFactory.create(
              userProfileActivityModule, adTipsPresenterImplProvider);

      // The base ad fragment receives all three presenter providers. Their order must match the
      // parameter order of the injector's create method, because it is positional.
      this.oLXAppBaseAdFragmentMembersInjector =
          OLXAppBaseAdFragment_MembersInjector.create(
              provideViewProfilePresenterProvider,
              provideViewUserAdsPresenterProvider,
              provideAdTipsPresenterProvider);

      // The profile fragment needs only the view-profile presenter.
      this.oLXUserProfileFragmentMembersInjector =
          OLXUserProfileFragment_MembersInjector.create(provideViewProfilePresenterProvider);

      // The user-ads fragment needs only the user-ads presenter.
      this.olxUserAdsFragmentMembersInjector =
          OlxUserAdsFragment_MembersInjector.create(provideViewUserAdsPresenterProvider);
    }

    /**
     * Each inject overload hands the fragment to the injector built in initialize, so initialize
     * must have run first, which the constructor ensures.
     */
    @Override
    public void inject(OLXAppBaseAdFragment oLXAppBaseAdFragment) {
      oLXAppBaseAdFragmentMembersInjector.injectMembers(oLXAppBaseAdFragment);
    }

    @Override
    public void inject(OLXUserProfileFragment oLXUserProfileFragment) {
      oLXUserProfileFragmentMembersInjector.injectMembers(oLXUserProfileFragment);
    }

    @Override
    public void inject(OlxUserAdsFragment olxUserAdsFragment) {
      olxUserAdsFragmentMembersInjector.injectMembers(olxUserAdsFragment);
    }
  }
}
