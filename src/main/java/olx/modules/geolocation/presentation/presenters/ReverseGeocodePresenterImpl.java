/*
 * Runs a reverse-geocode request through the support LoaderManager and reports the outcome to a
 * ReverseGeocodeView. A view and a loader manager must be attached before reverseGeocode is
 * called. reverseGeocode shows loading, stores the request in a bundle and restarts loader
 * LOADER_ID. onCreateLoader then builds a fresh GetPlaceLoader from the provider and hands it that
 * request. Results arrive through the overridden callbacks: a non-null Place goes to
 * onReverseGeocodeCompleted, a null Place or a bad request goes to onReverseGeocodeFailed, and
 * server, network or unknown errors go to the matching view setters.
 */
package olx.modules.geolocation.presentation.presenters;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Provider;

import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.presentation.views.ReverseGeocodeView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class ReverseGeocodePresenterImpl extends BasePresenterImpl<Place> implements
        ReverseGeocodePresenter<GetPlaceRequestModel> {
    private static final int LOADER_ID = 9002;
    public static final String BUNDLE_REQUEST = "request";
    private final Provider<GetPlaceLoader> mPlaceLoaderProvider;
    private ReverseGeocodeView mView;
    private LoaderManager mLoaderManager;
    /**
     * One bundle is reused for every request; putParcelable replaces the previous request under
     * the same key.
     */
    private Bundle mBundle = new Bundle();

    public ReverseGeocodePresenterImpl(
            Provider<GetPlaceLoader> placeLoaderProvider) {
        mPlaceLoaderProvider = placeLoaderProvider;
    }

    @Override
    public void attachView(ReverseGeocodeView view) {
        mView = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void continueProcess() {
        // Reconnects only when a loader with this ID already exists. initLoader with null args
        // then reuses that loader as it is, without calling onCreateLoader, so no new request is
        // started here.
        Loader<TaskResponse<Place>> loader = mLoaderManager.getLoader(LOADER_ID);
        if (loader != null) {
            mLoaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void reverseGeocode(GetPlaceRequestModel requestModel) {
        mView.showLoading(this);
        mBundle.putParcelable(BUNDLE_REQUEST, requestModel);
        // restartLoader drops any current loader with this ID and creates a new one through
        // onCreateLoader, so a second call supersedes the first request.
        mLoaderManager.restartLoader(LOADER_ID, mBundle, this);
    }

    @Override
    public void onBadRequestError(Loader loader, Model error) {
        mView.onReverseGeocodeFailed();
    }

    @Override
    public void onLoadFinished() {
        // Hides the indicator that reverseGeocode showed before restarting the loader.
        mView.hideLoading(this);
    }

    @Override
    public Loader<TaskResponse<Place>> onCreateLoader(int id, Bundle args) {
        // Each creation takes a new loader from the provider. args must carry the request under
        // BUNDLE_REQUEST, as reverseGeocode puts it there.
        GetPlaceLoader placeLoader = mPlaceLoaderProvider.get();
        placeLoader.setPlace((GetPlaceRequestModel) args.getParcelable(BUNDLE_REQUEST));
        return placeLoader;
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<Place>> loader) {

    }

    @Override
    public void onSuccess(Loader<TaskResponse<Place>> loader, Place data) {
        // A load that finishes without a Place is still reported to the view as a failure.
        if (data != null) {
            mView.onReverseGeocodeCompleted(data);
        } else {
            mView.onReverseGeocodeFailed();
        }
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
    public void onFailedWithUnknownException(Exception error) {
        mView.setLoadFailedWithUnknownExceptionError(this, error);
    }
}
