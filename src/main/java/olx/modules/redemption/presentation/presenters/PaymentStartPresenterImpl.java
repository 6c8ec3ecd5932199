/*
 * Sends a refresh payment request through a loader and turns the response into a success or a
 * failure. Each start method fills the one shared request model and then restarts loader 2.
 * onCreateLoader shows loading and hands that model to a loader, and onLoadFinished hides loading,
 * classifies the result and destroys the loader. The listener hears the outcome at once, while the
 * view gets it through a posted Runnable. attachLoaderManager and attachView must be called before
 * any start method.
 */
package olx.modules.redemption.presentation.presenters;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.models.response.PaymentStartModel;
import olx.modules.redemption.domain.interactors.PaymentStartLoader;
import olx.modules.redemption.presentation.views.ExpressRefreshView;

public class PaymentStartPresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<PaymentStartModel>>, PaymentStartPresenter {

    private static final int LOADER_CALLBACK_ID = 2;
    private static final String ERROR_TYPE_INVALID_TRANSACTION_ID = "1";


    /**
     * A provider rather than a loader, so each onCreateLoader asks for its loader anew.
     */
    private Provider<PaymentStartLoader> mPaymentStartLoaderProvider;
    private LoaderManager mLoaderManager;
    /**
     * Injected once and reused: every start call overwrites its fields in place, and the success
     * Runnable later reads provider from it.
     */
    private PaymentStartRequestModel mRequest;

    private ExpressRefreshView mView;
    private Handler mHandler;

    private PaymentStartListener mListener;

    @Inject
    public PaymentStartPresenterImpl(Provider<PaymentStartLoader> paymentStartLoaderProvider,
                                     PaymentStartRequestModel request,
                                     Handler handler) {
        mPaymentStartLoaderProvider = paymentStartLoaderProvider;
        mRequest = request;
        mHandler = handler;
    }

    @Override
    public void continueProcess() {
        // noop
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(ExpressRefreshView view) {
        mView = view;
    }

    @Override
    public void attachListener(PaymentStartListener listener) {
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
    public void startRefreshOlxGold(String adId, String code) {
        mRequest.adId = adId;
        // The code argument is sent as the amount, and the request code is always the literal
        // "refresh".
        mRequest.amount = code;
        mRequest.code = "refresh";
        mRequest.provider = "account";

        // restartLoader drops any existing loader with this id and calls onCreateLoader again, so
        // the fields just set are the ones sent.
        mLoaderManager.restartLoader(LOADER_CALLBACK_ID, null, this);
    }

    @Override
    public void startRefreshInAppBilling(String adId, String code, String purchaseData) {
        mRequest.adId = adId;
        mRequest.amount = code;
        mRequest.code = "refresh";
        mRequest.provider = "playstore";
        mRequest.data = purchaseData;

        mLoaderManager.restartLoader(LOADER_CALLBACK_ID, null, this);
    }

    @Override
    public Loader<TaskResponse<PaymentStartModel>> onCreateLoader(int i, Bundle bundle) {
        mView.showLoading();

        PaymentStartLoader loader = mPaymentStartLoaderProvider.get();
        loader.setRequest(mRequest);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<PaymentStartModel>> loader, TaskResponse<PaymentStartModel> data) {
        mView.hideLoading();

        if (data.error != null) {
            handlePaymentFailed(data.error.getMessage(), true);
        } else if (data.data != null) {
            PaymentStartModel response = data.data;

            if (response.error != null) {
                // Error type "1" turns retry off; any other type, including null, leaves it on.
                boolean allowRetry = !ERROR_TYPE_INVALID_TRANSACTION_ID.equals(response.error.type);
                // The status message wins when present and non-empty. For example, a status
                // message of "" with an error message of "Declined" reports "Declined".
                handlePaymentFailed(response.status == null || TextUtils.isEmpty(response.status.message) ? response.error.message : response.status.message, allowRetry);
            } else if (response.status != null) {
                // Only status code 1 counts as success, and only when no error object came back.
                if (response.status.code == 1) {
                    handlePaymentSuccess(response);
                } else {
                    handlePaymentFailed(response.status.message, true);
                }
            } else {
                // A response with neither an error nor a status fails with an empty message and
                // retry allowed, the same as a missing payload.
                handlePaymentFailed("", true);
            }
        } else {
            handlePaymentFailed("", true);
        }

        // Removing the finished loader keeps its result from being delivered to these callbacks
        // again. An IllegalStateException from the LoaderManager is ignored because the outcome
        // was already reported.
        try {
            mLoaderManager.destroyLoader(LOADER_CALLBACK_ID);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<PaymentStartModel>> loader) {

    }

    protected void handlePaymentSuccess(final PaymentStartModel response) {

        // The listener is told synchronously, before the posted view update runs.
        if (mListener != null) {
            mListener.onPaymentSuccessful();
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int paymentType = 0;

                // The payment type is read from mRequest when the Runnable runs, not when the
                // response arrived.
                if ("account".equals(mRequest.provider)) {
                    paymentType = ExpressRefreshView.PAYMENT_TYPE_OLX_GOLD;
                } else if ("playstore".equals(mRequest.provider)) {
                    paymentType = ExpressRefreshView.PAYMENT_TYPE_IN_APP_BILLING;
                }

                mView.displayPaymentResultSuccess(mRequest, response, paymentType);
            }
        });
    }

    protected void handlePaymentFailed(final String error, final boolean allowRetry) {

        if (mListener != null) {
            mListener.onPaymentFailed(allowRetry);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.displayPaymentResultFailed(error);
            }
        });
    }
}
