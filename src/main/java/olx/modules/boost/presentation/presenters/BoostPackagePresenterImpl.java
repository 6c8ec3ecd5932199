/*
 * Loads the boost packages of an ad through an Android loader and passes the outcome to the
 * attached view. The caller attaches the view and the loader manager, then calls getBoostPackages.
 * That call stores the ad id in the presenter's single request object and starts loader id 1.
 * onCreateLoader shows the loading state and gives that request to a new loader taken from the
 * provider. onLoadFinished sends either the error or the packages to the view, then destroys
 * loader 1 so that the next call builds a new loader.
 */
package olx.modules.boost.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.modules.boost.data.models.request.BoostPackageRequestModel;
import olx.modules.boost.data.models.response.BoostPackageModel;
import olx.modules.boost.domain.interactors.BoostPackageLoader;
import olx.modules.boost.presentation.LoadDataView;
import olx.modules.boost.presentation.views.BoostPackageView;

import pl.norravia.android.tasks.model.TaskResponse;

import retrofit.RetrofitError;

// call Loader to load BoostPackageModel
public class BoostPackagePresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<BoostPackageModel>>,
        BoostPackagePresenter {
    private Context mContext;
    private Provider<BoostPackageLoader> mBoostPackageProvider;
    /**
     * One request object serves the presenter's whole life. Each getBoostPackages call overwrites
     * its ad id, and every loader this presenter creates gets this same instance.
     */
    private BoostPackageRequestModel mRequest;
    private LoaderManager mLoaderManager;
    private BoostPackageView mView; // BoostPackageView interface(view layer)

    @Inject
    public BoostPackagePresenterImpl(Context context, Provider<BoostPackageLoader> boostPackageLoader, BoostPackageRequestModel boostPackageRequestModel) {
        mContext = context;
        mBoostPackageProvider = boostPackageLoader;
        mRequest = boostPackageRequestModel;

    }

    @Override
    public Loader<TaskResponse<BoostPackageModel>> onCreateLoader(final int id, final Bundle args) {
        // mView is used without a null check, so attachView must run before a load starts or this
        // throws a NullPointerException.
        mView.showLoading();
        BoostPackageLoader boostPackageLoader = mBoostPackageProvider.get();
        boostPackageLoader.setRequest(mRequest);
        return boostPackageLoader;
    }

    @Override
    public void onLoadFinished(final Loader<TaskResponse<BoostPackageModel>> loader, final TaskResponse<BoostPackageModel> data) {
        mView.hideLoading();
        // An error takes precedence over data. If both are null, the view only sees the loading
        // state hidden.
        if (data.error != null) {
            showErrorInView(mView, data.error);
        } else if (data.data != null) {
            mView.displayBoostPackagesResult(data.data);
        }

        try {
            // Destroying id 1 makes the next initLoader call onCreateLoader again, so a new ad id
            // is loaded instead of the old result being redelivered. An IllegalStateException from
            // teardown is caught so it does not escape this callback.
            mLoaderManager.destroyLoader(1);
        } catch (IllegalStateException e) {
            // ignored
        }
    }
    @Override
    public void onLoaderReset(final Loader<TaskResponse<BoostPackageModel>> loader) {
    }

    // sets the ad id and starts loading the boost packages
    @Override
    public void getBoostPackages(String adId) {
        mRequest.adId = adId;
        // If loader 1 still exists, LoaderManager reuses it instead of calling onCreateLoader. The
        // destroy step in onLoadFinished exists to prevent that reuse.
        mLoaderManager.initLoader(1, null, this);
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(BoostPackageView view) {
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

    /**
     * Maps a failure to exactly one view callback. A RetrofitError of kind HTTP, for example a 500
     * response, goes to the server-error callback. Any other Retrofit kind, for example a timeout
     * of kind NETWORK, goes to the network callback. Any other exception goes to the unknown-error
     * callback.
     */
    public void showErrorInView(LoadDataView view, Exception exception) {
        if (exception instanceof RetrofitError) {
            RetrofitError retrofitException = (RetrofitError) exception;
            switch (retrofitException.getKind()) {
                case HTTP:
                    view.setLoadFailedWithErrorFromServer(retrofitException);
                    break;
                default:
                    view.setLoadFailedWithNetworkError(retrofitException);
                    break;
            }
        } else {
            view.setLoadFailedWithUnknownExceptionError(exception);
        }
    }
}
