/*
 * Builds the object graph for the geolocation feature. The top-level component turns the app
 * component's context into a cookie jar, an OAuth-aware HTTP client, a RestAdapter, the
 * geolocation and OAuth services, two caches, a config and an event bus, and keeps most of them as
 * one instance per component. Two inner subcomponents, one for background services and one for the
 * location fragments, each build their own chains on top of those shared providers: mapper, cloud
 * data store, data store factory, repository and, for fragments, loader and presenter. Callers
 * build the component once through its Builder, then call plusServiceComponent() or
 * plusActivityComponent() and pass a service or fragment to inject(). No bound object is created
 * until a provider's get() runs during injection.
 */
package ph.norravia.dependency.geolocation;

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
import olx.modules.geolocation.dependency.GeolocationActivityComponent;
import olx.modules.geolocation.dependency.GeolocationActivityModule;
import olx.modules.geolocation.dependency.GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideChooseLocationPresenterFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideGetPlaceDataMapperFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideGetPlaceLoaderFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideLastLocationGoogleApiClientFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideLastLocationRepositoryFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideMapSelectorPresenterFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideNearbyPlacesFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvidePlaceRepositoryFactory;
import olx.modules.geolocation.dependency.GeolocationActivityModule_ProvidePlacesRepositoryFactory;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.dependency.GeolocationModule;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideGeolocationApiVersionFactory;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideGeolocationConfigFactory;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideGeolocationServiceFactory;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideLastLocationCacheFactory;
import olx.modules.geolocation.dependency.GeolocationModule_ProvideNearbyPlacesCacheFactory;
import olx.modules.geolocation.dependency.GeolocationServiceComponent;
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
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.components.AppComponent;
import olx.presentation.dependency.modules.EventBusModule;
import olx.presentation.dependency.modules.EventBusModule_ProvideEventBusFactory;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthManagerFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthApiModule_ProvideOAuthServiceFactory;
import ph.norravia.dependency.openapi.OlxPhOAuthService;

import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Implements the component interface by holding one Provider per binding. The fields are assigned
 * once in initialize() and afterwards only read, both by the methods below and by the two inner
 * subcomponent classes, which reach them as fields of the enclosing instance.
 */
public final class DaggerOlxPhGeolocationComponent implements OlxPhGeolocationComponent {
  /**
   * Reads the context from the app component on every get(). Every context-dependent provider in
   * this class and in both subcomponents is given this one provider.
   */
  private Provider<Context> contextProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<OlxSharedPreferences> provideOlxSharedPreferencesProvider;

  /**
   * Access-token preference built from the shared-preferences wrapper. Both the OAuth interceptor
   * and the OAuth manager take this provider, so both read the token through the same preference
   * chain.
   */
  private Provider<Preference<String>> provideAccessTokenDataProvider;

  private Provider<OAuthInterceptor> provideOAuthInterceptorProvider;

  private Provider<Client> provideApiClientProvider;

  /**
   * One RestAdapter over the OAuth-aware client backs both the geolocation service and the OAuth
   * service.
   */
  private Provider<RestAdapter> provideAdapterProvider;

  private Provider<GeolocationService> provideGeolocationServiceProvider;

  private Provider<String> provideGeolocationApiVersionProvider;

  private Provider<OlxPhOAuthService> provideOAuthServiceProvider;

  private Provider<String> provideOAuthApiVersionProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OAuthManager> provideOAuthManagerProvider;

  private Provider<ApiToDataMapper> provideOpenApiBadRequestDataMapperProvider;

  /**
   * Both caches have the type ExternalizableCache, so only the module method that fills each field
   * tells them apart. Passing one where the other is expected would still compile.
   */
  private Provider<ExternalizableCache> provideNearbyPlacesCacheProvider;

  private Provider<ExternalizableCache> provideLastLocationCacheProvider;

  private Provider<GeolocationConfig> provideGeolocationConfigProvider;

  private Provider<EventBus> provideEventBusProvider;

