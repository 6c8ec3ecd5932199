/*
 * Wires the geolocation screens. It builds OpenAPI data stores for nearby places and place lookup,
 * a Google Play services store for the last location, the three repositories, the loaders that
 * wrap them, and the presenters. @Named qualifiers keep the several DataStore and ApiToDataMapper
 * bindings apart. The service, API version string, OAuth manager, bad-request mapper, caches,
 * config, event bus and Context are taken from bindings this module does not declare. No method
 * here carries a scope annotation, so each injection point gets a new instance.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.geolocation.data.datasource.google.lastlocation.GoogleLastLocationDataStore;
import olx.modules.geolocation.data.datasource.openapi.getplace.GetPlaceDataMapper;
import olx.modules.geolocation.data.datasource.openapi.getplace.OpenApiGetPlaceDataStore;
import olx.modules.geolocation.data.datasource.openapi.nearbyplaces.NearbyPlacesDataMapper;
import olx.modules.geolocation.data.datasource.openapi.nearbyplaces.OpenApiNearbyPlacesDataStore;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl;
import olx.modules.geolocation.data.repository.LastLocationRepositoryImpl;
import olx.modules.geolocation.data.repository.NearbyPlacesRepositoryImpl;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.domain.interactors.LastLocationLoader;
import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;
import olx.modules.geolocation.domain.repository.LastLocationRepository;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenter;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenterImpl;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenter;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenterImpl;
import olx.modules.geolocation.presentation.presenters.ReverseGeocodePresenter;
import olx.modules.geolocation.presentation.presenters.ReverseGeocodePresenterImpl;
import olx.modules.openapi.data.oauth.net.OAuthManager;

@dagger.Module
public class GeolocationActivityModule {

  /**
   * Unscoped, so every NearbyPlacesDataMapper receives its own new NearbyPlaces instance.
   */
  @Provides @Named("nearbyPlaces") NearbyPlaces provideNearbyPlaces() {
    return new NearbyPlaces();
  }

  @Provides @Named("getPlaceDataMapper") ApiToDataMapper provideGetPlaceDataMapper() {
    return new GetPlaceDataMapper();
  }

  /**
   * The nearby-places mapper is built from a new get-place mapper and a new NearbyPlaces, both
   * taken from the qualified bindings above.
   */
  @Provides @Named("nearbyPlacesDataMapper") ApiToDataMapper provideNearbyPlacesDataMapper(
      @Named("getPlaceDataMapper") ApiToDataMapper getPlaceDataMapper,
      @Named("nearbyPlaces") NearbyPlaces nearbyPlaces) {
    return new NearbyPlacesDataMapper(getPlaceDataMapper, nearbyPlaces);
  }

  @Provides @Named("lastLocationGoogleApiClient")
  GoogleApiClient provideLastLocationGoogleApiClient(Context context) {
    // The client is built with only the LocationServices API. build() does not connect it, so the
    // consumer must connect before asking for a location.
    return new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
  }

  /**
   * Supplies a new, empty request model for each injection.
   * NearbyPlacesRepositoryImpl.getNearbyPlaces later fills in its coordinates.
   */
  @Provides protected NearbyPlacesRequestModel OpenApiNearbyPlacesRequestModel() {
    return new NearbyPlacesRequestModel();
  }

  @Provides protected GeolocationChooserPresenter provideChooseLocationPresenter(Context context, Provider<NearbyPlacesLoader> nearbyPlacesLoaderProvider,
      @Named("lastLocationCache") ExternalizableCache lastLocationCache,
      GeolocationConfig geolocationConfig, EventBus eventBus) {
    // The presenter receives a Provider instead of a loader, so each get() call on it creates a
    // new NearbyPlacesLoader.
    return new GeolocationChooserPresenterImpl(context, nearbyPlacesLoaderProvider, lastLocationCache,
        geolocationConfig, eventBus);
  }

  @Provides protected ReverseGeocodePresenter provideReverseGeocodePresenter(
      Provider<GetPlaceLoader> reverseGeocodingLoaderProvider) {
    // A Provider is passed here too, so the presenter can create a new GetPlaceLoader whenever it
    // calls get().
    return new ReverseGeocodePresenterImpl(reverseGeocodingLoaderProvider);
  }

  @Provides protected MapSelectorPresenter provideMapSelectorPresenter(
      MapSelectorPresenterImpl mapSelectorPresenter) {
    // Binds the interface to the implementation Dagger constructs, so injecting
    // MapSelectorPresenter yields MapSelectorPresenterImpl.
    return mapSelectorPresenter;
  }

  @Provides protected NearbyPlacesRepository providePlacesRepository(
      NearbyPlacesRepositoryImpl nearbyPlacesRepository) {
    // Lets Dagger build NearbyPlacesRepositoryImpl through its @Inject constructor and hand it out
    // as the interface.
    return nearbyPlacesRepository;
  }

  @Provides protected GetPlaceRepository providePlaceRepository(
      GetPlaceRepositoryImpl getPlaceRepository) {
    // Lets Dagger build GetPlaceRepositoryImpl through its @Inject constructor and hand it out as
    // the interface.
    return getPlaceRepository;
  }

  @Provides protected LastLocationRepository provideLastLocationRepository(
      LastLocationRepositoryImpl lastLocationRepository) {
    // Lets Dagger build LastLocationRepositoryImpl through its @Inject constructor and hand it out
    // as the interface.
    return lastLocationRepository;
  }

  @Provides protected NearbyPlacesLoader provideNearbyPlacesLoader(Context context,
      NearbyPlacesRepository nearbyPlacesRepository) {
    // The loader receives the repository binding above, so it gets a new
    // NearbyPlacesRepositoryImpl.
    return new NearbyPlacesLoader(context, nearbyPlacesRepository);
  }

  @Provides protected GetPlaceLoader provideGetPlaceLoader(Context context,
      GetPlaceRepository placeRepository) {
    return new GetPlaceLoader(context, placeRepository);
  }

  @Provides protected LastLocationLoader provideLastLocationLoader(Context context,
      LastLocationRepository lastLocationRepository) {
    return new LastLocationLoader(context, lastLocationRepository);
  }

  /**
   * The nearby-places store is the only OpenAPI store here that also receives a cache, the one
   * named nearbyPlacesCache. It shares the version string, OAuth manager and bad-request mapper
   * with the get-place store.
   */
  @Provides @Named("nearbyPlacesCloudDataStore") protected DataStore provideNearbyPlacesCloudDataStore(Context context,
      GeolocationService geolocationService,
      @Named("geolocationApiVersion") String geolocationApiVersion,
      @Named("oAuthManager") OAuthManager oAuthManager,
      @Named("nearbyPlacesDataMapper") ApiToDataMapper nearbyPlacesDataMapper,
      @Named("openApiBadRequestDataMapper") ApiToDataMapper badRequestDataMapper,
      @Named("nearbyPlacesCache") ExternalizableCache nearbyPlacesCache) {
    return new OpenApiNearbyPlacesDataStore(context, geolocationApiVersion, geolocationService,
        oAuthManager, nearbyPlacesDataMapper, badRequestDataMapper, nearbyPlacesCache);
  }

  @Provides @Named("getPlaceCloudDataStore") protected DataStore provideGetPlaceCloudDataStore(Context context,
      GeolocationService geolocationService,
      @Named("geolocationApiVersion") String geolocationApiVersion,
      @Named("oAuthManager") OAuthManager oAuthManager,
      @Named("getPlaceDataMapper") ApiToDataMapper getPlaceDataMapper,
      @Named("openApiBadRequestDataMapper") ApiToDataMapper badRequestDataMapper) {
    // The get-place store receives no cache, so nothing here stores its results.
    return new OpenApiGetPlaceDataStore(context, geolocationApiVersion, geolocationService,
        oAuthManager, getPlaceDataMapper, badRequestDataMapper);
  }

  @Provides @Named("lastLocationCloudDataStore") protected DataStore provideLastLocationCloudDataStore(Context context,
      @Named("lastLocationGoogleApiClient") GoogleApiClient googleApiClient,
      @Named("lastLocationCache") ExternalizableCache lastLocationCache) {
    // The last-location store asks for the same lastLocationCache binding as the chooser
    // presenter. Whether both get one instance depends on how that binding is scoped.
    return new GoogleLastLocationDataStore(context, googleApiClient, lastLocationCache);
  }
}
