/*
 * Builds the Dagger dependency graph for the ad-posting screens. A Builder collects the modules
 * and a parent app component, checks that the required ones are present and hands itself to the
 * constructor. The constructor wires outer providers for context, networking, OAuth, preferences,
 * geolocation and post-ad data mappers. Two inner subcomponent classes reuse those outer providers
 * and add per-fragment presenters, loaders and data stores. Their inject methods fill fragment
 * fields through member injectors. Each provider must be created after every provider it takes,
 * because a factory keeps the provider reference it was given.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.CookieJar;

import olx.data.DataModule;
import olx.data.DataModule_ProvideAccessTokenDataFactory;
import olx.data.DataModule_ProvideGsonFactory;
import olx.data.DataModule_ProvideOlxSharedPreferencesFactory;
import olx.data.DataModule_ProvideSharedPreferencesFactory;
import olx.data.preferences.OlxSharedPreferences;
import olx.data.preferences.Preference;
import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.geolocation.data.datasource.GetPlaceDataStoreFactory;
import olx.modules.geolocation.data.datasource.GetPlaceDataStoreFactory_Factory;
import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl;
import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl_Factory;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.dependency.GeolocationActivityModule;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideGetPlaceDataMapperFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvidePlaceRepositoryFactory;
import olx.modules.geolocation.dependency.GeolocationModule;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideGeolocationApiVersionFactory;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideGeolocationServiceFactory;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideLastLocationCacheFactory;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideAdapterFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideApiClientFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideCookieJarFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.ActivityModule;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.EventBusModule_ProvideEventBusFactory;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;
import ph.norravia.modules.jobqueue.JobQueueModule;
import ph.norravia.modules.jobqueue.JobQueueModule_ProvideJobManagerFactory;
import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.ConsumeAdSlotDataStore;
import ph.norravia.modules.postad.data.datasource.PriceSuggestionDataStore;
import ph.norravia.modules.postad.data.datasource.ReusedCategoriesDataStore;
import ph.norravia.modules.postad.data.models.request.ConsumeAdSlotRequest;
import ph.norravia.modules.postad.data.models.request.ConsumeAdSlotRequest_Factory;
import ph.norravia.modules.postad.data.models.request.PriceSuggestionRequest;
import ph.norravia.modules.postad.data.models.request.ReusedCategoriesRequest;
import ph.norravia.modules.postad.data.models.request.ReusedCategoriesRequest_Factory;
import ph.norravia.modules.postad.domain.interactors.ConsumeAdSlotLoader;
import ph.norravia.modules.postad.domain.interactors.PriceSuggestionLoader;
import ph.norravia.modules.postad.domain.interactors.ReusedCategoriesLoader;
import ph.norravia.modules.postad.presentation.presenters.AddingDataPresenter;
import ph.norravia.modules.postad.presentation.presenters.AutoSuggestCategoryPresenter;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenter;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenterImpl;
import ph.norravia.modules.postad.presentation.presenters.ConsumeAdSlotPresenterImpl_Factory;
import ph.norravia.modules.postad.presentation.presenters.GetLocationPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostAdPresenter;
import ph.norravia.modules.postad.presentation.presenters.PostadDependantParametersController;
import ph.norravia.modules.postad.presentation.presenters.PostadFormController;
import ph.norravia.modules.postad.presentation.presenters.PriceSuggestionPresenter;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenter;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenterImpl;
import ph.norravia.modules.postad.presentation.presenters.ReusedCategoriesPresenterImpl_Factory;
import ph.norravia.modules.postad.presentation.views.fragments.ConsumeAdSlotFragment;
import ph.norravia.modules.postad.presentation.views.fragments.ConsumeAdSlotFragment_MembersInjector;
import ph.norravia.modules.postad.presentation.views.fragments.PostAdCommunicationFragment;
import ph.norravia.modules.postad.presentation.views.fragments.PostAdCommunicationFragment_MembersInjector;
import ph.norravia.modules.postad.presentation.views.fragments.PostAdFragment;
import ph.norravia.modules.postad.presentation.views.fragments.PostAdFragment_MembersInjector;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * The providers held here are shared by every subcomponent created from one instance. Those
 * wrapped in DoubleCheck keep one object per DaggerPostAdComponent, so two components built from
 * separate build() calls never share those instances.
 */
