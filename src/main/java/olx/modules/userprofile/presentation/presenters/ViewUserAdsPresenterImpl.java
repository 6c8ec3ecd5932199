/*
 * Drives the user-ads screen through Android's LoaderManager using loader id 2. startViewUserAds
 * writes the filter map and sort value into the injected request, then starts the loader.
 * onCreateLoader shows loading and gives a new ViewUserAdsLoader that request. onLoadFinished
 * hides loading, reports the error or shows the ads, and destroys the loader so the next start
 * fetches again. The view and loader manager must be attached first, because they are used without
 * null checks.
 */
package olx.modules.userprofile.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;

import java.util.HashMap;
import java.util.IllegalFormatException;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.userprofile.data.models.request.ViewUserAdsRequestModel;
import olx.modules.userprofile.data.models.response.ViewUserAdsModel;
import olx.modules.userprofile.domain.interactors.ViewUserAdsLoader;
import olx.modules.userprofile.presentation.LoadDataView;
import olx.modules.userprofile.presentation.views.UserAdsView;

import retrofit.RetrofitError;

public class ViewUserAdsPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<ViewUserAdsModel>>, ViewUserAdsPresenter {

    private UserAdsView mView;
    private Context mContext;
    private LoaderManager mLoaderManager;
    private Provider<ViewUserAdsLoader> mViewUserLoaderProvider;
    private ViewUserAdsRequestModel mRequest;

    @Inject
    public ViewUserAdsPresenterImpl(Context context, Provider<ViewUserAdsLoader> viewUserLoaderProvider, ViewUserAdsRequestModel request) {
        this.mContext = context;
        this.mViewUserLoaderProvider = viewUserLoaderProvider;
        this.mRequest = request;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        this.mLoaderManager = loaderManager;
    }

    @Override
    public void continueProcess() {
    }

    @Override
    public void startViewUserAds(HashMap<String, Object> filterQuery, String sortBy) {
        // The map is assigned by reference, so later changes the caller makes to it are also seen
        // by the request object.
        mRequest.filterQuery = filterQuery;
        mRequest.sortBy = sortBy;
        // If loader 2 is still alive, initLoader reuses it and onCreateLoader does not run, so the
        // new filter only takes effect once the previous load has finished and been destroyed.
        mLoaderManager.initLoader(2, null, this);
    }

    @Override
    public void attachView(UserAdsView view) {
        this.mView = view;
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
    public void onLoaderReset(Loader<TaskResponse<ViewUserAdsModel>> loader) {
    }

    @Override
    public Loader<TaskResponse<ViewUserAdsModel>> onCreateLoader(int id, Bundle args) {
        mView.showLoading();
        ViewUserAdsLoader viewUserLoader = mViewUserLoaderProvider.get();
        viewUserLoader.setRequest(mRequest);
        return viewUserLoader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<ViewUserAdsModel>> loader, TaskResponse<ViewUserAdsModel> results) {
        mView.hideLoading();
        // An error takes precedence over data. If there is neither an error nor data, nothing
        // beyond hiding the loading state reaches the view.
        if (results.error != null) {
            showErrorInView(mView, results.error);
            Log.d("test", "error:" + String.valueOf(results.error));

        } else if (results.data != null) {
            mView.displayUserAdsResult(results.data);
        }
        try {
            // Destroying loader 2 after each delivery lets the next startViewUserAds run
            // onCreateLoader again with the updated request.
            mLoaderManager.destroyLoader(2);
        } catch (IllegalFormatException e) {
        }
    }

    /**
     * Maps a failure to one view callback. A RetrofitError of kind HTTP is reported as a server
     * error, any other RetrofitError kind as a network error, and every other exception as
     * unknown.
     */
    public void showErrorInView(LoadDataView view, Exception e) {
        if (e instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) e;
            switch (error.getKind()) {
                case HTTP:
                    view.setLoadFailedWithErrorFromServer(error);
                    break;
                default:
                    view.setLoadFailedWithNetworkError(error);
            }
        } else {
            view.setLoadFailedWithUnknownExceptionError(e);
        }
    }
}
