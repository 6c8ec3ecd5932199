/*
 * Drives the ad-tips screen through Android's LoaderManager. After attachView and
 * attachLoaderManager, startAdTips starts loader id 4. onCreateLoader shows the loading state,
 * takes a fresh AdTipsLoader from the provider and hands it the injected request. onLoadFinished
 * hides loading, routes either the error or the model to the view, then destroys the loader. Both
 * the view and the loader manager must be attached before startAdTips, because the callbacks use
 * them without null checks.
 */
package olx.modules.userprofile.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.IllegalFormatException;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.userprofile.data.models.request.AdTipsRequestModel;
import olx.modules.userprofile.data.models.response.AdTipsModel;
import olx.modules.userprofile.domain.interactors.AdTipsLoader;
import olx.modules.userprofile.presentation.LoadDataView;
import olx.modules.userprofile.presentation.views.AdTipsView;

import retrofit.RetrofitError;

public class AdTipsPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<AdTipsModel>>, AdTipsPresenter {

    private AdTipsView mView;
    private Context mContext;
    private LoaderManager mLoaderManager;
    private Provider<AdTipsLoader> mAdTipsLoaderProvider;
    private AdTipsRequestModel mRequest;

    @Inject
    public AdTipsPresenterImpl(Context context, Provider<AdTipsLoader> adTipsLoader, AdTipsRequestModel request) {
        this.mContext = context;
        this.mAdTipsLoaderProvider = adTipsLoader;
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
    public void startAdTips() {
        try {
            // Id 4 must match the id destroyed in onLoadFinished. Any exception, including one
            // from an unattached loader manager, is printed and not rethrown.
            mLoaderManager.initLoader(4, null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachView(AdTipsView view) {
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
    public void onLoaderReset(Loader<TaskResponse<AdTipsModel>> loader) {
    }

    @Override
    public Loader<TaskResponse<AdTipsModel>> onCreateLoader(int id, Bundle args) {
        mView.showLoading();
        AdTipsLoader adTipsLoader = mAdTipsLoaderProvider.get();
        adTipsLoader.setRequest(mRequest);
        return adTipsLoader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<AdTipsModel>> loader, TaskResponse<AdTipsModel> results) {
        mView.hideLoading();
        // An error takes precedence over data. Without an error, the model is displayed only when
        // its inner data field is non-null.
        if (results.error != null) {
            showErrorInView(mView, results.error);
        } else if (results.data.data != null) {
            mView.displayAdTipsView(results.data);
        }
        try {
            // Destroying the loader after delivery means the next startAdTips builds a new loader
            // and fetches again, rather than reusing this finished result.
            mLoaderManager.destroyLoader(4);
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a failure to one view callback. A RetrofitError of kind HTTP is reported as a server
     * error, a RetrofitError of any other kind as a network error, and every other exception as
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