public final class DaggerPostAdComponent implements PostAdComponent {
  /**
   * Not cached: each get() asks the parent app component for its context again.
   */
  private Provider<Context> contextProvider;
  private Provider<ExternalizableCache> provideLastLocationCacheProvider;
  private Provider<JobManager> provideJobManagerProvider;
  private Provider<EventBus> provideEventBusProvider;
  private Provider<CookieJar> provideCookieJarProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;
  /**
   * Preference holding the access token, read from the shared preferences chain; it feeds the
   * OAuth interceptor, the OAuth manager and provideAccessTokenDataProvider2.
   */
  private Provider<Preference<String>> provideAccessTokenDataProvider;
  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;
  private Provider<Client> provideApiClientProvider;
  private Provider<RestAdapter> provideAdapterProvider;
  private Provider<GeolocationService> provideGeolocationServiceProvider;
  private Provider<String> provideGeolocationApiVersionProvider;
  private Provider<OlxPhOAuthService> provideOAuthServiceProvider;
  private Provider<String> provideOAuthApiVersionProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<OAuthManager> provideOAuthManagerProvider;
  private Provider<ApiToDataMapper> provideOpenApiBadRequestDataMapperProvider;
  private Provider<PostAdService> providePostAdServiceProvider;
  /**
   * String form of the access token, derived by the post-ad module from
   * provideAccessTokenDataProvider; the reused-categories and consume-ad-slot data stores take
   * this one.
   */
  private Provider<String> provideAccessTokenDataProvider2;
  private Provider<ApiToDataMapper> provideReusedCategoriesDataMapperProvider;
  private Provider<ApiToDataMapper> provideBadRequestDataMapperProvider;
  private Provider<ApiToDataMapper> providePriceSuggestionDataMapperProvider;
  private Provider<ApiToDataMapper> provideConsumeAdSlotDataMapperDataMapperProvider;

