/*
 * Wires the geolocation feature's object graph. The Builder collects the modules and the parent
 * AppComponent, build() validates them, and the constructor's initialize() turns them into a chain
 * of providers stored in fields. Graph-wide objects wrapped in DoubleCheck are created once per
 * component and then reused: the HTTP client, REST adapter, OAuth manager, caches, config and
 * event bus. plusActivityComponent() and plusServiceComponent() return inner components that read
 * those outer fields directly. They add their own unwrapped data stores, repositories and loaders
 * and push them into fragments and services through members injectors.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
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
import olx.modules.geolocation.data.datasource.LastLocationDataStoreFactory;
import olx.modules.geolocation.data.datasource.LastLocationDataStoreFactory_Factory;
import olx.modules.geolocation.data.datasource.NearbyPlacesDataStoreFactory;
import olx.modules.geolocation.data.datasource.NearbyPlacesDataStoreFactory_Factory;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl;
import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl_Factory;
import olx.modules.geolocation.data.repository.LastLocationRepositoryImpl;
import olx.modules.geolocation.data.repository.LastLocationRepositoryImpl_Factory;
import olx.modules.geolocation.data.repository.NearbyPlacesRepositoryImpl;
import olx.modules.geolocation.data.repository.NearbyPlacesRepositoryImpl_Factory;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;
import olx.modules.geolocation.domain.repository.LastLocationRepository;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenter;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenter;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenterImpl;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenterImpl_Factory;
import olx.modules.geolocation.presentation.services.GetNearbyPlacesService;
import olx.modules.geolocation.presentation.services.GetNearbyPlacesService_MembersInjector;
import olx.modules.geolocation.presentation.services.LastLocationService;
import olx.modules.geolocation.presentation.services.LastLocationService_MembersInjector;
import olx.modules.geolocation.presentation.views.fragments.GeolocationChooserFragment;
import olx.modules.geolocation.presentation.views.fragments.GeolocationChooserFragment_MembersInjector;
import olx.modules.geolocation.presentation.views.fragments.MapSelectorFragment;
import olx.modules.geolocation.presentation.views.fragments.MapSelectorFragment_MembersInjector;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.OpenApiModule_ProvideAdapterFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideApiClientFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideCookieJarFactory;
import olx.modules.openapi.data.OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthApiVersionFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthInterceptorFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthManagerFactory;
import olx.modules.openapi.data.oauth.net.OAuthApiModule_ProvideOAuthServiceFactory;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.oauth.net.OAuthOlxService;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.EventBusModule_ProvideEventBusFactory;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Implements GeolocationComponent by holding one provider per binding; the inner components reach
 * these fields directly, so their scoped objects are the same instances for every child component
 * made from this one.
 */
public final class DaggerGeolocationComponent implements GeolocationComponent {
  /**
   * The only source of Context in the graph; every cache, data store and loader that needs a
   * context gets it through this field.
   */
  private Provider<Context> contextProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  /**
   * Not wrapped in DoubleCheck, yet it feeds both the OAuth interceptor and the OAuth manager;
   * each of those captures whatever instance it gets on its own first creation.
   */
  private Provider<Preference<String>> provideAccessTokenDataProvider;

  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

  private Provider<Client> provideApiClientProvider;

  /**
   * Shared by the geolocation service and the OAuth service, so both send their calls through the
   * same client, cookie jar and interceptor.
   */
  private Provider<RestAdapter> provideAdapterProvider;

  private Provider<GeolocationService> provideGeolocationServiceProvider;

  private Provider<String> provideGeolocationApiVersionProvider;

  private Provider<OAuthOlxService> provideOAuthServiceProvider;

  private Provider<String> provideOAuthApiVersionProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OAuthManager> provideOAuthManagerProvider;

  private Provider<ApiToDataMapper> provideOpenApiBadRequestDataMapperProvider;

  private Provider<ExternalizableCache> provideNearbyPlacesCacheProvider;

  /**
   * Unlike the nearby-places cache, this one is read by both presenters and by the last-location
   * data store, so they all see the same cached location.
   */
  private Provider<ExternalizableCache> provideLastLocationCacheProvider;

  private Provider<GeolocationConfig> provideGeolocationConfigProvider;

  private Provider<EventBus> provideEventBusProvider;

