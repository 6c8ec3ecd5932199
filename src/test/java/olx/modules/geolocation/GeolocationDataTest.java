package olx.modules.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.openapi.OpenApiTestClient;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.geolocation.data.datasource.GetPlaceDataStoreFactory;
import olx.modules.geolocation.data.datasource.NearbyPlacesDataStoreFactory;
import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.datasource.cache.NearbyPlacesCacheableResponse;
import olx.modules.geolocation.data.datasource.openapi.getplace.GetPlaceDataMapper;
import olx.modules.geolocation.data.datasource.openapi.getplace.OpenApiGetPlaceDataStore;
import olx.modules.geolocation.data.datasource.openapi.nearbyplaces.NearbyPlacesDataMapper;
import olx.modules.geolocation.data.datasource.openapi.nearbyplaces.OpenApiNearbyPlacesDataStore;
import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.repository.GetPlaceRepositoryImpl;
import olx.modules.geolocation.data.repository.NearbyPlacesRepositoryImpl;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenterImpl;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenterImpl;
import olx.modules.geolocation.presentation.views.GeolocationChooserView;
import olx.modules.geolocation.presentation.views.MapSelectorView;
import olx.presentation.BasePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import ph.norravia.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;
import stubserver.StubServer;

/**
 * The place chooser's rules against the stub server: keyword search, nearby places and their
 * cache, a place by its source id, the keyword-with-coordinates setting and the default bounds.
 */
@RunWith(AppTestRunner.class)
public class GeolocationDataTest {

