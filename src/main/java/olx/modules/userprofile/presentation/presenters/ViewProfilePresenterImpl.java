/*
 * Drives the profile screen through Android's LoaderManager using loader id 1. startViewProfile
 * writes the user id into the injected request and starts the loader. onCreateLoader shows
 * loading, takes a new ViewProfileLoader from the provider and gives it that request object.
 * onLoadFinished hides loading, shows the error or the profile, then destroys the loader so each
 * start fetches anew. attachView and attachLoaderManager must run before startViewProfile, since
 * neither field is null-checked.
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
import olx.modules.userprofile.data.models.request.ViewProfileRequestModel;
import olx.modules.userprofile.data.models.response.ViewProfileModel;
import olx.modules.userprofile.domain.interactors.ViewProfileLoader;
import olx.modules.userprofile.presentation.LoadDataView;
import olx.modules.userprofile.presentation.views.UserProfileView;

import retrofit.RetrofitError;

public class ViewProfilePresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<ViewProfileModel>>, ViewProfilePresenter {

    private UserProfileView mView;
    private Context mContext;
    private LoaderManager mLoaderManager;
    private Provider<ViewProfileLoader> mViewProfileLoaderProvider;
    private ViewProfileRequestModel mRequest;

    @Inject
    public ViewProfilePresenterImpl(Context context, Provider<ViewProfileLoader> viewProfileLoaderProvider, ViewProfileRequestModel request) {
        this.mContext = context;
        this.mViewProfileLoaderProvider = viewProfileLoaderProvider;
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
    public void startViewProfile(String userId) {
        // The id must be written before initLoader, because onCreateLoader hands this same request
        // object to the loader. If loader 1 still exists, initLoader reuses it and onCreateLoader
        // is not called again.
        mRequest.userId = userId;
        mLoaderManager.initLoader(1, null, this);
    }

    @Override
    public void attachView(UserProfileView view) {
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
    public void onLoaderReset(Loader<TaskResponse<ViewProfileModel>> loader) {
    }

    @Override
    public Loader<TaskResponse<ViewProfileModel>> onCreateLoader(int id, Bundle args) {
        mView.showLoading();
        ViewProfileLoader viewProfileLoader = mViewProfileLoaderProvider.get();
        viewProfileLoader.setRequest(mRequest);
        return viewProfileLoader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<ViewProfileModel>> loader, TaskResponse<ViewProfileModel> results) {
        mView.hideLoading();
        // An error takes precedence over data. If there is neither an error nor data, the view
        // only has its loading state hidden.
        if (results.error != null) {
            showErrorInView(mView, results.error);
        } else if (results.data != null) {
            mView.displayProfileResult(results.data);
        }
        try {
            // Removing loader 1 after each delivery makes the next startViewProfile create a fresh
            // loader and fetch again.
            mLoaderManager.destroyLoader(1);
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
