/*
 * Drives the nearby-place chooser screen along two paths. reloadNearbyPlaces starts
 * GetNearbyPlacesService and waits for its GetNearbyPlacesEvent on the EventBus, while
 * searchPlaces runs a NearbyPlacesLoader through the LoaderManager under LOADER_ID, with the
 * request model carried in a Bundle. Both paths show the view's loading state at the start and
 * hide it when results or errors arrive. attachView and attachLoaderManager must be called before
 * anything else, because the view and manager are used without null checks. onCreate must run
 * before service results can be received, and onDestroy stops delivery.
 */
package olx.modules.geolocation.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Provider;

import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.presentation.events.GetNearbyPlacesEvent;
import olx.modules.geolocation.presentation.services.GetNearbyPlacesService;
import olx.modules.geolocation.presentation.views.GeolocationChooserView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class GeolocationChooserPresenterImpl extends BasePresenterImpl<NearbyPlaces>
        implements GeolocationChooserPresenter{

    /**
     * Differs from MapSelectorPresenterImpl's 9001, so the two loaders do not collide if they
     * share a LoaderManager.
     */
    private static final int LOADER_ID = 9000;

    /**
     * A provider rather than a single loader, so each onCreateLoader gets its own
     * NearbyPlacesLoader.
     */
    private final Provider<NearbyPlacesLoader> mPlacesLoaderProvider;
    /**
     * Holds the last known location; getCurrentLocation casts its contents to Coordinates.
     */
    private final ExternalizableCache mLastLocationCache;
    private final GeolocationConfig mGeolocationConfig;
    private final Context mContext;
    private final EventBus mEventBus;
    private LoaderManager mLoaderManager;
    private GeolocationChooserView mView;


    public GeolocationChooserPresenterImpl(Context context,
                                           Provider<NearbyPlacesLoader> nearbyPlacesLoaderProvider,
                                           ExternalizableCache lastLocationCache,
                                           GeolocationConfig geolocationConfig,
                                           EventBus eventBus) {
        mContext = context;
        mLastLocationCache = lastLocationCache;
        mGeolocationConfig = geolocationConfig;
        mEventBus = eventBus;

        mPlacesLoaderProvider = nearbyPlacesLoaderProvider;
    }

    @Override
    public void attachView(GeolocationChooserView view) {
        mView = view;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    /**
     * Reattaches only to a loader that already exists. In that case initLoader reuses the loader
     * and its original arguments and does not call onCreateLoader, so the null Bundle is never
     * read.
     */
    @Override
    public void continueProcess() {
        if (mLoaderManager.getLoader(LOADER_ID) != null) {
            mLoaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onCreate() {
        mEventBus.register(this);
    }

    /**
     * Every resume fetches again through the service, so the list is refreshed each time the
     * screen returns.
     */
    @Override
    public void onResume() {
        reloadNearbyPlaces();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        mEventBus.unregister(this);
    }

    @Override
    public void searchPlaces(NearbyPlacesRequestModel requestModel) {
        loadNearbyPlaces(requestModel);
    }

    @Override
    public void reloadNearbyPlaces() {
        startNearbyPlacesService();
        mView.showLoading(this);
    }

    public void startNearbyPlacesService() {
        GetNearbyPlacesService.start(mContext);
    }

    /**
     * May return null when nothing is cached; loadNearbyPlaces treats null as having no location.
     */
    @Override
    public Coordinates getCurrentLocation() {
        return (Coordinates) mLastLocationCache.getData();
    }

    /**
     * Destroys the loader so that the next search creates a new one. An IllegalStateException from
     * destroyLoader is swallowed so that the loading state is still hidden.
     */
    @Override
    public void onLoadFinished() {
        try {
            mLoaderManager.destroyLoader(LOADER_ID);
        } catch (IllegalStateException ignore) {

        }

        mView.hideLoading(this);
    }

    @Override
    public Loader<TaskResponse<NearbyPlaces>> onCreateLoader(int id, Bundle args) {
        NearbyPlacesLoader loader = mPlacesLoaderProvider.get();

        // The Bundle must hold "requestModel", which loadNearbyPlaces always puts in before
        // restarting the loader.
        NearbyPlacesRequestModel requestModel = args.getParcelable("requestModel");
        mView.showLoading(this);

        // Keyword searches drop coordinates unless the config allows both. For example, with
        // keyword "sofa" and keywordSearchWithCoordinates false, the cached coordinates set by
        // loadNearbyPlaces are cleared here.
        if (!TextUtils.isEmpty(requestModel.keyword) && !mGeolocationConfig.keywordSearchWithCoordinates) {
            requestModel.coordinates = null;
        }

        loader.setRequestModel(requestModel);

        return loader;
    }

    @Override
    public void onBadRequestError(Loader<TaskResponse<NearbyPlaces>> loader, Model error) {

    }

    @Override
    public void onFailedWithErrorFromServer(RetrofitError error) {
        mView.setLoadFailedWithErrorFromServer(this, error);
    }

    @Override
    public void onFailedWithNetworkError(RetrofitError error) {
        mView.setLoadFailedWithNetworkError(this, error);
    }

    @Override
    public void onFailedWithUnknownException(Exception e) {
        mView.setLoadFailedWithUnknownExceptionError(this, e);
    }

    /**
     * A missing response or place list becomes an empty list, so the view clears its old results
     * instead of keeping them.
     */
    @Override
    public void onSuccess(Loader<TaskResponse<NearbyPlaces>> loader, NearbyPlaces data) {
        if (data == null || data.places == null) {
            mView.setPlaces(new ArrayList<Place>());
        } else {
            mView.setPlaces(data.places);
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<NearbyPlaces>> loader) {
        mLoaderManager.destroyLoader(LOADER_ID);
    }

    /**
     * Needs either a keyword or cached coordinates. With an empty keyword and an empty cache, no
     * loader runs and the location error is shown. The caller's model is changed in place: source
     * comes from the config when one is set, and coordinates come from the cache.
     */
    protected void loadNearbyPlaces(NearbyPlacesRequestModel requestModel) {
        Bundle bundle = new Bundle();
        boolean hasRequiredFields = false;

        if (!TextUtils.isEmpty(mGeolocationConfig.locationProvider)) {
            requestModel.source = mGeolocationConfig.locationProvider;
        }

        if (!TextUtils.isEmpty(requestModel.keyword)) {
            hasRequiredFields = true;
        }

        Coordinates coordinates = getCurrentLocation();

        if (coordinates != null) {
            requestModel.coordinates = coordinates;
            hasRequiredFields = true;
        }

        if (hasRequiredFields) {
            bundle.putParcelable("requestModel", requestModel);
            // restartLoader replaces any load already running under LOADER_ID, so only the latest
            // search delivers results.
            mLoaderManager.restartLoader(LOADER_ID, bundle, this);
        } else {
            mView.showErrorLocationDetection();
        }
    }

    /**
     * EventBus calls this on the main thread. Service results replace the list only while the
     * keyword box is empty, so they don't overwrite keyword search results. An error still shows
     * the location message even when places were set, and loading is hidden in every case.
     */
    public void onEventMainThread(GetNearbyPlacesEvent event) {
        Log.d(GetNearbyPlacesEvent.class.getSimpleName(), "onEvent - GeolocationChooser");
        if(TextUtils.isEmpty(mView.getKeyword())) {
            if(event.nearbyPlaces != null && event.nearbyPlaces.places != null) {
                mView.setPlaces(event.nearbyPlaces.places);
            } else {
                mView.emptyPlace();
            }
        }

        if(event.hasError()) {
            mView.showErrorLocationDetection();
        }

        mView.hideLoading(this);
    }


}
