/*
 * Submits a boost purchase for an ad through an Android loader and reports the outcome to the
 * attached view. boostPurchase copies its arguments into the presenter's single request object and
 * starts loader id 2. onCreateLoader shows the loading state and hands that request to a new
 * loader from the provider. onLoadFinished hides the loading state, routes an error or the
 * purchase result to the view, and then destroys loader 2 so a later purchase runs again.
 * attachView and attachLoaderManager must be called first, since both fields are used without null
 * checks.
 */
package olx.modules.boost.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.modules.boost.data.models.request.BoostPurchaseRequestModel;
import olx.modules.boost.data.models.response.BoostPurchaseModel;
import olx.modules.boost.domain.interactors.BoostPurchaseLoader;
import olx.modules.boost.presentation.LoadDataView;
import olx.modules.boost.presentation.views.BoostPurchaseView;

import pl.norravia.android.tasks.model.TaskResponse;

import retrofit.RetrofitError;

public class BoostPurchasePresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<BoostPurchaseModel>>,
        BoostPurchasePresenter {
    private Context mContext;
    private Provider<BoostPurchaseLoader> mBoostPurchaseProvider;
    /**
     * The same instance is reused for every purchase and given to every loader this presenter
     * creates.
     */
    private BoostPurchaseRequestModel mRequest;
    private LoaderManager mLoaderManager;
    private BoostPurchaseView mView;

    @Inject
    public BoostPurchasePresenterImpl(Context context, Provider<BoostPurchaseLoader> boostPurchaseLoader, BoostPurchaseRequestModel boostPurchaseRequestModel) {
        mContext = context;
        mBoostPurchaseProvider = boostPurchaseLoader;
        mRequest = boostPurchaseRequestModel;
    }

    @Override
    public Loader<TaskResponse<BoostPurchaseModel>> onCreateLoader(final int id, final Bundle args) {
        mView.showLoading();
        BoostPurchaseLoader boostPurchaseLoader = mBoostPurchaseProvider.get();
        boostPurchaseLoader.setRequest(mRequest);
        return boostPurchaseLoader;
    }

    @Override
    public void onLoadFinished(final Loader<TaskResponse<BoostPurchaseModel>> loader, final TaskResponse<BoostPurchaseModel> data) {
        mView.hideLoading();
        // An error takes precedence over any data that came back with it. If both are null, the
        // view only sees the loading state hidden.
        if (data.error != null) {
            showErrorInView(mView, data.error);
        } else if (data.data != null) {
            if (data.data.status.code!="0") {
                mView.displayPurchaseResult(data.data);
            }
        }
        try {
            // Without this destroy step, a second purchase would get the earlier loader and its
            // result back from initLoader instead of sending a new request. An
            // IllegalStateException from teardown is swallowed.
            mLoaderManager.destroyLoader(2);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    @Override
    public void onLoaderReset(final Loader<TaskResponse<BoostPurchaseModel>> loader) {
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }


    @Override
    public void boostPurchase(String i2Token, String code, String provider, String amount, String adId, String categoryId, boolean toolStripInterval) {
        mRequest.code = code;
        mRequest.provider = provider;
        mRequest.amount = amount;
        mRequest.adId = adId;
        mRequest.categoryId = categoryId;
        mRequest.i2Token = i2Token;

        mLoaderManager.initLoader(2, null, this);
    }

    @Override
    public void attachView(BoostPurchaseView view) {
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
     * Same mapping as in the other presenters: an HTTP-kind RetrofitError goes to the server-error
     * callback, any other Retrofit kind goes to the network callback, and any non-Retrofit
     * exception goes to the unknown-error callback.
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