  /**
   * Only build() calls this, after its own checks, so the builder is non-null here; the assert
   * runs only when assertions are enabled.
   */
  private DaggerPostAdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only public way to get a builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order follows dependencies: a factory's create() receives provider fields that are
   * already assigned, and a field still null at that point would be handed on as null. For
   * example, the cookie jar and OAuth interceptor must exist before the API client, the client
   * before the adapter, and the adapter before the geolocation, OAuth and post-ad services.
   */
  private void initialize(final Builder builder) {

    // The anonymous factory copies builder.appComponent into its own field once, so later setter
    // calls on the same builder do not change this component.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        // If the parent returns a null context, checkNotNull throws a NullPointerException with
        // this message instead of passing null to any module.
        return Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck caches the first object the wrapped factory returns and gives back that same
    // object on later get() calls, using double-checked locking.
    this.provideLastLocationCacheProvider = DoubleCheck.provider(GeolocationModule_ProvideLastLocationCacheFactory.create(builder.geolocationModule, contextProvider));
    this.provideJobManagerProvider = DoubleCheck.provider(JobQueueModule_ProvideJobManagerFactory.create(builder.jobQueueModule));
    this.provideEventBusProvider = DoubleCheck.provider(EventBusModule_ProvideEventBusFactory.create(builder.eventBusModule));
    this.provideCookieJarProvider = DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));
    // Unwrapped factories like this one call the module method on every get(); the shared
    // preferences provider feeds the wrapper preferences, which in turn feed the access-token
    // preference.
    this.provideSharedPreferencesProvider = DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);
    this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory.create(builder.dataModule, provideSharedPreferencesProvider);
    this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory.create(builder.dataModule, provideOlxSharedPreferencesProvider);
    // The interceptor is built once and keeps the token preference provider. The API client below
    // is built with it, so requests through the shared adapter pass through this interceptor.
    this.provideOAuthInterceptorProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));
    // The client combines the cookie jar and the OAuth interceptor. The adapter built from it is
    // then shared by the geolocation service, the OAuth service and the post-ad service.
    this.provideApiClientProvider = DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));
    this.provideAdapterProvider = DoubleCheck.provider(OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, provideApiClientProvider));
    this.provideGeolocationServiceProvider = DoubleCheck.provider(GeolocationModule_ProvideGeolocationServiceFactory.create(builder.geolocationModule, provideAdapterProvider));
    this.provideGeolocationApiVersionProvider = DoubleCheck.provider(GeolocationModule_ProvideGeolocationApiVersionFactory.create(builder.geolocationModule));
    this.provideOAuthServiceProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(builder.olxPhOAuthApiModule, provideAdapterProvider));
    this.provideOAuthApiVersionProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.olxPhOAuthApiModule));
    // Unscoped, so the Gson module method runs each time the OAuth manager's factory asks for one.
    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);
    // The OAuth manager draws on four providers: OAuth service, OAuth API version, Gson and the
    // token preference. Being cached, every data store in both subcomponents gets this same
    // manager.
    this.provideOAuthManagerProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(builder.olxPhOAuthApiModule, provideOAuthServiceProvider, provideOAuthApiVersionProvider, provideGsonProvider, provideAccessTokenDataProvider));
    this.provideOpenApiBadRequestDataMapperProvider = DoubleCheck.provider(OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory.create(builder.openApiModule));
    this.providePostAdServiceProvider = DoubleCheck.provider(PostAdModule_ProvidePostAdServiceFactory.create(builder.postAdModule, provideAdapterProvider));
    // Unscoped: each get() calls the post-ad module again, which reads from the token preference
    // provider.
    this.provideAccessTokenDataProvider2 = PostAdModule_ProvideAccessTokenDataFactory.create(builder.postAdModule, provideAccessTokenDataProvider);
    this.provideReusedCategoriesDataMapperProvider = DoubleCheck.provider(PostAdModule_ProvideReusedCategoriesDataMapperFactory.create(builder.postAdModule));
    this.provideBadRequestDataMapperProvider = DoubleCheck.provider(PostAdModule_ProvideBadRequestDataMapperFactory.create(builder.postAdModule));
    this.providePriceSuggestionDataMapperProvider = DoubleCheck.provider(PostAdModule_ProvidePriceSuggestionDataMapperFactory.create(builder.postAdModule));
    this.provideConsumeAdSlotDataMapperDataMapperProvider = DoubleCheck.provider(PostAdModule_ProvideConsumeAdSlotDataMapperDataMapperFactory.create(builder.postAdModule));
  }

  /**
   * Each call makes a new subcomponent with its own cached presenters and data stores, while outer
   * singletons such as the job manager and event bus stay shared.
   */
  @Override
  public PostAdFragmentComponent plusPostAdFragmentComponent(
      ActivityModule activityModule,
      PostAdFragmentModule postAdFragmentModule) {
    return new PostAdFragmentComponentImpl(activityModule, postAdFragmentModule);
  }

  /**
   * Returns a lighter subcomponent that can only inject the communication fragment with the shared
   * job manager and event bus.
   */
  @Override
  public PostAdCommunicationFragment.PostAdCommunicationFragmentComponent plusCommunicationComponent(
      ActivityModule activityModule) {
    return new PostAdCommunicationFragmentComponentImpl(activityModule);
  }

  /**
   * Collects modules before build(). Each setter rejects null at once with a NullPointerException
   * and returns the builder for chaining; calling a setter twice keeps the last module.
   */
  public static final class Builder {
    private GeolocationModule geolocationModule;
    private JobQueueModule jobQueueModule;
    private EventBusModule eventBusModule;
    private OpenApiModule openApiModule;
    private DataModule dataModule;
    private OlxPhOAuthApiModule olxPhOAuthApiModule;
    private PostAdModule postAdModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in field order, so with both the geolocation and job queue modules missing the
     * exception names the geolocation module. The event bus and post-ad modules are created here
     * when absent; all other modules and the app component must be set. Calling build() again
     * returns a second component with its own cached instances.
     */
    public PostAdComponent build() {
      if (geolocationModule == null) {
        throw new IllegalStateException(GeolocationModule.class.getCanonicalName() + " must be set");
      }
      if (jobQueueModule == null) {
        throw new IllegalStateException(JobQueueModule.class.getCanonicalName() + " must be set");
      }
      // Falls back to a new event bus module instead of failing.
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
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
      // Falls back to a new post-ad module instead of failing.
      if (postAdModule == null) {
        this.postAdModule = new PostAdModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostAdComponent(this);
    }

    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder jobQueueModule(JobQueueModule jobQueueModule) {
      this.jobQueueModule = Preconditions.checkNotNull(jobQueueModule);
      return this;
    }

    public Builder geolocationModule(GeolocationModule geolocationModule) {
      this.geolocationModule = Preconditions.checkNotNull(geolocationModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder openApiModule(OpenApiModule openApiModule) {
      this.openApiModule = Preconditions.checkNotNull(openApiModule);
      return this;
    }

    public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
      this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
      return this;
    }

    public Builder postAdModule(PostAdModule postAdModule) {
      this.postAdModule = Preconditions.checkNotNull(postAdModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Non-static inner class, so its initialize() reads the outer component's provider fields
   * directly; objects it caches live as long as this subcomponent.
   */
  private final class PostAdFragmentComponentImpl implements PostAdFragmentComponent {
    private final ActivityModule activityModule;
    private final PostAdFragmentModule postAdFragmentModule;
    private final GeolocationActivityModule geolocationActivityModule;
    private Provider<PostAdPresenter> providePostAdPresenterProvider;
    private Provider<GetPlaceRepository> providePlaceRepositoryProvider;
    private Provider<GetLocationPresenter> provideGetLocationPresenterProvider;
    private Provider<ReusedCategoriesDataStore> provideReusedCategoriesDataStoreProvider;
    private Provider<ReusedCategoriesLoader> provideReusedCategoriesLoaderProvider;
    private Provider<ReusedCategoriesRequest> reusedCategoriesRequestProvider;
    private Provider<ReusedCategoriesPresenterImpl> reusedCategoriesPresenterImplProvider;
    private Provider<ReusedCategoriesPresenter> provideReusedCategoriesPresenterProvider;
    private Provider<PostadFormController> providePostAdFormControllerProvider;
    private Provider<PostadDependantParametersController> providePostAdDependantsControllerProvider;
    private Provider<AddingDataPresenter> provideAddingDataPresenterProvider;
    private Provider<AutoSuggestCategoryPresenter> provideAutoSuggestCategoryPresenterProvider;
    private Provider<PriceSuggestionDataStore> providePriceSuggestionDataStoreProvider;
    private Provider<PriceSuggestionLoader> providePriceSuggestionLoaderProvider;
    private Provider<PriceSuggestionRequest> providePriceSuggestionRequestProvider;
    private Provider<PriceSuggestionPresenter> providePriceSuggestionPresenterProvider;
    private Provider<ConsumeAdSlotDataStore> provideConsumeAdSlotDataStoreProvider;
    private Provider<ConsumeAdSlotLoader> provideConsumeAdSlotLoaderProvider;
    private Provider<ConsumeAdSlotRequest> consumeAdSlotRequestProvider;
    private Provider<ConsumeAdSlotPresenterImpl> consumeAdSlotPresenterImplProvider;
    private Provider<ConsumeAdSlotPresenter> provideConsumeAdSlotPresenterProvider;
    private Provider<PostAdFragmentComponent> postAdFragmentComponentProvider;
    private Provider<DataStore> provideGetPlaceCloudDataStoreProvider;
    private Provider<ApiToDataMapper> provideGetPlaceDataMapperProvider;
    private Provider<GetPlaceDataStoreFactory> getPlaceDataStoreFactoryProvider;
    private Provider<GetPlaceRepositoryImpl> getPlaceRepositoryImplProvider;
    private MembersInjector<PostAdFragment> postAdFragmentMembersInjector;
    private MembersInjector<PostAdCommunicationFragment> postAdCommunicationFragmentMembersInjector;
    private MembersInjector<ConsumeAdSlotFragment> consumeAdSlotFragmentMembersInjector;

    private PostAdFragmentComponentImpl(
        ActivityModule activityModuleParam,
        PostAdFragmentModule postAdFragmentModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      this.postAdFragmentModule = Preconditions.checkNotNull(postAdFragmentModuleParam);
      // The geolocation activity module is not supplied by callers; each subcomponent creates its
      // own.
      this.geolocationActivityModule = new GeolocationActivityModule();
      initialize();
    }

    /**
     * As in the outer initialize(), each provider is created only after every provider it takes,
     * for example the place repository chain before the location presenter and the loaders before
     * their presenters.
     */
    private void initialize() {

      // Cached per subcomponent, so the post-ad fragment and the location presenter below receive
      // the same post-ad presenter.
      this.providePostAdPresenterProvider = DoubleCheck.provider(PostAdFragmentModule_ProvidePostAdPresenterFactory.create(postAdFragmentModule, contextProvider));
      this.provideGetPlaceDataMapperProvider = GeolocationActivityModule_ProvideGetPlaceDataMapperFactory.create(geolocationActivityModule);
      // The cloud place data store draws on the outer geolocation service, API version, OAuth
      // manager and bad-request mapper plus a local place mapper; it is not cached, so each get()
      // builds a new one.
      this.provideGetPlaceCloudDataStoreProvider = GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory.create(geolocationActivityModule, contextProvider, provideGeolocationServiceProvider, provideGeolocationApiVersionProvider, provideOAuthManagerProvider, provideGetPlaceDataMapperProvider, provideOpenApiBadRequestDataMapperProvider);
      // The noOp members injector means no field injection runs on the factory object after its
      // constructor.
      this.getPlaceDataStoreFactoryProvider = GetPlaceDataStoreFactory_Factory.create(MembersInjectors.<GetPlaceDataStoreFactory>noOp(), contextProvider, provideGetPlaceCloudDataStoreProvider);
      this.getPlaceRepositoryImplProvider = GetPlaceRepositoryImpl_Factory.create(getPlaceDataStoreFactoryProvider);
      // Unscoped chain: each get() builds a new repository over a new data store factory.
      this.providePlaceRepositoryProvider = GeolocationActivityModule_ProvidePlaceRepositoryFactory.create(geolocationActivityModule, getPlaceRepositoryImplProvider);
      // The location presenter is built from context, the post-ad presenter, the job manager, the
      // event bus, the last-location cache and the place repository, and is cached per
      // subcomponent.
      this.provideGetLocationPresenterProvider = DoubleCheck.provider(PostAdFragmentModule_ProvideGetLocationPresenterFactory.create(postAdFragmentModule, contextProvider, providePostAdPresenterProvider, provideJobManagerProvider, provideEventBusProvider, provideLastLocationCacheProvider, providePlaceRepositoryProvider));
      // Takes the access token as a String through provideAccessTokenDataProvider2 together with
      // the OAuth manager and two mappers; unscoped, so a new data store comes with each loader.
      this.provideReusedCategoriesDataStoreProvider = PostAdFragmentModule_ProvideReusedCategoriesDataStoreFactory.create(postAdFragmentModule, contextProvider, providePostAdServiceProvider, provideAccessTokenDataProvider2, provideOAuthManagerProvider, provideReusedCategoriesDataMapperProvider, provideBadRequestDataMapperProvider);
      this.provideReusedCategoriesLoaderProvider = PostAdFragmentModule_ProvideReusedCategoriesLoaderFactory.create(postAdFragmentModule, contextProvider, provideReusedCategoriesDataStoreProvider);
      this.reusedCategoriesRequestProvider = ReusedCategoriesRequest_Factory.create(MembersInjectors.<ReusedCategoriesRequest>noOp());
      // Presenter built through its injectable constructor from context, the loader and a new
      // request object.
      this.reusedCategoriesPresenterImplProvider = ReusedCategoriesPresenterImpl_Factory.create(contextProvider, provideReusedCategoriesLoaderProvider, reusedCategoriesRequestProvider);
      // The module returns the implementation as the presenter interface; unscoped, so each
      // injection gets a new presenter.
      this.provideReusedCategoriesPresenterProvider = PostAdFragmentModule_ProvideReusedCategoriesPresenterFactory.create(postAdFragmentModule, reusedCategoriesPresenterImplProvider);
      this.providePostAdFormControllerProvider = DoubleCheck.provider(PostAdFragmentModule_ProvidePostAdFormControllerFactory.create(postAdFragmentModule));
      this.providePostAdDependantsControllerProvider = DoubleCheck.provider(PostAdFragmentModule_ProvidePostAdDependantsControllerFactory.create(postAdFragmentModule));
      this.provideAddingDataPresenterProvider = DoubleCheck.provider(PostAdFragmentModule_ProvideAddingDataPresenterFactory.create(postAdFragmentModule, contextProvider));
      this.provideAutoSuggestCategoryPresenterProvider = DoubleCheck.provider(PostAdFragmentModule_ProvideAutoSuggestCategoryPresenterFactory.create(postAdFragmentModule, contextProvider));
      // This data store, unlike the reused-categories and consume-ad-slot ones, is cached, so all
      // price suggestion loaders in this subcomponent share it.
      this.providePriceSuggestionDataStoreProvider = DoubleCheck.provider(PostAdFragmentModule_ProvidePriceSuggestionDataStoreFactory.create(postAdFragmentModule, contextProvider, providePostAdServiceProvider, provideOAuthManagerProvider, providePriceSuggestionDataMapperProvider, provideBadRequestDataMapperProvider));
      this.providePriceSuggestionLoaderProvider = PostAdFragmentModule_ProvidePriceSuggestionLoaderFactory.create(postAdFragmentModule, contextProvider, providePriceSuggestionDataStoreProvider);
      this.providePriceSuggestionRequestProvider = PostAdFragmentModule_ProvidePriceSuggestionRequestFactory.create(postAdFragmentModule);
      this.providePriceSuggestionPresenterProvider = DoubleCheck.provider(PostAdFragmentModule_ProvidePriceSuggestionPresenterFactory.create(postAdFragmentModule, contextProvider, providePriceSuggestionLoaderProvider, providePriceSuggestionRequestProvider));
      // The providers are passed in the order the fragment injector's create() expects; swapping
      // two of the same provider type would fill the wrong fields without a compile error.
      this.postAdFragmentMembersInjector = PostAdFragment_MembersInjector.create(provideLastLocationCacheProvider, providePostAdPresenterProvider, provideGetLocationPresenterProvider, provideReusedCategoriesPresenterProvider, providePostAdFormControllerProvider, providePostAdDependantsControllerProvider, provideAddingDataPresenterProvider, provideAutoSuggestCategoryPresenterProvider, providePriceSuggestionPresenterProvider);
      // This subcomponent can also inject the communication fragment, with the same outer job
      // manager and event bus.
      this.postAdCommunicationFragmentMembersInjector = PostAdCommunicationFragment_MembersInjector.create(provideJobManagerProvider, provideEventBusProvider);
      // Same inputs as the reused-categories data store except the mapper; unscoped.
      this.provideConsumeAdSlotDataStoreProvider = PostAdFragmentModule_ProvideConsumeAdSlotDataStoreFactory.create(postAdFragmentModule, contextProvider, providePostAdServiceProvider, provideAccessTokenDataProvider2, provideOAuthManagerProvider, provideConsumeAdSlotDataMapperDataMapperProvider, provideBadRequestDataMapperProvider);
      this.provideConsumeAdSlotLoaderProvider = PostAdFragmentModule_ProvideConsumeAdSlotLoaderFactory.create(postAdFragmentModule, contextProvider, provideConsumeAdSlotDataStoreProvider);
      // New request object for each presenter, with no field injection after construction.
      this.consumeAdSlotRequestProvider = ConsumeAdSlotRequest_Factory.create(MembersInjectors.<ConsumeAdSlotRequest>noOp());
      this.consumeAdSlotPresenterImplProvider = ConsumeAdSlotPresenterImpl_Factory.create(contextProvider, provideConsumeAdSlotLoaderProvider, consumeAdSlotRequestProvider);
      // Unscoped interface binding: each injection of the consume-ad-slot fragment gets a new
      // presenter.
      this.provideConsumeAdSlotPresenterProvider = PostAdFragmentModule_ProvideConsumeAdSlotPresenterFactory.create(postAdFragmentModule, consumeAdSlotPresenterImplProvider);
      // Wraps this subcomponent so the consume-ad-slot fragment can receive the subcomponent
      // object itself; every get() returns this same instance.
      this.postAdFragmentComponentProvider = InstanceFactory.<PostAdFragmentComponent>create(this);
      // The consume-ad-slot fragment gets its presenter and the subcomponent from these two
      // providers.
      this.consumeAdSlotFragmentMembersInjector = ConsumeAdSlotFragment_MembersInjector.create(provideConsumeAdSlotPresenterProvider, postAdFragmentComponentProvider);
    }

    /**
     * Fills the fragment's injected fields right away; they are only set once this returns.
     */
    @Override
    public void inject(PostAdFragment postAdFragment) {
      postAdFragmentMembersInjector.injectMembers(postAdFragment);
    }

    @Override
    public void inject(PostAdCommunicationFragment postAdCommunicationFragment) {
      postAdCommunicationFragmentMembersInjector.injectMembers(postAdCommunicationFragment);
    }

    @Override
    public void inject(ConsumeAdSlotFragment consumeAdSlotFragment) {
      consumeAdSlotFragmentMembersInjector.injectMembers(consumeAdSlotFragment);
    }
  }

  /**
   * Second subcomponent for screens that only need the communication fragment; it creates no
   * presenters or data stores.
   */
  private final class PostAdCommunicationFragmentComponentImpl
      implements PostAdCommunicationFragment.PostAdCommunicationFragmentComponent {
    private final ActivityModule activityModule;
    private MembersInjector<PostAdCommunicationFragment> postAdCommunicationFragmentMembersInjector;

    private PostAdCommunicationFragmentComponentImpl(ActivityModule activityModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      initialize();
    }

    private void initialize() {

      // Uses the outer cached providers, so within one outer component this fragment gets the same
      // job manager and event bus as fragments injected through the other subcomponent.
      this.postAdCommunicationFragmentMembersInjector = PostAdCommunicationFragment_MembersInjector.create(provideJobManagerProvider, provideEventBusProvider);
    }

    /**
     * Fills the communication fragment's job manager and event bus fields right away.
     */
    @Override
    public void inject(PostAdCommunicationFragment postAdCommunicationFragment) {
      postAdCommunicationFragmentMembersInjector.injectMembers(postAdCommunicationFragment);
    }
  }
}
