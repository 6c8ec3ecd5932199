/*
 * Saves the user's interests through the LoaderManager under ID 2002 and reports the outcome to an
 * InterestsView. saveInterests shows the save spinner, stores the request on the reused
 * SaveInterestsLoader, and restarts it. onSuccess turns the returned status code into a success or
 * failure view call. onLoadFinished destroys the loader and hides the spinner. The view and
 * LoaderManager must be attached before saveInterests is called.
 */
package olx.modules.category.presentation.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import olx.data.responses.Model;
import olx.data.responses.StatusModel;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.domain.interactor.SaveInterestsLoader;
import olx.modules.category.presentation.view.InterestsView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class SaveInterestsPresenterImpl extends BasePresenterImpl<StatusModel>
        implements SaveInterestsPresenter<InterestsRequestModel> {
    private static final int LOADER_ID = 2002;

    private final SaveInterestsLoader mLoader;
    private InterestsView mView;
    private LoaderManager mLoaderManager;

    public SaveInterestsPresenterImpl(SaveInterestsLoader loader) {
        mLoader = loader;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(InterestsView view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        // no-op
    }

    @Override
    public void onResume() {
        //no-op
    }

    @Override
    public void onPause() {
        // no-op
    }

    @Override
    public void saveInterests(InterestsRequestModel request) {
        // A save is ignored while one is already running under this ID, so double submits do not
        // send two requests.
        if (mLoaderManager.getLoader(LOADER_ID) == null || !mLoaderManager.getLoader(LOADER_ID).isStarted()) {
            mView.showSaveInterestsLoading();
            mLoader.saveInterests(request);
            mLoaderManager.restartLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onLoadFinished() {
        try {
            // An IllegalStateException from destroyLoader is swallowed, so the save spinner is
            // still hidden.
            mLoaderManager.destroyLoader(LOADER_ID);
        } catch (IllegalStateException e) {
            //no-op
        }
        mView.hideSaveInterestsLoading();
    }

    @Override
    public void onSuccess(Loader<TaskResponse<StatusModel>> loader, StatusModel data) {
        // Only a status code of exactly 1 counts as success. For example, a code of 0 or 2 calls
        // interestsSavedFailed even though the request itself completed.
        if (data.code == 1) {
            mView.interestsSavedSuccess();
        } else {
            mView.interestsSavedFailed();
        }
    }

    @Override
    public void onFailedWithErrorFromServer(RetrofitError e) {
        mView.setLoadFailedWithErrorFromServer(this, e);
    }

    @Override
    public void onFailedWithNetworkError(RetrofitError e) {
        mView.setLoadFailedWithNetworkError(this, e);
    }

    @Override
    public void onFailedWithUnknownException(Exception e) {
        mView.setLoadFailedWithUnknownExceptionError(this, e);
    }

    @Override
    public void onBadRequestError(Loader<TaskResponse<StatusModel>> loader, Model data) {
        //no-op
    }

    @Override
    public Loader<TaskResponse<StatusModel>> onCreateLoader(int i, Bundle bundle) {
        return mLoader;
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<StatusModel>> loader) {
        mLoaderManager.destroyLoader(LOADER_ID);
    }

    @Override
    public void continueProcess() {
        if (mLoaderManager.getLoader(LOADER_ID) != null) {
            // initLoader reuses an existing loader and reconnects this presenter as its callback,
            // without issuing a new save. When no loader exists, it does nothing.
            mLoaderManager.initLoader(LOADER_ID, null, SaveInterestsPresenterImpl.this);
        }
    }
}