  /**
   * Only reached through Builder.build(), which has already checked the required modules. The
   * assert runs only when JVM assertions are enabled.
   */
  private DaggerOlxPhGeolocationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component; Builder.build() decides which modules are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each create() call receives the current values of
   * earlier fields, so moving a line above a provider it depends on would pass null into that
   * factory. Providers wrapped in DoubleCheck.provider hand out one instance per component, built
   * on the first get(). The unwrapped ones go back to their module on each get().
   */
  private void initialize(final Builder builder) {

    // An anonymous factory takes the place of a module method. It captures builder.appComponent
    // when initialize() runs, so later setter calls on the builder do not change it.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        Context provided = appComponent.context();
        // A null context from the app component fails here with a NullPointerException, rather
        // than later inside a module that uses it.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The cookie jar is built once from the context. The API client below is also single-instance,
    // so every request through it shares this one cookie store.
    this.provideCookieJarProvider = DoubleCheck.provider(OpenApiModule_ProvideCookieJarFactory.create(builder.openApiModule, contextProvider));

    // Shared preferences, the preferences wrapper and the access-token preference are not wrapped
    // in DoubleCheck, so each get() goes back through the data module methods, starting from the
    // context.
    this.provideSharedPreferencesProvider = DataModule_ProvideSharedPreferencesFactory.create(builder.dataModule, contextProvider);

    this.provideOlxSharedPreferencesProvider = DataModule_ProvideOlxSharedPreferencesFactory.create(builder.dataModule, provideSharedPreferencesProvider);

    this.provideAccessTokenDataProvider = DataModule_ProvideAccessTokenDataFactory.create(builder.dataModule, provideOlxSharedPreferencesProvider);

    // The interceptor is built from the access-token preference. It is created once per component,
    // on first use.
    this.provideOAuthInterceptorProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory.create(builder.olxPhOAuthApiModule, provideAccessTokenDataProvider));

    // The client combines the cookie jar and the OAuth interceptor. Both services built from the
    // adapter below share this single client.
    this.provideApiClientProvider = DoubleCheck.provider(OpenApiModule_ProvideApiClientFactory.create(builder.openApiModule, provideCookieJarProvider, provideOAuthInterceptorProvider));

    // The adapter wraps the single client. The geolocation service on the next line and the OAuth
    // service a few lines down are both created from it.
    this.provideAdapterProvider = DoubleCheck.provider(OpenApiModule_ProvideAdapterFactory.create(builder.openApiModule, provideApiClientProvider));

    this.provideGeolocationServiceProvider = DoubleCheck.provider(GeolocationModule_ProvideGeolocationServiceFactory.create(builder.geolocationModule, provideAdapterProvider));

    // The API version string comes from the geolocation module alone. It is read once and then
    // reused by both subcomponents' cloud data stores.
    this.provideGeolocationApiVersionProvider = DoubleCheck.provider(GeolocationModule_ProvideGeolocationApiVersionFactory.create(builder.geolocationModule));