    /** The app's default bounds (the Philippines). */
    private static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(4.588889, 116.65), new LatLng(21.113056, 126.604444));

    private StubServer server;
    private Context context;
    private OpenApiTestClient api;
    private GeolocationService service;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        api = new OpenApiTestClient(context, server.url());
        service = api.restAdapter.create(GeolocationService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NearbyPlacesRepositoryImpl placesRepository(NearbyPlacesCacheableResponse cache) {
        final OpenApiNearbyPlacesDataStore store = new OpenApiNearbyPlacesDataStore(context, "open", service,
                api.oAuthManager, new NearbyPlacesDataMapper(new GetPlaceDataMapper(), new NearbyPlaces()),
                api.badRequestMapper, cache);
        return new NearbyPlacesRepositoryImpl(new NearbyPlacesDataStoreFactory(context, () -> store));
    }

    private List<String> placeCalls() {
        List<String> calls = new ArrayList<>();
        for (String r : server.requests()) if (r.startsWith("GET /api/open/places")) calls.add(r);
        return calls;
    }

    @Test
    public void keywordSearchAndNearbyPlacesComeFromTheServer() {
        NearbyPlacesRequestModel search = new NearbyPlacesRequestModel();
        search.keyword = "Diliman";
        NearbyPlaces found = placesRepository(null).getPlaces(search);
        assertEquals(1, found.places.size());
        Place diliman = found.places.get(0);
        assertEquals("Quezon City, Metro Manila", diliman.subtext);
        assertEquals("12", diliman.address.cityId);
        assertEquals("122", diliman.address.subregionId);
        assertFalse(diliman.sourceDetails.isEmpty());

        // Nearby places (no keyword) are sorted by distance and kept in the nearby cache.
        NearbyPlacesCacheableResponse cache = new NearbyPlacesCacheableResponse(context);
        TaskResponse<NearbyPlaces> nearby = placesRepository(cache).getNearbyPlaces(
                new NearbyPlacesRequestModel(), new Coordinates(10.3157, 123.8854));
        assertNull(nearby.error);
        assertEquals("Cebu City", nearby.data.places.get(0).name);
        assertEquals("Cebu City", cache.getData().places.get(0).name);
        assertTrue(placeCalls().get(1).contains("at=10.3157,123.8854"));

        // A failed call gives no places; the service then reports ERROR_NO_NEARBY_PLACES.
        server.stop();
        assertNull(placesRepository(cache).getNearbyPlaces(new NearbyPlacesRequestModel(), new Coordinates(10.3, 123.9)).data);
    }

    @Test
    public void placeIsLookedUpBySourceId() {
        final OpenApiGetPlaceDataStore store = new OpenApiGetPlaceDataStore(context, "open", service,
                api.oAuthManager, new GetPlaceDataMapper(), api.badRequestMapper);
        GetPlaceRepositoryImpl repository = new GetPlaceRepositoryImpl(new GetPlaceDataStoreFactory(context, () -> store));

        GetPlaceRequestModel request = new GetPlaceRequestModel();
        request.source = "olx";
        request.placeId = "city-13";
        Place makati = repository.getPlace(request);
        assertEquals("Makati", makati.name);
        assertEquals(14.5547, makati.coordinates.latitude, 1e-6);
        assertEquals("1", makati.address.regionId);

        // An unknown place is a bad request, which the store turns into no place.
        request.placeId = "city-99";
        assertNull(repository.getPlace(request));
    }

    @Test
    public void keywordSearchSendsCoordinatesOnlyWhenConfigured() throws Exception {
        final NearbyPlacesRepositoryImpl repository = placesRepository(null);
        LastLocationCacheableResponse lastLocation = new LastLocationCacheableResponse(context);
        lastLocation.setData(new Coordinates(14.5995, 120.9842));

        for (boolean withCoordinates : new boolean[]{false, true}) {
            GeolocationConfig config = GeolocationConfig.builder().defaultBounds(BOUNDS)
                    .keywordSearchWithCoordinates(withCoordinates).build();
            GeolocationChooserPresenterImpl presenter = new GeolocationChooserPresenterImpl(context,
                    () -> new NearbyPlacesLoader(context, repository), lastLocation, config, new EventBus());
            presenter.attachView(new ChooserView());

            NearbyPlacesRequestModel request = new NearbyPlacesRequestModel();
            request.keyword = "Ma";
            request.coordinates = presenter.getCurrentLocation();
            Bundle args = new Bundle();
            args.putParcelable("requestModel", request);
            NearbyPlacesLoader loader = (NearbyPlacesLoader) presenter.onCreateLoader(0, args);
            NearbyPlaces places = (NearbyPlaces) loader.workInBackground();

            String call = placeCalls().get(placeCalls().size() - 1);
            assertEquals(call, withCoordinates, call.contains("at=14.5995,120.9842"));
            if (withCoordinates) {
                // With coordinates the matches come nearest first.
                assertEquals("Manila", places.places.get(0).name);
            }
        }
    }

    @Test
    public void mapStartsOnTheDefaultBoundsAndRefusesPlacesOutsideThem() {
        GeolocationConfig config = GeolocationConfig.builder().defaultBounds(BOUNDS).enableCustomLocation(true).build();
        LastLocationCacheableResponse lastLocation = new LastLocationCacheableResponse(context);
        lastLocation.setData(null);
        MapSelectorPresenterImpl presenter = new MapSelectorPresenterImpl(context, config, () -> null, lastLocation);
        MapView view = new MapView();
        presenter.attachView(view);
        presenter.fetchPlace(new Place());

        final GoogleMap[] map = new GoogleMap[1];
        view.mapFragment.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.onMapReady(map[0]);

        // No place and no last location: the camera shows the middle of the default bounds.
        Coordinates centre = presenter.getSelectedCoordinates();
        assertEquals((4.588889 + 21.113056) / 2, centre.latitude, 1e-6);
        assertEquals((116.65 + 126.604444) / 2, centre.longitude, 1e-6);
        presenter.submitSelectedLocation();
        assertNotNull(view.submitted);
        assertFalse(view.unsupported);

        // The user drags the map outside the bounds: the place is refused.
        view.submitted = null;
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(1.3521, 103.8198), 17));
        presenter.submitSelectedLocation();
        assertNull(view.submitted);
        assertTrue(view.unsupported);
    }

    static class ChooserView implements GeolocationChooserView {
        @Override public String getKeyword() { return "Ma"; }
        @Override public void showErrorLocationDetection() { }
        @Override public void setPlaces(List<Place> places) { }
        @Override public void emptyPlace() { }
        @Override public void showLoading(BasePresenterImpl presenter) { }
        @Override public void hideLoading(BasePresenterImpl presenter) { }
        @Override public void setLoadFailedWithErrorFromServer(BasePresenterImpl presenter, RetrofitError error) { }
        @Override public void setLoadFailedWithNetworkError(BasePresenterImpl presenter, RetrofitError error) { }
        @Override public void setLoadFailedWithUnknownExceptionError(BasePresenterImpl presenter, Exception e) { }
    }

    static class MapView implements MapSelectorView {
        final SupportMapFragment mapFragment = new SupportMapFragment();
        Place submitted;
        boolean unsupported;

        @Override public void setMapLoading(boolean showMapLoading) { }
        @Override public void showFocusError() { }
        @Override public void showUnsupportedLocationError() { unsupported = true; }
        @Override public void setLocationText(String location) { }
        @Override public SupportMapFragment getMapFragment() { return mapFragment; }
        @Override public void onPlaceSubmitted(Place place) { submitted = place; }
    }
}
