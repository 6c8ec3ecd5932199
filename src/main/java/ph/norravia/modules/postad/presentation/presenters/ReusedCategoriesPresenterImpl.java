/*
 * Loads reused categories on request. startReusedCategories copies its arguments into the shared
 * request and calls initLoader. onCreateLoader shows the view's loading state and builds a loader
 * from the provider. onLoadFinished hides loading, sends an error to showErrorInView or data to
 * displayReusedCategories, and then destroys the loader. The view and the loader manager must be
 * attached before startReusedCategories. The lifecycle and saved-state methods are empty, so
 * nothing is kept across recreation.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.IllegalFormatException;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.userprofile.presentation.LoadDataView;

import ph.norravia.modules.postad.data.models.request.ReusedCategoriesRequest;
import ph.norravia.modules.postad.data.models.response.ReusedCategoriesModel;
import ph.norravia.modules.postad.domain.interactors.ReusedCategoriesLoader;
import ph.norravia.modules.postad.presentation.views.ReusedCategoriesView;

import retrofit.RetrofitError;

public class ReusedCategoriesPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<ReusedCategoriesModel>>,
        ReusedCategoriesPresenter {

    private Context mContext;
    private Provider<ReusedCategoriesLoader> mReusedCategoriesLoaderProvider;
    private LoaderManager mLoaderManager;
    /**
     * Default id, used when only the one-argument attachLoaderManager is called; the two-argument
     * form replaces it.
     */
    protected int mLoaderId = 1005;
    private ReusedCategoriesRequest mRequest;
    private ReusedCategoriesView mView;

    @Inject
    public ReusedCategoriesPresenterImpl(Context context,
                                       Provider<ReusedCategoriesLoader> reusedCategoriesLoaderProvider,
                                       ReusedCategoriesRequest reusedCategoriesRequest) {
        this.mContext = context;
        this.mReusedCategoriesLoaderProvider = reusedCategoriesLoaderProvider;
        this.mRequest = reusedCategoriesRequest;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        this.mLoaderManager = loaderManager;
    }

    @Override
    public void continueProcess() {

    }

    @Override
    public void startReusedCategories(String categoryId, String city_id, String i2token, String jwt) {
        mRequest.categoryId = categoryId;
        mRequest.city_id = city_id;
        mRequest.i2token = i2token;
        mRequest.jwt = jwt;
        // initLoader reuses a loader that is still alive under this id rather than creating a new
        // one; destroying it in onLoadFinished lets a later call create a fresh loader.
        mLoaderManager.initLoader(mLoaderId, null, this);
    }

    public void attachLoaderManager(LoaderManager loaderManager, int loaderId) {
        this.mLoaderManager = loaderManager;
        this.mLoaderId = loaderId;
    }

    public void onActivityCreated(Bundle savedInstanceState) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void attachView(ReusedCategoriesView view) {
        this.mView = view;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    @Override
    public Loader<TaskResponse<ReusedCategoriesModel>> onCreateLoader(int id, Bundle args) {
        // Loading is shown only here, when a loader is actually created, so it pairs with the
        // hideLoading in onLoadFinished.
        mView.showLoading();
        ReusedCategoriesLoader loader = mReusedCategoriesLoaderProvider.get();
        loader.setRequest(mRequest);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<ReusedCategoriesModel>> loader, TaskResponse<ReusedCategoriesModel> data) {
        mView.hideLoading();
        // An error takes precedence over data; if neither is set, the view only has its loading
        // state hidden.
        if (data.error != null) {
            showErrorInView(mView, data.error);
        }
        else if(data.data != null) {
            mView.displayReusedCategories(data.data);
        }

        try {
            mLoaderManager.destroyLoader(mLoaderId);
        } catch (IllegalFormatException e) {

        }
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<ReusedCategoriesModel>> loader) {
    }

    /**
     * Maps a failure onto one of three view callbacks. A RetrofitError of kind HTTP goes to the
     * server-error callback, a RetrofitError of any other kind goes to the network-error callback,
     * and every other exception goes to the unknown-error callback.
     */
    public void showErrorInView(LoadDataView loadDataView, Exception exception) {
        if (exception instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) exception;
            switch (error.getKind()) {
                case HTTP:
                    loadDataView.setLoadFailedWithErrorFromServer(error);
                    break;
                default:
                    loadDataView.setLoadFailedWithNetworkError(error);
                    break;
            }
        } else {
            loadDataView.setLoadFailedWithUnknownExceptionError(exception);
        }
    }
}