  /**
   * Only reachable through Builder.build(), which has already rejected missing modules, so
   * initialize() can read every builder field; the assert runs only when assertions are enabled.
   */
  private DaggerGeolocationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create(...) call captures the current value of the provider fields it is given, so a
   * provider must be assigned before any line that passes it on. Moving a line above its
   * dependencies would hand the factory a null provider and fail on first get().
   */
  private void initialize(final Builder builder) {
    // Reads builder.appComponent once, when the factory is built, so later changes to the builder
    // have no effect. Each get() asks the AppComponent again and throws NullPointerException with
    // the message below if it returns null.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck caches the first result, so one cookie jar is created lazily and shared by every
    // client this component builds.
    this.provideCookieJarProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideCookieJarFactory.create(
                builder.openApiModule, this.contextProvider));
    // These three data-module bindings are not wrapped, so each get() on the access-token provider
    // rebuilds the preferences chain down to SharedPreferences from the context.
    this.provideSharedPreferencesProvider =
        DataModule_ProvideSharedPreferencesFactory.create(
            builder.dataModule, this.contextProvider);
    this.provideOlxSharedPreferencesProvider =
        DataModule_ProvideOlxSharedPreferencesFactory.create(
            builder.dataModule, this.provideSharedPreferencesProvider);
    this.provideAccessTokenDataProvider =
        DataModule_ProvideAccessTokenDataFactory.create(
            builder.dataModule, this.provideOlxSharedPreferencesProvider);
    // Scoped, so the interceptor holds the access-token preference it received on first creation
    // for the component's lifetime.
    this.provideOAuthInterceptorProvider =
        DoubleCheck.provider(
            OAuthApiModule_ProvideOAuthInterceptorFactory.create(
                builder.oAuthApiModule, this.provideAccessTokenDataProvider));
    // Needs both the cookie jar and the interceptor, which is why those two are assigned first;
    // the resulting client is created once.
    this.provideApiClientProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideApiClientFactory.create(
                builder.openApiModule,
                this.provideCookieJarProvider,
                this.provideOAuthInterceptorProvider));
    // The adapter sits on the single client above; every service interface created from it uses
    // that client's cookies and interceptor.
    this.provideAdapterProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideAdapterFactory.create(
                builder.openApiModule, this.provideApiClientProvider));
    // Both inner components pass this same scoped instance to their cloud data stores, so place
    // lookups share one service object.
    this.provideGeolocationServiceProvider =
        DoubleCheck.provider(
            GeolocationModule_ProvideGeolocationServiceFactory.create(
                builder.geolocationModule, this.provideAdapterProvider));
    this.provideGeolocationApiVersionProvider =
        DoubleCheck.provider(
            GeolocationModule_ProvideGeolocationApiVersionFactory.create(builder.geolocationModule));
    // Built from the same adapter as the geolocation service, so token calls and geolocation calls
    // travel through one client.
    this.provideOAuthServiceProvider =
        DoubleCheck.provider(
            OAuthApiModule_ProvideOAuthServiceFactory.create(
                builder.oAuthApiModule, this.provideAdapterProvider));
    this.provideOAuthApiVersionProvider =
        DoubleCheck.provider(OAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.oAuthApiModule));
    // Unscoped: every get() returns whatever the module method produces on that call, here
    // consumed once when the OAuth manager is first built.
    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);
    // Depends on the OAuth service and its version, Gson and the access-token preference, so all
    // four must already be assigned. Being scoped, its internal state lives as long as this
    // component.
    this.provideOAuthManagerProvider =
        DoubleCheck.provider(
            OAuthApiModule_ProvideOAuthManagerFactory.create(
                builder.oAuthApiModule,
                this.provideOAuthServiceProvider,
                this.provideOAuthApiVersionProvider,
                this.provideGsonProvider,
                this.provideAccessTokenDataProvider));
    // One shared mapper for error responses, passed to both the nearby-places and get-place cloud
    // data stores.
    this.provideOpenApiBadRequestDataMapperProvider =
        DoubleCheck.provider(
            OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory.create(builder.openApiModule));
    // Created lazily from the context on first use and then reused; only the nearby-places cloud
    // data stores receive it.
    this.provideNearbyPlacesCacheProvider =
        DoubleCheck.provider(
            GeolocationModule_ProvideNearbyPlacesCacheFactory.create(
                builder.geolocationModule, this.contextProvider));
    this.provideLastLocationCacheProvider =
        DoubleCheck.provider(
            GeolocationModule_ProvideLastLocationCacheFactory.create(
                builder.geolocationModule, this.contextProvider));
    // Scoped config read by presenters, fragments and both services; every consumer sees the same
    // instance.
    this.provideGeolocationConfigProvider =
        DoubleCheck.provider(
            GeolocationModule_ProvideGeolocationConfigFactory.create(builder.geolocationModule));
    // Uses the builder's event bus module, which build() fills in with a default when none was
    // set. The bus is created once so that services and fragments that post and listen meet on the
    // same instance.
    this.provideEventBusProvider =
        DoubleCheck.provider(EventBusModule_ProvideEventBusFactory.create(builder.eventBusModule));
  }

  /**
   * Delegates to the provider above, so each call goes back to AppComponent.context() and fails
   * with NullPointerException if that returns null.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  /**
   * Nothing is cached here: two calls give two separate child graphs whose unscoped objects
   * differ, while both share this component's scoped singletons.
   */
  @Override
  public GeolocationActivityComponent plusActivityComponent() {
    return new GeolocationActivityComponentImpl();
  }

  /**
   * Same pattern as the activity component: a new child graph on each call, sharing only the outer
   * scoped providers.
   */
  @Override
  public GeolocationServiceComponent plusServiceComponent() {
    return new GeolocationServiceComponentImpl();
  }

  /**
   * Child graph for the two fragments; as an inner class it uses the enclosing component's
   * provider fields by name, for example contextProvider and provideEventBusProvider.
   */
  private final class GeolocationActivityComponentImpl implements GeolocationActivityComponent {
    /**
     * Each child component builds its own module instance; its bindings below are never wrapped in
     * DoubleCheck, so every injection receives fresh presenters, loaders, repositories and data
     * stores.
     */
    private final GeolocationActivityModule geolocationActivityModule =
        new GeolocationActivityModule();

    private Provider<ApiToDataMapper> provideGetPlaceDataMapperProvider;

    private Provider<NearbyPlaces> provideNearbyPlacesProvider;

    private Provider<ApiToDataMapper> provideNearbyPlacesDataMapperProvider;

    private Provider<DataStore> provideNearbyPlacesCloudDataStoreProvider;

    private Provider<NearbyPlacesDataStoreFactory> nearbyPlacesDataStoreFactoryProvider;

    private Provider<NearbyPlacesRepositoryImpl> nearbyPlacesRepositoryImplProvider;

    private Provider<NearbyPlacesRepository> providePlacesRepositoryProvider;

    private Provider<NearbyPlacesLoader> provideNearbyPlacesLoaderProvider;

    private Provider<GeolocationChooserPresenter> provideChooseLocationPresenterProvider;

    private Provider<NearbyPlacesRequestModel> OpenApiNearbyPlacesRequestModelProvider;

    private MembersInjector<GeolocationChooserFragment> geolocationChooserFragmentMembersInjector;

    private Provider<DataStore> provideGetPlaceCloudDataStoreProvider;

    private Provider<GetPlaceDataStoreFactory> getPlaceDataStoreFactoryProvider;

    private Provider<GetPlaceRepositoryImpl> getPlaceRepositoryImplProvider;

    private Provider<GetPlaceRepository> providePlaceRepositoryProvider;

    private Provider<GetPlaceLoader> provideGetPlaceLoaderProvider;

    private Provider<MapSelectorPresenterImpl> mapSelectorPresenterImplProvider;

    private Provider<MapSelectorPresenter> provideMapSelectorPresenterProvider;

    private MembersInjector<MapSelectorFragment> mapSelectorFragmentMembersInjector;

    private GeolocationActivityComponentImpl() {
      initialize();
    }

    /**
     * The nearby-places chain and the get-place chain are built side by side; the get-place mapper
     * is assigned first because the nearby-places mapper needs it too.
     */
    private void initialize() {
      this.provideGetPlaceDataMapperProvider =
          GeolocationActivityModule_ProvideGetPlaceDataMapperFactory.create(
              geolocationActivityModule);
      this.provideNearbyPlacesProvider =
          GeolocationActivityModule_ProvideNearbyPlacesFactory.create(geolocationActivityModule);
      // Combines the single-place mapper with a NearbyPlaces provider, so the nearby mapper gets
      // both when it is created.
      this.provideNearbyPlacesDataMapperProvider =
          GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory.create(
              geolocationActivityModule,
              provideGetPlaceDataMapperProvider,
              provideNearbyPlacesProvider);
      // Gathers the outer context, service, API version, OAuth manager, bad-request mapper and
      // nearby-places cache together with the local mapper; only the mapper is created fresh per
      // get().
      this.provideNearbyPlacesCloudDataStoreProvider =
          GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory.create(
              geolocationActivityModule,
              contextProvider,
              provideGeolocationServiceProvider,
              provideGeolocationApiVersionProvider,
              provideOAuthManagerProvider,
              provideNearbyPlacesDataMapperProvider,
              provideOpenApiBadRequestDataMapperProvider,
              provideNearbyPlacesCacheProvider);
      // The no-op members injector means the data store factory has no field injection; it is
      // built only from the context and the cloud data store provider.
      this.nearbyPlacesDataStoreFactoryProvider =
          NearbyPlacesDataStoreFactory_Factory.create(
              MembersInjectors.<NearbyPlacesDataStoreFactory>noOp(),
              contextProvider,
              provideNearbyPlacesCloudDataStoreProvider);
      this.nearbyPlacesRepositoryImplProvider =
          NearbyPlacesRepositoryImpl_Factory.create(nearbyPlacesDataStoreFactoryProvider);
      // Binds the concrete repository to the NearbyPlacesRepository interface through the module,
      // which is the type the loader asks for.
      this.providePlacesRepositoryProvider =
          GeolocationActivityModule_ProvidePlacesRepositoryFactory.create(
              geolocationActivityModule, nearbyPlacesRepositoryImplProvider);
      this.provideNearbyPlacesLoaderProvider =
          GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory.create(
              geolocationActivityModule, contextProvider, providePlacesRepositoryProvider);
      // The chooser presenter gets a fresh loader per creation but the shared last-location cache,
      // config and event bus, so state kept there survives across presenters.
      this.provideChooseLocationPresenterProvider =
          GeolocationActivityModule_ProvideChooseLocationPresenterFactory.create(
              geolocationActivityModule,
              contextProvider,
              provideNearbyPlacesLoaderProvider,
              provideLastLocationCacheProvider,
              provideGeolocationConfigProvider,
              provideEventBusProvider);
      this.OpenApiNearbyPlacesRequestModelProvider =
          GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory.create(
              geolocationActivityModule);
      // Must follow the presenter, config and request-model assignments, since the injector
      // captures those three providers here.
      this.geolocationChooserFragmentMembersInjector =
          GeolocationChooserFragment_MembersInjector.create(
              provideChooseLocationPresenterProvider,
              provideGeolocationConfigProvider,
              OpenApiNearbyPlacesRequestModelProvider);
      // Mirrors the nearby-places data store but without a cache provider, so place lookups
      // receive only the service, version, OAuth manager and the two mappers.
      this.provideGetPlaceCloudDataStoreProvider =
          GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory.create(
              geolocationActivityModule,
              contextProvider,
              provideGeolocationServiceProvider,
              provideGeolocationApiVersionProvider,
              provideOAuthManagerProvider,
              provideGetPlaceDataMapperProvider,
              provideOpenApiBadRequestDataMapperProvider);
      // Same no-op injection as the nearby-places factory: construction from the context and the
      // cloud data store provider is all it does.
      this.getPlaceDataStoreFactoryProvider =
          GetPlaceDataStoreFactory_Factory.create(
              MembersInjectors.<GetPlaceDataStoreFactory>noOp(),
              contextProvider,
              provideGetPlaceCloudDataStoreProvider);
      this.getPlaceRepositoryImplProvider =
          GetPlaceRepositoryImpl_Factory.create(getPlaceDataStoreFactoryProvider);
      this.providePlaceRepositoryProvider =
          GeolocationActivityModule_ProvidePlaceRepositoryFactory.create(
              geolocationActivityModule, getPlaceRepositoryImplProvider);
      this.provideGetPlaceLoaderProvider =
          GeolocationActivityModule_ProvideGetPlaceLoaderFactory.create(
              geolocationActivityModule, contextProvider, providePlaceRepositoryProvider);
      // Built through the presenter's own constructor factory with the context, config, get-place
      // loader and shared last-location cache, then exposed as MapSelectorPresenter by the module
      // binding below.
      this.mapSelectorPresenterImplProvider =
          MapSelectorPresenterImpl_Factory.create(
              contextProvider,
              provideGeolocationConfigProvider,
              provideGetPlaceLoaderProvider,
              provideLastLocationCacheProvider);
      this.provideMapSelectorPresenterProvider =
          GeolocationActivityModule_ProvideMapSelectorPresenterFactory.create(
              geolocationActivityModule, mapSelectorPresenterImplProvider);
      // Gives the map fragment the shared config and event bus alongside a presenter created per
      // injection.
      this.mapSelectorFragmentMembersInjector =
          MapSelectorFragment_MembersInjector.create(
              provideMapSelectorPresenterProvider,
              provideGeolocationConfigProvider,
              provideEventBusProvider);
    }

    /**
     * Passes the fragment to the injector built in initialize(), which sets its members from the
     * presenter, config and request-model providers.
     */
    @Override
    public void inject(GeolocationChooserFragment geolocationChooserFragment) {
      geolocationChooserFragmentMembersInjector.injectMembers(geolocationChooserFragment);
    }

    /**
     * Same as above for the map fragment; each call produces a new presenter and loader chain.
     */
    @Override
    public void inject(MapSelectorFragment mapSelectorFragment) {
      mapSelectorFragmentMembersInjector.injectMembers(mapSelectorFragment);
    }
  }

  /**
   * Child graph for the two background services, wired the same way as the activity component from
   * the same outer scoped providers.
   */
  private final class GeolocationServiceComponentImpl implements GeolocationServiceComponent {
    /**
     * A separate module instance from any activity component's, so objects built here are never
     * shared with the fragments' graph.
     */
    private final GeolocationActivityModule geolocationActivityModule =
        new GeolocationActivityModule();

    private Provider<ApiToDataMapper> provideGetPlaceDataMapperProvider;

    private Provider<NearbyPlaces> provideNearbyPlacesProvider;

    private Provider<ApiToDataMapper> provideNearbyPlacesDataMapperProvider;

    private Provider<DataStore> provideNearbyPlacesCloudDataStoreProvider;

    private Provider<NearbyPlacesDataStoreFactory> nearbyPlacesDataStoreFactoryProvider;

    private Provider<NearbyPlacesRepositoryImpl> nearbyPlacesRepositoryImplProvider;

    private Provider<NearbyPlacesRepository> providePlacesRepositoryProvider;

    private Provider<NearbyPlacesRequestModel> OpenApiNearbyPlacesRequestModelProvider;

    private MembersInjector<GetNearbyPlacesService> getNearbyPlacesServiceMembersInjector;

    private Provider<GoogleApiClient> provideLastLocationGoogleApiClientProvider;

    private Provider<DataStore> provideLastLocationCloudDataStoreProvider;

    private Provider<LastLocationDataStoreFactory> lastLocationDataStoreFactoryProvider;

    private Provider<LastLocationRepositoryImpl> lastLocationRepositoryImplProvider;

    private Provider<LastLocationRepository> provideLastLocationRepositoryProvider;

    private MembersInjector<LastLocationService> lastLocationServiceMembersInjector;

    private GeolocationServiceComponentImpl() {
      initialize();
    }

    /**
     * The nearby-places chain is rebuilt here rather than borrowed from an activity component, so
     * the service's repository and data store are distinct instances that meet the fragments' only
     * through the shared cache, service and OAuth manager.
     */
    private void initialize() {
      this.provideGetPlaceDataMapperProvider =
          GeolocationActivityModule_ProvideGetPlaceDataMapperFactory.create(
              geolocationActivityModule);
      this.provideNearbyPlacesProvider =
          GeolocationActivityModule_ProvideNearbyPlacesFactory.create(geolocationActivityModule);
      this.provideNearbyPlacesDataMapperProvider =
          GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory.create(
              geolocationActivityModule,
              provideGetPlaceDataMapperProvider,
              provideNearbyPlacesProvider);
      this.provideNearbyPlacesCloudDataStoreProvider =
          GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory.create(
              geolocationActivityModule,
              contextProvider,
              provideGeolocationServiceProvider,
              provideGeolocationApiVersionProvider,
              provideOAuthManagerProvider,
              provideNearbyPlacesDataMapperProvider,
              provideOpenApiBadRequestDataMapperProvider,
              provideNearbyPlacesCacheProvider);
      this.nearbyPlacesDataStoreFactoryProvider =
          NearbyPlacesDataStoreFactory_Factory.create(
              MembersInjectors.<NearbyPlacesDataStoreFactory>noOp(),
              contextProvider,
              provideNearbyPlacesCloudDataStoreProvider);
      this.nearbyPlacesRepositoryImplProvider =
          NearbyPlacesRepositoryImpl_Factory.create(nearbyPlacesDataStoreFactoryProvider);
      this.providePlacesRepositoryProvider =
          GeolocationActivityModule_ProvidePlacesRepositoryFactory.create(
              geolocationActivityModule, nearbyPlacesRepositoryImplProvider);
      this.OpenApiNearbyPlacesRequestModelProvider =
          GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory.create(
              geolocationActivityModule);
      // The service receives the repository directly, with no loader in between, plus the shared
      // event bus, config and a request model.
      this.getNearbyPlacesServiceMembersInjector =
          GetNearbyPlacesService_MembersInjector.create(
              providePlacesRepositoryProvider,
              provideEventBusProvider,
              provideGeolocationConfigProvider,
              OpenApiNearbyPlacesRequestModelProvider);
      // Unscoped, so each creation of the last-location data store gets its own GoogleApiClient
      // built from the context.
      this.provideLastLocationGoogleApiClientProvider =
          GeolocationActivityModule_ProvideLastLocationGoogleApiClientFactory.create(
              geolocationActivityModule, contextProvider);
      // Reads through the new API client and writes the shared last-location cache, the one the
      // chooser and map presenters also hold.
      this.provideLastLocationCloudDataStoreProvider =
          GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory.create(
              geolocationActivityModule,
              contextProvider,
              provideLastLocationGoogleApiClientProvider,
              provideLastLocationCacheProvider);
      // No field injection again; the factory gets the context and the cloud data store provider.
      this.lastLocationDataStoreFactoryProvider =
          LastLocationDataStoreFactory_Factory.create(
              MembersInjectors.<LastLocationDataStoreFactory>noOp(),
              contextProvider,
              provideLastLocationCloudDataStoreProvider);
      this.lastLocationRepositoryImplProvider =
          LastLocationRepositoryImpl_Factory.create(lastLocationDataStoreFactoryProvider);
      this.provideLastLocationRepositoryProvider =
          GeolocationActivityModule_ProvideLastLocationRepositoryFactory.create(
              geolocationActivityModule, lastLocationRepositoryImplProvider);
      // The last-location service gets the repository plus the shared event bus and config; these
      // three providers must already be assigned before this line.
      this.lastLocationServiceMembersInjector =
          LastLocationService_MembersInjector.create(
              provideLastLocationRepositoryProvider,
              provideEventBusProvider,
              provideGeolocationConfigProvider);
    }

    /**
     * Delegates to the injector built in initialize(); each call creates a new repository chain
     * for the service.
     */
    @Override
    public void inject(GetNearbyPlacesService getNearbyPlacesService) {
      getNearbyPlacesServiceMembersInjector.injectMembers(getNearbyPlacesService);
    }

    /**
     * Same delegation for the last-location service, with a fresh GoogleApiClient reached through
     * the new repository chain.
     */
    @Override
    public void inject(LastLocationService lastLocationService) {
      lastLocationServiceMembersInjector.injectMembers(lastLocationService);
    }
  }

  /**
   * Collects the five modules and the parent AppComponent; setters can be called in any order and
   * the last value set wins.
   */
  public static final class Builder {
    private OpenApiModule openApiModule;

    private DataModule dataModule;

    private OAuthApiModule oAuthApiModule;

    private GeolocationModule geolocationModule;

    private EventBusModule eventBusModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in this order, so when several parts are missing only the first one found is
     * named in the exception. The event bus module is the only part with a default.
     */
    public GeolocationComponent build() {
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName()
            + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName()
            + " must be set");
      }
      if (oAuthApiModule == null) {
        throw new IllegalStateException(OAuthApiModule.class.getCanonicalName()
            + " must be set");
      }
      if (geolocationModule == null) {
        throw new IllegalStateException(GeolocationModule.class.getCanonicalName()
            + " must be set");
      }
      // Filled in here, not in the constructor, so the event bus provider created in initialize()
      // always gets a non-null module.
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerGeolocationComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build(); the same
     * holds for every setter below.
     */
    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder oAuthApiModule(OAuthApiModule oAuthApiModule) {
      this.oAuthApiModule = Preconditions.checkNotNull(oAuthApiModule);
      return this;
    }

    public Builder openApiModule(OpenApiModule openApiModule) {
      this.openApiModule = Preconditions.checkNotNull(openApiModule);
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

    /**
     * The AppComponent supplies the context for the whole graph; build() refuses to continue
     * without it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