    this.provideOAuthServiceProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthServiceFactory.create(builder.olxPhOAuthApiModule, provideAdapterProvider));

    this.provideOAuthApiVersionProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthApiVersionFactory.create(builder.olxPhOAuthApiModule));

    // Gson is not wrapped in DoubleCheck, so each get() asks the data module again.
    this.provideGsonProvider = DataModule_ProvideGsonFactory.create(builder.dataModule);

    // The OAuth manager needs the OAuth service, its API version, Gson and the access-token
    // preference, so it must stay after all four of those assignments.
    this.provideOAuthManagerProvider = DoubleCheck.provider(OlxPhOAuthApiModule_ProvideOAuthManagerFactory.create(builder.olxPhOAuthApiModule, provideOAuthServiceProvider, provideOAuthApiVersionProvider, provideGsonProvider, provideAccessTokenDataProvider));

    // A single bad-request mapper is shared by the nearby-places and get-place cloud data stores
    // in the subcomponents.
    this.provideOpenApiBadRequestDataMapperProvider = DoubleCheck.provider(OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory.create(builder.openApiModule));

    // Both caches are built from the context and kept per component. The presenters, services and
    // data stores that take them all read and write the same cache objects.
    this.provideNearbyPlacesCacheProvider = DoubleCheck.provider(GeolocationModule_ProvideNearbyPlacesCacheFactory.create(builder.geolocationModule, contextProvider));

    this.provideLastLocationCacheProvider = DoubleCheck.provider(GeolocationModule_ProvideLastLocationCacheFactory.create(builder.geolocationModule, contextProvider));

    this.provideGeolocationConfigProvider = DoubleCheck.provider(GeolocationModule_ProvideGeolocationConfigFactory.create(builder.geolocationModule));

    // The event bus is single-instance, so services and fragments injected through either
    // subcomponent receive the same bus.
    this.provideEventBusProvider = DoubleCheck.provider(EventBusModule_ProvideEventBusFactory.create(builder.eventBusModule));
  }

  @Override
  public Context context() {
    // Delegates to the context provider, so a null from the app component surfaces as the
    // NullPointerException thrown there.
    return contextProvider.get();
  }

  @Override
  public GeolocationServiceComponent plusServiceComponent() {
    return new GeolocationServiceComponentImpl();
  }

  @Override
  public GeolocationActivityComponent plusActivityComponent() {
    return new GeolocationActivityComponentImpl();
  }

  /**
   * Collects the modules and the app component. The setters reject null at once through
   * Preconditions.checkNotNull, and build() checks which values were never set.
   */
  public static final class Builder {
    private OpenApiModule openApiModule;

    private DataModule dataModule;

    private OlxPhOAuthApiModule olxPhOAuthApiModule;

    private EventBusModule eventBusModule;

    private GeolocationModule geolocationModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder openApiModule(OpenApiModule openApiModule) {
      this.openApiModule = Preconditions.checkNotNull(openApiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder olxPhOAuthApiModule(OlxPhOAuthApiModule olxPhOAuthApiModule) {
      this.olxPhOAuthApiModule = Preconditions.checkNotNull(olxPhOAuthApiModule);
      return this;
    }

    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder geolocationModule(GeolocationModule geolocationModule) {
      this.geolocationModule = Preconditions.checkNotNull(geolocationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks run in this order, so when several pieces are missing only the first is reported. For
     * example, builder().dataModule(d).build() fails with an IllegalStateException naming
     * OpenApiModule, because that check comes first. The event bus module is the only optional
     * piece; every other module and the app component must have been set.
     */
    public OlxPhGeolocationComponent build() {
      if (openApiModule == null) {
        throw new IllegalStateException(OpenApiModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (olxPhOAuthApiModule == null) {
        throw new IllegalStateException(OlxPhOAuthApiModule.class.getCanonicalName() + " must be set");
      }
      if (geolocationModule == null) {
        throw new IllegalStateException(GeolocationModule.class.getCanonicalName() + " must be set");
      }
      // EventBusModule is the only module the builder creates itself, so callers may skip
      // eventBusModule(...) and get a fresh default instance.
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The whole builder is passed on, but initialize() reads its fields only once. Calling
      // setters on this builder after build() therefore does not affect the component returned
      // here.
      return new DaggerOlxPhGeolocationComponent(this);
    }
  }

  /**
   * Wires background services: a nearby-places chain for GetNearbyPlacesService and a
   * last-location chain for LastLocationService. Both chains rest on the outer component's
   * services, caches, config and event bus.
   */
  private final class GeolocationServiceComponentImpl implements GeolocationServiceComponent {
    private final GeolocationActivityModule geolocationActivityModule;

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
      // Each subcomponent instance gets its own module object, separate from the activity
      // subcomponent's and from other service subcomponents' modules.
      this.geolocationActivityModule = new GeolocationActivityModule();

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideGetPlaceDataMapperProvider = GeolocationActivityModule_ProvideGetPlaceDataMapperFactory.create(geolocationActivityModule);

      this.provideNearbyPlacesProvider = GeolocationActivityModule_ProvideNearbyPlacesFactory.create(geolocationActivityModule);

      // The nearby-places mapper is built from the get-place mapper and a NearbyPlaces instance,
      // so both must be assigned on the lines above.
      this.provideNearbyPlacesDataMapperProvider = GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory.create(geolocationActivityModule, provideGetPlaceDataMapperProvider, provideNearbyPlacesProvider);

      // The cloud data store combines the outer geolocation service, API version, OAuth manager,
      // bad-request mapper and nearby-places cache with the local nearby-places mapper.
      this.provideNearbyPlacesCloudDataStoreProvider = GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory.create(geolocationActivityModule, contextProvider, provideGeolocationServiceProvider, provideGeolocationApiVersionProvider, provideOAuthManagerProvider, provideNearbyPlacesDataMapperProvider, provideOpenApiBadRequestDataMapperProvider, provideNearbyPlacesCacheProvider);

      // Because of MembersInjectors.noOp(), the data store factory gets no field injection, only
      // its constructor arguments: the context and the cloud data store provider.
      this.nearbyPlacesDataStoreFactoryProvider = NearbyPlacesDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, provideNearbyPlacesCloudDataStoreProvider);

      this.nearbyPlacesRepositoryImplProvider = NearbyPlacesRepositoryImpl_Factory.create(nearbyPlacesDataStoreFactoryProvider);

      // The module exposes the concrete repository as the NearbyPlacesRepository interface, which
      // is the type the service injector takes.
      this.providePlacesRepositoryProvider = GeolocationActivityModule_ProvidePlacesRepositoryFactory.create(geolocationActivityModule, nearbyPlacesRepositoryImplProvider);

      this.OpenApiNearbyPlacesRequestModelProvider = GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory.create(geolocationActivityModule);

      // Injector for GetNearbyPlacesService. It takes the repository, the outer event bus and
      // config, and a request model from the module.
      this.getNearbyPlacesServiceMembersInjector = GetNearbyPlacesService_MembersInjector.create(providePlacesRepositoryProvider, provideEventBusProvider, provideGeolocationConfigProvider, OpenApiNearbyPlacesRequestModelProvider);

      // A GoogleApiClient built from the context feeds the last-location cloud data store,
      // together with the outer last-location cache.
      this.provideLastLocationGoogleApiClientProvider = GeolocationActivityModule_ProvideLastLocationGoogleApiClientFactory.create(geolocationActivityModule, contextProvider);

      this.provideLastLocationCloudDataStoreProvider = GeolocationActivityModule_ProvideLastLocationCloudDataStoreFactory.create(geolocationActivityModule, contextProvider, provideLastLocationGoogleApiClientProvider, provideLastLocationCacheProvider);

      // As with nearby places, the factory receives the context and the cloud data store provider,
      // and no field injection.
      this.lastLocationDataStoreFactoryProvider = LastLocationDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, provideLastLocationCloudDataStoreProvider);

      this.lastLocationRepositoryImplProvider = LastLocationRepositoryImpl_Factory.create(lastLocationDataStoreFactoryProvider);

      this.provideLastLocationRepositoryProvider = GeolocationActivityModule_ProvideLastLocationRepositoryFactory.create(geolocationActivityModule, lastLocationRepositoryImplProvider);

      // LastLocationService receives a repository, the event bus and the config. Unlike the
      // nearby-places service, it takes no request model.
      this.lastLocationServiceMembersInjector = LastLocationService_MembersInjector.create(provideLastLocationRepositoryProvider, provideEventBusProvider, provideGeolocationConfigProvider);
    }

    @Override
    public void inject(GetNearbyPlacesService service) {
      // Fills the service's injected fields from the providers above. Since the repository chain
      // is unscoped, each call builds a new repository for that service.
      getNearbyPlacesServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(LastLocationService service) {
      // Same pattern for the last-location service: a new repository chain on each call, with the
      // shared event bus and config.
      lastLocationServiceMembersInjector.injectMembers(service);
    }
  }

  /**
   * Wires the two fragments. The chooser fragment gets a presenter built on a nearby-places
   * loader, and the map selector fragment gets a presenter built on a get-place loader. The
   * nearby-places chain up to the repository repeats the service subcomponent's wiring with
   * separate provider objects.
   */
  private final class GeolocationActivityComponentImpl implements GeolocationActivityComponent {
    private final GeolocationActivityModule geolocationActivityModule;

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
      // A new module object per subcomponent, separate from the service subcomponent's module.
      this.geolocationActivityModule = new GeolocationActivityModule();

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideGetPlaceDataMapperProvider = GeolocationActivityModule_ProvideGetPlaceDataMapperFactory.create(geolocationActivityModule);

      this.provideNearbyPlacesProvider = GeolocationActivityModule_ProvideNearbyPlacesFactory.create(geolocationActivityModule);

      this.provideNearbyPlacesDataMapperProvider = GeolocationActivityModule_ProvideNearbyPlacesDataMapperFactory.create(geolocationActivityModule, provideGetPlaceDataMapperProvider, provideNearbyPlacesProvider);

      this.provideNearbyPlacesCloudDataStoreProvider = GeolocationActivityModule_ProvideNearbyPlacesCloudDataStoreFactory.create(geolocationActivityModule, contextProvider, provideGeolocationServiceProvider, provideGeolocationApiVersionProvider, provideOAuthManagerProvider, provideNearbyPlacesDataMapperProvider, provideOpenApiBadRequestDataMapperProvider, provideNearbyPlacesCacheProvider);

      this.nearbyPlacesDataStoreFactoryProvider = NearbyPlacesDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, provideNearbyPlacesCloudDataStoreProvider);

      this.nearbyPlacesRepositoryImplProvider = NearbyPlacesRepositoryImpl_Factory.create(nearbyPlacesDataStoreFactoryProvider);

      this.providePlacesRepositoryProvider = GeolocationActivityModule_ProvidePlacesRepositoryFactory.create(geolocationActivityModule, nearbyPlacesRepositoryImplProvider);

      // The loader wraps the nearby-places repository together with the context.
      this.provideNearbyPlacesLoaderProvider = GeolocationActivityModule_ProvideNearbyPlacesLoaderFactory.create(geolocationActivityModule, contextProvider, providePlacesRepositoryProvider);

      // The chooser presenter takes the loader plus the outer last-location cache, config and
      // event bus, so it sees locations written to that cache by other users of it.
      this.provideChooseLocationPresenterProvider = GeolocationActivityModule_ProvideChooseLocationPresenterFactory.create(geolocationActivityModule, contextProvider, provideNearbyPlacesLoaderProvider, provideLastLocationCacheProvider, provideGeolocationConfigProvider, provideEventBusProvider);

      this.OpenApiNearbyPlacesRequestModelProvider = GeolocationActivityModule_OpenApiNearbyPlacesRequestModelFactory.create(geolocationActivityModule);

      // The chooser fragment receives the presenter, the config and a request model. The presenter
      // provider is unscoped, so each injected fragment gets its own presenter.
      this.geolocationChooserFragmentMembersInjector = GeolocationChooserFragment_MembersInjector.create(provideChooseLocationPresenterProvider, provideGeolocationConfigProvider, OpenApiNearbyPlacesRequestModelProvider);

      // The get-place cloud data store reuses the same get-place mapper provider that the
      // nearby-places mapper was built from. Unlike the nearby-places store, it takes no cache.
      this.provideGetPlaceCloudDataStoreProvider = GeolocationActivityModule_ProvideGetPlaceCloudDataStoreFactory.create(geolocationActivityModule, contextProvider, provideGeolocationServiceProvider, provideGeolocationApiVersionProvider, provideOAuthManagerProvider, provideGetPlaceDataMapperProvider, provideOpenApiBadRequestDataMapperProvider);

      // With noOp members injection, the get-place factory only receives the context and the cloud
      // data store provider.
      this.getPlaceDataStoreFactoryProvider = GetPlaceDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, provideGetPlaceCloudDataStoreProvider);

      this.getPlaceRepositoryImplProvider = GetPlaceRepositoryImpl_Factory.create(getPlaceDataStoreFactoryProvider);

      this.providePlaceRepositoryProvider = GeolocationActivityModule_ProvidePlaceRepositoryFactory.create(geolocationActivityModule, getPlaceRepositoryImplProvider);

      // The get-place loader is built from the context and the interface-typed repository the
      // module exposes.
      this.provideGetPlaceLoaderProvider = GeolocationActivityModule_ProvideGetPlaceLoaderFactory.create(geolocationActivityModule, contextProvider, providePlaceRepositoryProvider);

      // MapSelectorPresenterImpl is built by its own factory from the context, config, get-place
      // loader and last-location cache. The next line then exposes it as MapSelectorPresenter
      // through the module.
      this.mapSelectorPresenterImplProvider = MapSelectorPresenterImpl_Factory.create(contextProvider, provideGeolocationConfigProvider, provideGetPlaceLoaderProvider, provideLastLocationCacheProvider);

      this.provideMapSelectorPresenterProvider = GeolocationActivityModule_ProvideMapSelectorPresenterFactory.create(geolocationActivityModule, mapSelectorPresenterImplProvider);

      // The map selector fragment receives the presenter, the config and the shared event bus.
      this.mapSelectorFragmentMembersInjector = MapSelectorFragment_MembersInjector.create(provideMapSelectorPresenterProvider, provideGeolocationConfigProvider, provideEventBusProvider);
    }

    @Override
    public void inject(GeolocationChooserFragment fragment) {
      // Each call fills the fragment with a new chooser presenter and its loader chain, plus the
      // shared config.
      geolocationChooserFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MapSelectorFragment fragment) {
      // Each call fills the fragment with a new map selector presenter, plus the shared config and
      // event bus.
      mapSelectorFragmentMembersInjector.injectMembers(fragment);
    }
  }
}
