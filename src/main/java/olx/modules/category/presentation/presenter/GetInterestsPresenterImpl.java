/*
 * Fetches the user's interests for an InterestsView using the LoaderManager under ID 2001.
 * getInterests shows the get-interests spinner, stores the request on the reused
 * GetInterestsLoader, and restarts it. onCreateLoader returns that same instance. Outcomes flow to
 * the view through onSuccess or the failure callbacks. onLoadFinished destroys the loader and
 * hides the spinner. attachView and attachLoaderManager must both run before getInterests.
 */
package olx.modules.category.presentation.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.data.models.response.InterestsModel;
import olx.modules.category.domain.interactor.GetInterestsLoader;
import olx.modules.category.presentation.view.InterestsView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class GetInterestsPresenterImpl extends BasePresenterImpl<InterestsModel>
        implements GetInterestsPresenter<InterestsRequestModel> {
    private static final int LOADER_ID = 2001;

    private final GetInterestsLoader mLoader;
    private InterestsView mView;
    private LoaderManager mLoaderManager;

    public GetInterestsPresenterImpl(GetInterestsLoader loader) {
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
    public void getInterests(InterestsRequestModel request) {
        // The request is skipped if a loader with this ID is already started, so a fetch in
        // progress is never duplicated.
        if (mLoaderManager.getLoader(LOADER_ID) == null || !mLoaderManager.getLoader(LOADER_ID).isStarted()) {
            mView.showGetInterestsLoading();
            // The request must be stored before restartLoader, since onCreateLoader hands back
            // this same loader instead of building one from the bundle.
            mLoader.getInterests(request);
            mLoaderManager.restartLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onLoadFinished() {
        try {
            // An IllegalStateException from destroyLoader is swallowed, so hideGetInterestsLoading
            // is still reached.
            mLoaderManager.destroyLoader(LOADER_ID);
        } catch (IllegalStateException e) {
            //no-op
        }
        mView.hideGetInterestsLoading();
    }

    @Override
    public void onSuccess(Loader<TaskResponse<InterestsModel>> loader, InterestsModel data) {
        // Emptiness is judged by the categories field alone. A null field or a field with 0
        // entries calls interestsIsEmpty, while a field with 2 entries passes the whole model to
        // interestsLoaded.
        if (data.categories == null || data.categories.isEmpty()) {
            mView.interestsIsEmpty();
        } else {
            mView.interestsLoaded(data);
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
    public void onBadRequestError(Loader<TaskResponse<InterestsModel>> loader, Model data) {
        //no-op
    }

    @Override
    public Loader<TaskResponse<InterestsModel>> onCreateLoader(int i, Bundle bundle) {
        return mLoader;
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<InterestsModel>> loader) {
        mLoaderManager.destroyLoader(LOADER_ID);
    }

    @Override
    public void continueProcess() {
        if (mLoaderManager.getLoader(LOADER_ID) != null) {
            // initLoader reuses the existing loader and reattaches this presenter as its callback.
            // When no loader exists, nothing is started.
            mLoaderManager.initLoader(LOADER_ID, null, GetInterestsPresenterImpl.this);
        }
    }
}
