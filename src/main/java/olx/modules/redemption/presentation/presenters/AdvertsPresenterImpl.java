/*
 * Loads one advert in the background through the support LoaderManager and reports it to an
 * ExpressRefreshView and an optional listener. A view and a loader manager must be attached before
 * getAdvertisementById or getAdvertisementByUrl is called. Each of those fills the shared request
 * model and restarts the loader. When the load completes, loading is hidden and the presenter
 * either shows an error and finishes the view, or displays the advert and notifies the listener.
 */
package olx.modules.redemption.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.redemption.data.models.request.AdvertsRequestModel;
import olx.modules.redemption.data.models.response.AdModel;
import olx.modules.redemption.domain.interactors.AdvertsLoader;
import olx.modules.redemption.presentation.LoadDataView;
import olx.modules.redemption.presentation.views.ExpressRefreshView;

import retrofit.RetrofitError;

/**
 * A Presenter for loading an advert
 */
public class AdvertsPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<AdModel>>,
        AdvertsPresenter {

    /**
     * Id 3 keeps this loader apart from the check-refresh loader, which uses id 1, when both share
     * one LoaderManager.
     */
    private static final int LOADER_CALLBACK_ID = 3;

    private Context mContext;
    private ExpressRefreshView mView;
    private LoaderManager mLoaderManager;

    private Provider<AdvertsLoader> mAdvertsLoaderProvider;
    /**
     * One request model is reused for every load, and fields set by earlier calls stay set.
     * Loading by id and later by URL therefore sends both adId and adUrl.
     */
    private AdvertsRequestModel mRequest;
    private AdvertsPresenter.AdvertsPresenterListener mListener;
    private AdModel mAdModel;

    @Inject
    public AdvertsPresenterImpl(Context context, Provider<AdvertsLoader> advertsLoaderProvider,
                                AdvertsRequestModel requestModel) {
        this.mContext = context;
        this.mAdvertsLoaderProvider = advertsLoaderProvider;
        this.mRequest = requestModel;
    }

    @Override
    public void getAdvertisementById(String adId) {
        mRequest.adId = adId;

        // restartLoader drops any loader already running under this id and calls onCreateLoader
        // again, so the newest request wins. A NullPointerException is thrown here if
        // attachLoaderManager was not called.
        mLoaderManager.restartLoader(LOADER_CALLBACK_ID, null, this);
    }

    @Override
    public void getAdvertisementByUrl(String adUrl) {
        mRequest.adUrl = adUrl;

        mLoaderManager.restartLoader(LOADER_CALLBACK_ID, null, this);
    }

    @Override
    public void continueProcess() {

    }

    @Override
    public void attachView(ExpressRefreshView view) {
        mView = view;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachListener(AdvertsPresenterListener listener) {
        mListener = listener;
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
    public Loader<TaskResponse<AdModel>> onCreateLoader(int id, Bundle args) {
        // Requires attachView first, since loading is shown on the attached view.
        mView.showLoading();

        AdvertsLoader loader = mAdvertsLoaderProvider.get();
        loader.setRequest(mRequest);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<AdModel>> loader, TaskResponse<AdModel> response) {
        mView.hideLoading();

        // An error takes precedence over data. If both are null, nothing is shown and the listener
        // is not called.
        if (response.error != null) {
            showErrorInView(mView, response.error);
            mView.finish();
        } else if (response.data != null) {
            mAdModel = response.data;

            // The display call is posted to the current thread's Looper, so it runs after this
            // callback returns. It reads mAdModel at that later time.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mView.displayAdValue(mAdModel);
                }
            });

            if (mListener != null) {
                mListener.onAdvertsFinished(mAdModel);
            }
        }

        // Destroying the loader keeps its result from being delivered again, and the next request
        // builds a fresh loader. An IllegalStateException thrown here is ignored.
        try {
            mLoaderManager.destroyLoader(LOADER_CALLBACK_ID);
        } catch (IllegalStateException e) {
            // we don't want the app to crash because of the
            // destroyed loader
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<AdModel>> loader) {

    }

    public void showErrorInView(LoadDataView view, Exception error) {
        if (error instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) error;

            // HTTP means the server answered with an error status. Every other kind, such as
            // network, conversion or unexpected failures, is reported as a network error.
            switch(retrofitError.getKind()) {
                case HTTP:
                    view.setLoadFailedWithErrorFromServer(retrofitError);
                    break;
                default:
                    view.setLoadFailedWithNetworkError(retrofitError);
                    break;
            }

        } else {
            view.setLoadFailedWithUnknownExceptionError(error);
        }
    }
}
