/*
 * Sends a Google Play purchase for verification through an Android loader and shows the result in
 * the attached view. getVerifyGooglePayment fills the presenter's single request object with the
 * product, package, token and session, then starts loader id 2. onCreateLoader gives that request
 * to a new loader from the provider. onLoadFinished hides the loading state, routes an error or
 * the verification result to the view, and destroys loader 2. The view and the loader manager must
 * be attached beforehand.
 */
package olx.modules.boost.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.modules.boost.data.models.request.BoostSuccessRequestModel;
import olx.modules.boost.data.models.response.BoostSuccessModel;
import olx.modules.boost.domain.interactors.BoostSuccessLoader;
import olx.modules.boost.presentation.LoadDataView;
import olx.modules.boost.presentation.views.BoostSuccessView;

import pl.norravia.android.tasks.model.TaskResponse;

import retrofit.RetrofitError;


public class BoostSuccessPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<BoostSuccessModel>>, BoostSuccessPresenter {
    Context mContext;
    Provider<BoostSuccessLoader> mBoostSuccessLoader; //  PresenterはProviderを持つ
    BoostSuccessRequestModel mRequest;
    private LoaderManager mLoaderManager;
    BoostSuccessView mView;

    @Inject
    public BoostSuccessPresenterImpl(Context context, Provider<BoostSuccessLoader> boostSuccessLoader, BoostSuccessRequestModel boostSuccessRequestModel) {
        mContext = context;
        mBoostSuccessLoader = boostSuccessLoader;
        mRequest = boostSuccessRequestModel;
    }

    @Override
    public Loader<TaskResponse<BoostSuccessModel>> onCreateLoader(final int id, final Bundle args) {
        BoostSuccessLoader loader = mBoostSuccessLoader.get(); // Loaderのインスタンス
        loader.setRequest(mRequest); // LoaderにRequestModelをセット
        return loader;
    }

    @Override
    public void onLoadFinished(final Loader<TaskResponse<BoostSuccessModel>> loader, final TaskResponse<BoostSuccessModel> data) {
        mView.hideLoading();
        // The error is checked first. If there is neither an error nor data, nothing beyond hiding
        // the loading state reaches the view.
        if (data.error != null) {
            showErrorInView(mView, data.error);
        } else if (data.data != null) {
            mView.displaySuccessResult(data.data);
        }

        try {
            // Removing loader 2 lets a later verification build a new loader with the updated
            // request, instead of having this result redelivered. An IllegalStateException from
            // teardown is dropped.
            mLoaderManager.destroyLoader(2);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    @Override
    public void onLoaderReset(final Loader<TaskResponse<BoostSuccessModel>> loader) {
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(BoostSuccessView view) {
        mView = view;
    }

    @Override
    public void getVerifyGooglePayment(String productId, String packageName, String purchaseToken, String sessionId) {
        // Each of these four fields overwrites the value from any earlier verification, because
        // the request object is shared across calls.
        mRequest.productId = productId;
        mRequest.packageName = packageName;
        mRequest.purchaseToken = purchaseToken;
        mRequest.sessionId = sessionId;


        mLoaderManager.initLoader(2, null, this); // LoaderManagerがOnCreate Loader を呼ぶ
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
     * Maps a failure to one view callback: an HTTP-kind RetrofitError, such as a 404 response,
     * goes to the server-error callback. Other Retrofit kinds, such as NETWORK, go to the network
     * callback. Anything else goes to the unknown-error callback.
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
