/*
 * Lets the user pick a location on a map. onActivityCreated requests the map asynchronously.
 * onMapReady then sets it up and either refreshes a place preset through fetchPlace by running
 * GetPlaceLoader, or centres on the cached last location or the configured default bounds. Camera
 * moves update the location text and mark the selection as user-chosen unless the move came from
 * focusLocation. getSelectedPlace returns either the preset place or a new Place built from the
 * camera target, and submitSelectedLocation accepts it only inside the config's default bounds.
 */
package olx.modules.geolocation.presentation.presenters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.geolocation.data.mappers.LatLngDataMapper;
import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.models.response.SourceDetails;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.presentation.views.MapSelectorView;

public class MapSelectorPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<Place>>,
        GoogleMap.OnCameraChangeListener, OnMapReadyCallback, MapSelectorPresenter {

    private static final String TAG = "MapSelector";
    /**
     * Differs from the chooser presenter's 9000 so the loaders stay apart in a shared
     * LoaderManager.
     */
    private static final int LOADER_GET_PLACE = 9001;

    /**
     * Zoom level used for every camera move that centres on a single point.
     */
    private static final int DEFAULT_MAP_ZOOM = 17;

    private final Provider<GetPlaceLoader> mPlaceLoaderProvider;
    private final ExternalizableCache mLastLocationCache;
    private final GeolocationConfig mGeolocationConfig;
    private final Context mContext;

    private MapSelectorView mMapSelectorView;
    private LoaderManager mLoaderManager;

    private boolean mDebugLogEnabled;

    /**
     * True when the last camera move came from the user, which makes getSelectedPlace ignore
     * mPlace. It changes only while custom locations are enabled.
     */
    private boolean mCameraChanged = false;

    /**
     * Set by fetchPlace and replaced by a successful place load.
     */
    private Place mPlace;
    /**
     * Null until onMapReady runs; until then getSelectedCoordinates returns null.
     */
    private GoogleMap mGoogleMap;
    /**
     * Set by focusLocation and cleared by the next onCameraChange, so that the program's own
     * camera move is not counted as a user choice.
     */
    private boolean mHasFocusedPlace = false;

    @Inject
    public MapSelectorPresenterImpl(Context context,
                                    GeolocationConfig geolocationConfig,
                                    Provider<GetPlaceLoader> getPlaceLoaderProvider,
                                    @Named("lastLocationCache") ExternalizableCache lastLocationCache) {
        mContext = context;
        mGeolocationConfig = geolocationConfig;
        mPlaceLoaderProvider = getPlaceLoaderProvider;
        mLastLocationCache = lastLocationCache;

        mDebugLogEnabled = geolocationConfig.debugLogEnabled;
    }

    @Override
    public void attachView(MapSelectorView view) {
        mMapSelectorView = view;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void continueProcess() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * A Handler created here posts to the calling thread's looper, so the map request runs after
     * the current message finishes. getMapAsync later calls onMapReady on this presenter.
     */
    @Override
    public void onActivityCreated() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mMapSelectorView.setMapLoading(true);
                mMapSelectorView.getMapFragment().getMapAsync(MapSelectorPresenterImpl.this);
            }
        });
    }

    /**
     * The bounds check uses the camera target even when the submitted place is the preset mPlace.
     */
    @Override
    public void submitSelectedLocation() {
        Coordinates coordinates = getSelectedCoordinates();

        if (isLocationWithinBounds(coordinates)) {
            mMapSelectorView.onPlaceSubmitted(getSelectedPlace());
        } else {
            mMapSelectorView.showUnsupportedLocationError();
        }
    }

    /**
     * For example, after focusLocation sets mHasFocusedPlace, the move it triggers leaves
     * mCameraChanged false and resets the flag. A later drag to 1.5, 2.25 sets mCameraChanged and
     * shows "1.500000, 2.250000". With custom locations disabled, nothing here runs, so the preset
     * place stays selected.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        if (mGeolocationConfig.enableCustomLocation) {

            if (mDebugLogEnabled) Log.d(TAG, "onCameraChange()");

            if (mHasFocusedPlace) {
                mCameraChanged = false;
            } else {
                mCameraChanged = true;

                mMapSelectorView.setLocationText(String.format("%f, %f",
                        position.target.latitude, position.target.longitude));
            }
            mHasFocusedPlace = false;
        }
    }

    /**
     * Only stores the place. To trigger a refresh load, it has to be set before onMapReady runs.
     */
    @Override
    public void fetchPlace(Place place) {
        mPlace = place;
    }

    @Override
    public Coordinates getSelectedCoordinates() {
        Coordinates coordinates = null;

        if (mGoogleMap != null) {
            CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
            coordinates = LatLngDataMapper.transform(cameraPosition.target);
        }

        return coordinates;
    }

    /**
     * A user-moved camera, or no preset place, yields a new Place at the camera target, named by
     * its coordinates' toString.
     */
    @Override
    public Place getSelectedPlace() {
        Place place;

        if (mCameraChanged || mPlace == null) {
            place = new Place();
            place.coordinates = getSelectedCoordinates();
            place.name = place.coordinates.toString();
        } else {
            place = mPlace;
        }

        return place;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * setMyLocationEnabled needs the fine location permission, so the my-location layer is turned
     * on only when that permission is granted and custom locations are enabled.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        int fineLocationPermission =
                ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        boolean isFineLocationPermissionGranted = fineLocationPermission == PackageManager.PERMISSION_GRANTED;

        mGoogleMap = map;

        mGoogleMap.setOnCameraChangeListener(this);

        // check user's permissions first before enabling the my location layer
        if (mGeolocationConfig.enableCustomLocation && isFineLocationPermissionGranted) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        // set controls

        UiSettings uiSettings = mGoogleMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(true);

        uiSettings.setMyLocationButtonEnabled(true);

        mMapSelectorView.setMapLoading(false);

        // The cache may hold null or empty coordinates, and both branches below check for either.
        Coordinates coordinates = (Coordinates) mLastLocationCache.getData();

        // if place is already provided
        if (mPlace != null && mPlace.hasSourceDetails()) {
            // fetch latest data
            Bundle args = new Bundle();
            args.putParcelable("place", mPlace);
            // Fetches up-to-date data for the preset place; onLoadFinished then centres the map on
            // it.
            mLoaderManager.restartLoader(LOADER_GET_PLACE, args, this);

            // just load the GoogleMaps data into View first
            if (coordinates != null && !coordinates.isEmpty()) {
                // Calls moveCamera directly rather than focusLocation, so the cached position sets
                // no marker and no location text while the place loads.
                mGoogleMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(coordinates.latitude, coordinates.longitude), DEFAULT_MAP_ZOOM));
            }
        } else {
            if (coordinates != null && !coordinates.isEmpty()) {
                focusLocation(coordinates.latitude, coordinates.longitude);
            } else {
                // Fits the configured default bounds with 1 pixel of padding when no usable cached
                // location exists.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mGeolocationConfig.defaultBounds, 1));
            }
        }
    }

    /**
     * Shows the map's loading state and builds the request from the place's source details and
     * coordinates. The request is handed to the loader only when those details are not empty.
     */
    @Override
    public Loader<TaskResponse<Place>> onCreateLoader(int id, Bundle args) {
        mMapSelectorView.setMapLoading(true);
        Place place = args.getParcelable("place");
        SourceDetails sourceDetails = place.getSourceDetails();
        GetPlaceRequestModel requestModel = new GetPlaceRequestModel();
        requestModel.source = sourceDetails.source;
        requestModel.placeId = sourceDetails.sourceId;
        requestModel.coordinates = place.coordinates;
        GetPlaceLoader getPlaceLoader = mPlaceLoaderProvider.get();

        if (!sourceDetails.isEmpty()) {
            getPlaceLoader.setPlace(requestModel);
        }

        return getPlaceLoader;
    }

    /**
     * Success needs both a place and its coordinates. The place's name is set after focusLocation,
     * so a non-empty name replaces the coordinate text. Loading is always cleared, and the loader
     * is destroyed so that the next restart builds a new one.
     */
    @Override
    public void onLoadFinished(Loader<TaskResponse<Place>> loader, TaskResponse<Place> data) {
        if (data.data != null && data.data.coordinates != null) {
            mPlace = data.data;
            Coordinates coordinates = data.data.coordinates;

            focusLocation(coordinates.latitude, coordinates.longitude);

            if (!TextUtils.isEmpty(mPlace.name)) {
                mMapSelectorView.setLocationText(mPlace.name);
            }
        } else {
            mMapSelectorView.showFocusError();
        }

        mMapSelectorView.setMapLoading(false);
        mLoaderManager.destroyLoader(LOADER_GET_PLACE);
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<Place>> loader) {

    }

    /**
     * Skips the move if either value is exactly 0, so a point such as 0, 2.5 is also ignored. A
     * marker is added only when custom locations are off, because then the point cannot be changed
     * by moving the camera.
     */
    protected void focusLocation(double latitude, double longitude) {
        // prevent adding weird default coordinate values
        if (latitude != 0d && longitude != 0d) {
            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_MAP_ZOOM);
            mGoogleMap.moveCamera(cameraUpdate);

            mMapSelectorView.setLocationText(String.format("%f, %f",
                    latitude, longitude));

            // the next camera change comes from this move, not from the user
            mHasFocusedPlace = true;

            if (!mGeolocationConfig.enableCustomLocation) {
                mGoogleMap.addMarker(new MarkerOptions().position(latLng));
            }
        }
    }

    /**
     * Tests the point against the configured LatLngBounds; a null argument is not handled.
     */
    protected boolean isLocationWithinBounds(Coordinates coordinates) {
        return mGeolocationConfig.defaultBounds.contains(new LatLng(coordinates.latitude, coordinates.longitude));
    }

}
