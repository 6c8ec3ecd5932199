/*
 * Drives the category-list screen through an Android LoaderManager. getCategories stores the
 * request on the injected CategoriesLoader and restarts the loader under a fixed ID. Results reach
 * onSuccess or one of the failure callbacks, and each forwards to the CategoriesView.
 * onLoadFinished then tears the loader down and hides the spinner. attachView and
 * attachLoaderManager must both be called before getCategories or continueProcess, because those
 * methods use the fields without null checks.
 */
package olx.modules.category.presentation.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import olx.data.responses.ListModel;
import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.category.domain.interactor.CategoriesLoader;
import olx.modules.category.presentation.view.CategoriesView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class CategoriesPresenterImpl extends BasePresenterImpl<ListModel<CategoryModel>>
        implements CategoriesPresenter<CategoryRequestModel> {
    /**
     * Differs from the IDs in the other presenters (2000, 2001, 2002), so their loaders do not
     * collide if they share a LoaderManager.
     */
    private static final int LOADER_ID = 1000;

    private final CategoriesLoader mLoader;
    private CategoriesView mView;
    private LoaderManager mLoaderManager;

    public CategoriesPresenterImpl(CategoriesLoader loader) {
        mLoader = loader;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(CategoriesView view) {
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
    public void getCategories(CategoryRequestModel request) {
        // A request is skipped while a loader with this ID is already started, so repeated calls
        // do not launch a second fetch. A missing or stopped loader lets the request through.
        if (mLoaderManager.getLoader(LOADER_ID) == null || !mLoaderManager.getLoader(LOADER_ID).isStarted()) {
            mView.showLoading(this);
            // The request must be stored before restartLoader, because onCreateLoader returns this
            // same loader object instead of building one from the bundle.
            mLoader.getCategories(request);
            mLoaderManager.restartLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onLoadFinished() {
        try {
            // Any IllegalStateException from destroyLoader is swallowed, so hideLoading below
            // still runs.
            mLoaderManager.destroyLoader(LOADER_ID);
        } catch (IllegalStateException e) {
            //no-op
        }
        mView.hideLoading(this);
    }

    @Override
    public void onSuccess(Loader<TaskResponse<ListModel<CategoryModel>>> loader, ListModel<CategoryModel> data) {
        // A null list and an empty list both count as empty. For example, size 0 calls
        // categoryIsEmpty, while size 3 passes all three items to categoryLoaded.
        if (data.getList() == null || (data.getList() != null && data.getList().size() == 0)) {
            mView.categoryIsEmpty();
        } else {
            mView.categoryLoaded(data.getList());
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
    public void onBadRequestError(Loader<TaskResponse<ListModel<CategoryModel>>> loader, Model data) {
        //no-op
    }

    @Override
    public Loader<TaskResponse<ListModel<CategoryModel>>> onCreateLoader(int i, Bundle bundle) {
        return mLoader;
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<ListModel<CategoryModel>>> loader) {
        mLoaderManager.destroyLoader(LOADER_ID);
    }

    @Override
    public void continueProcess() {
        if (mLoaderManager.getLoader(LOADER_ID) != null) {
            // When a loader with this ID exists, initLoader reuses it and reconnects this
            // presenter as its callback without starting a new request. When none exists, nothing
            // happens.
            mLoaderManager.initLoader(LOADER_ID, null, CategoriesPresenterImpl.this);
        }
    }
}
