/*
 * Runs a refresh check for one ad in the background through the support LoaderManager and reports
 * the result to an ExpressRefreshView and an optional listener. A view and a loader manager must
 * be attached before startCheckRefresh is called. That call fills the shared request model and
 * restarts the loader. When the load completes, loading is hidden and the presenter either shows
 * an error and finishes the view, or stores the result, displays it and notifies the listener.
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
import olx.modules.redemption.data.models.request.CheckVasRequestModel;
import olx.modules.redemption.data.models.response.CheckRefreshModel;
import olx.modules.redemption.domain.interactors.CheckRefreshLoader;
import olx.modules.redemption.presentation.LoadDataView;
import olx.modules.redemption.presentation.views.ExpressRefreshView;

import retrofit.RetrofitError;

/**
 * A Presenter that loads a user's Check VAS data on a background thread
 */
public class CheckVasPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<CheckRefreshModel>>,
        CheckVasPresenter {

    /**
     * Id 1 keeps this loader apart from the advert loader's id 3 when both share one
     * LoaderManager.
     */
    private static final int LOADER_CALLBACK_ID = 1;

    private Context mContext;
    private ExpressRefreshView mView;
    private LoaderManager mLoaderManager;

    private Provider<CheckRefreshLoader> mCheckRefreshLoaderProvider;
    private CheckVasRequestModel mRequest;
    /**
     * Null until a load succeeds, and it keeps the last successful result after later failures.
     * getCheckRefreshModel returns it as is.
     */
    private CheckRefreshModel mCheckVasModel;
    private CheckVasPresenter.CheckVasPresenterListener mListener;
    private InAppBillingPresenter mPaymentStartPresenter;
    private String mAdId;

    @Inject
    public CheckVasPresenterImpl(Context context, Provider<CheckRefreshLoader> checkRefreshLoaderProvider,
                                 CheckVasRequestModel checkVasRequest) {
        this.mContext = context;
        this.mCheckRefreshLoaderProvider = checkRefreshLoaderProvider;
        this.mRequest = checkVasRequest;
    }

    @Override
    public void startCheckRefresh(String adId) {
        mAdId = adId;
        mRequest.adId = adId;
        // The request code is always the literal "refresh", written into the one request object
        // that every call reuses.
        mRequest.code = "refresh";

        // restartLoader drops any running loader under this id and calls onCreateLoader again, so
        // only the latest ad's result arrives. A NullPointerException is thrown here if
        // attachLoaderManager was not called.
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
    public void attachInAppPaymentPresenter(InAppBillingPresenter paymentStartPresenter) {
        mPaymentStartPresenter = paymentStartPresenter;
    }

    @Override
    public void attachListener(CheckVasPresenterListener listener) {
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
    public Loader<TaskResponse<CheckRefreshModel>> onCreateLoader(int id, Bundle args) {
        // Requires attachView first; loading is shown when the loader is created and hidden in
        // onLoadFinished.
        mView.showLoading();

        CheckRefreshLoader loader = mCheckRefreshLoaderProvider.get();
        loader.setRequest(mRequest);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<CheckRefreshModel>> loader,
                               TaskResponse<CheckRefreshModel> response) {
        mView.hideLoading();

        // An error takes precedence over data. If both are null, nothing is displayed and the
        // listener is not called.
        if (response.error != null) {
            showErrorInView(mView, response.error);
            mView.finish();
        } else if (response.data != null) {
            mCheckVasModel = response.data;

            // Posting defers the display to the current thread's Looper, after the listener below
            // has been notified. mCheckVasModel is read when the runnable runs.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mView.displayRedemptionValue(mCheckVasModel);
                }
            });

            if (mListener != null) {
                mListener.onCheckRefreshFinished(mCheckVasModel);
            }
        }

        // Destroying the loader stops its result from being redelivered, so each check starts from
        // a new loader. An IllegalStateException thrown here is ignored.
        try {
            mLoaderManager.destroyLoader(LOADER_CALLBACK_ID);
        } catch (IllegalStateException e) {
            // we don't want the app to crash because of the
            // destroyed loader
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<CheckRefreshModel>> loader) {

    }

    @Override
    public CheckRefreshModel getCheckRefreshModel() {
        return mCheckVasModel;
    }

    public void showErrorInView(LoadDataView view, Exception error) {
        if (error instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) error;

            // HTTP means the server returned an error status. Network, conversion and unexpected
            // kinds all fall through to the network-error callback.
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
