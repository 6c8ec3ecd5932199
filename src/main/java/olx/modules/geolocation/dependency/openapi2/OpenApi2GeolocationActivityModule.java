/*
 * Builds the object graph for the geolocation feature. Presenters are made from loaders, loaders
 * from repository interfaces, and repository interfaces from their Impl classes. Three @Named
 * DataStore bindings are assembled from a remote service, mappers, caches and a Google API client.
 * Several bindings share a type (ApiToDataMapper, DataStore, NearbyPlaces, GoogleApiClient), and
 * only the @Named string tells them apart, so a provider and its consumer must spell it
 * identically. No method carries a scope annotation, so Dagger runs the method again for every
 * request. Context, EventBus, GeolocationConfig, the two caches, the service, the API version, the
 * OAuth manager and the bad-request mapper are not bound here, so the component installing this
 * module has to supply them.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.OpenApi2GeolocationService;
import olx.modules.geolocation.data.datasource.google.lastlocation.GoogleLastLocationDataStore;
import olx.modules.geolocation.data.datasource.openapi2.getplace.OpenApi2GetPlaceDataMapper;
import olx.modules.geolocation.data.datasource.openapi2.getplace.OpenApi2GetPlaceDataStore;
import olx.modules.geolocation.data.datasource.openapi2.nearbyplaces.OpenApi2NearbyPlacesDataMapper;
import olx.modules.geolocation.data.datasource.openapi2.nearbyplaces.OpenApi2NearbyPlacesDataStore;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl;
import olx.modules.geolocation.data.repository.LastLocationRepositoryImpl;
import olx.modules.geolocation.data.repository.NearbyPlacesRepositoryImpl;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.dependency.GeolocationConfig;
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
public class OpenApi2GeolocationActivityModule {

    /**
     * Unscoped, so each request, including each nearby-places mapper built below, gets its own
     * NearbyPlaces instance.
     */
    @Provides
    @Named("nearbyPlaces")
    NearbyPlaces provideNearbyPlaces() {
        return new NearbyPlaces();
    }

    @Provides
    @Named("getPlaceDataMapper")
    ApiToDataMapper provideGetPlaceDataMapper() {
        return new OpenApi2GetPlaceDataMapper();
    }

    /**
     * Depends on the two bindings above, so every call here also triggers a new get-place mapper
     * and a new NearbyPlaces for the composite mapper.
     */
    @Provides
    @Named("nearbyPlacesDataMapper")
    ApiToDataMapper provideNearbyPlacesDataMapper(
            @Named("getPlaceDataMapper") ApiToDataMapper getPlaceMapper,
            @Named("nearbyPlaces") NearbyPlaces nearbyPlaces
    ) {
        return new OpenApi2NearbyPlacesDataMapper(getPlaceMapper, nearbyPlaces);
    }

    /**
     * Registers only LocationServices.API; build() returns a client that is not yet connected.
     */
    @Provides
    @Named("lastLocationGoogleApiClient")
    GoogleApiClient provideLastLocationGoogleApiClient(Context context) {

        return new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * The loader arrives as a Provider rather than an instance, so the presenter can obtain a new
     * NearbyPlacesLoader from provideNearbyPlacesLoader each time it calls get().
     */
    @Provides
    protected GeolocationChooserPresenter provideChooseLocationPresenter(
            Context context,
            Provider<NearbyPlacesLoader> nearbyPlacesLoaderProvider,
            @Named("lastLocationCache") ExternalizableCache lastLocationCache,
            GeolocationConfig geolocationConfig,
            EventBus eventBus) {

        return new GeolocationChooserPresenterImpl(
                context,
                nearbyPlacesLoaderProvider,
                lastLocationCache,
                geolocationConfig,
                eventBus
        );
    }

    /**
     * Same Provider pattern as the chooser presenter; each get() on it builds a new
     * GetPlaceLoader.
     */
    @Provides
    protected ReverseGeocodePresenter provideReverseGeocodePresenter(Provider<GetPlaceLoader> getPlaceLoaderProvider) {
        return new ReverseGeocodePresenterImpl(getPlaceLoaderProvider);
    }

    /**
     * Binds the interface to its Impl: the graph constructs MapSelectorPresenterImpl and this
     * method only narrows its type.
     */
    @Provides
    protected MapSelectorPresenter provideMapSelectorPresenter(MapSelectorPresenterImpl presenter) {
        return presenter;
    }

    /**
     * The three repository methods follow the same interface-to-Impl pattern, so switching an
     * implementation means changing only the parameter type.
     */
    @Provides
    protected NearbyPlacesRepository providePlacesRepository(NearbyPlacesRepositoryImpl nearbyPlacesRepository) {
        return nearbyPlacesRepository;
    }

    @Provides
    protected GetPlaceRepository providePlaceRepository(GetPlaceRepositoryImpl getPlaceRepository) {
        return getPlaceRepository;
    }

    @Provides
    protected LastLocationRepository provideLastLocationRepository(LastLocationRepositoryImpl lastLocationRepository) {
        return lastLocationRepository;
    }

    /**
     * Loaders depend on the repository interfaces bound above, not on the Impl classes.
     */
    @Provides
    protected NearbyPlacesLoader provideNearbyPlacesLoader(
            Context context,
            NearbyPlacesRepository repository
    ) {
        return new NearbyPlacesLoader(context, repository);
    }

    @Provides
    protected GetPlaceLoader provideGetPlaceLoader(
            Context context,
            GetPlaceRepository repository
    ) {
        return new GetPlaceLoader(context, repository);
    }

    @Provides
    protected LastLocationLoader provideLastLocationLoader(
            Context context,
            LastLocationRepository repository
    ) {
        return new LastLocationLoader(context, repository);
    }

    /**
     * Unlike the get-place store, this one also receives the nearbyPlacesCache, and it maps
     * responses with the composite nearbyPlacesDataMapper.
     */
    @Provides
    @Named("nearbyPlacesCloudDataStore")
    protected DataStore provideNearbyPlacesCloudDataStore(
            Context context,
            @Named("openApi2GeolocationService") OpenApi2GeolocationService geolocationService,
            @Named("geolocationApiVersion") String apiVersion,
            @Named("oAuthManager") OAuthManager oauthManager,
            @Named("nearbyPlacesDataMapper") ApiToDataMapper responseMapper,
            @Named("openApi2BadRequestDataMapper") ApiToDataMapper badRequestMapper,
            @Named("nearbyPlacesCache") ExternalizableCache cache
    ) {
        // The constructor takes apiVersion before the service, the reverse of this method's
        // parameter order; keep that order when editing the call.
        return new OpenApi2NearbyPlacesDataStore(
                context,
                apiVersion,
                geolocationService,
                oauthManager,
                responseMapper,
                badRequestMapper,
                cache
        );
    }

    /**
     * Same shape as the nearby-places store, but it uses getPlaceDataMapper and takes no cache
     * argument.
     */
    @Provides
    @Named("getPlaceCloudDataStore")
    protected DataStore provideGetPlaceCloudDataStore(
            Context context,
            @Named("openApi2GeolocationService") OpenApi2GeolocationService geolocationService,
            @Named("geolocationApiVersion") String apiVersion,
            @Named("oAuthManager") OAuthManager oauthManager,
            @Named("getPlaceDataMapper") ApiToDataMapper responseMapper,
            @Named("openApi2BadRequestDataMapper") ApiToDataMapper badRequestMapper
    ) {
        return new OpenApi2GetPlaceDataStore(
                context,
                apiVersion,
                geolocationService,
                oauthManager,
                responseMapper,
                badRequestMapper
        );
    }

    /**
     * Built on the Google client rather than the OpenApi2 service. It uses the same
     * lastLocationCache binding that the chooser presenter receives.
     */
    @Provides
    @Named("lastLocationCloudDataStore")
    protected DataStore provideLastLocationCloudDataStore(
            Context context,
            @Named("lastLocationGoogleApiClient") GoogleApiClient googleApiClient,
            @Named("lastLocationCache") ExternalizableCache serializableCache
    ) {
        return new GoogleLastLocationDataStore(context, googleApiClient, serializableCache);
    }
}
