/*
 * Drives ad reactivation through a support LoaderManager. reactivateAd fills the shared request
 * model and starts loader 1. onCreateLoader shows progress and hands that request to a loader, and
 * onLoadFinished hides progress and routes the result to the view. The view and the loader manager
 * must be attached first, because both are used without null checks.
 */
package ph.norravia.modules.reactivate.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import javax.inject.Inject;
import javax.inject.Provider;

import olx.data.exceptions.BadRequestException;
import olx.domain.interactors.tasks.TaskResponse;

import ph.norravia.modules.p24.presentation.view.LoadDataView;
import ph.norravia.modules.reactivate.data.models.request.ReactivateRequestModel;
import ph.norravia.modules.reactivate.data.models.response.ReactivateModel;
import ph.norravia.modules.reactivate.interactors.ReactivateLoader;
import ph.norravia.modules.reactivate.presentation.ReactivateView;

import retrofit.RetrofitError;

public class ReactivatePresenterImpl implements LoaderManager.LoaderCallbacks<TaskResponse<ReactivateModel>>, ReactivatePresenter{

    private Context context;

    private Provider<ReactivateLoader> mReactivateProvider;

    private LoaderManager mLoaderManager;

    private ReactivateRequestModel mRequest;

    private ReactivateView mView;

    @Inject
    public ReactivatePresenterImpl(Context context, Provider<ReactivateLoader> reactivateProvider,
                                   ReactivateRequestModel request){
        this.context = context;
        this.mReactivateProvider = reactivateProvider;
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
    public void reactivateAd(String adId, String userId) {
        mRequest.adId = adId;
        mRequest.userId = userId;
        // Id 1 pairs with the destroyLoader call after each result; otherwise initLoader would
        // reuse the finished loader rather than load the new ids.
        mLoaderManager.initLoader(1, null, this);
    }

    @Override
    public void attachView(ReactivateView view) {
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
    public Loader<TaskResponse<ReactivateModel>> onCreateLoader(int i, Bundle bundle) {
        mView.showLoading();

        // The loader gets the same request object that reactivateAd just filled, not a copy.
        ReactivateLoader loader = mReactivateProvider.get();
        loader.setRequest(mRequest);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<TaskResponse<ReactivateModel>> loader, TaskResponse<ReactivateModel> result) {
        mView.hideLoading();

        try {
            // A non-null error is cast to BadRequestException. Any other error type makes the cast
            // throw, and that ClassCastException is shown as an unknown error; a null result
            // reaches the generic catch and is shown the same way.
            if(result.error != null)
                showErrorInView(mView, (BadRequestException) result.error);
            else if(result.data != null){
                mView.successfulReactivateAd(result.data);
            }

        }catch(IllegalStateException e){
            showErrorInView(mView, e);
        }catch(ClassCastException e){
            showErrorInView(mView, e);
        }catch(Exception ex){
            showErrorInView(mView, ex);
        }finally{
            // Runs on every outcome, so the next reactivateAd starts a new load.
            mLoaderManager.destroyLoader(1);
        }
    }

    public void showErrorInView(LoadDataView view, Exception ex) {
        // HTTP errors go to the server-error callback, NETWORK and any other kind go to the
        // network-error one, and non-Retrofit exceptions go to the unknown-error one.
        if(ex instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) ex;
            switch (retrofitError.getKind()) {
                case HTTP:
                    view.setLoadFailedWithErrorFromServer(retrofitError);
                    break;
                case NETWORK:
                default:
                    view.setLoadFailedWithNetworkError(retrofitError);
            }
        }else
            view.setLoadFailedWithUnknownExceptionError(ex);

    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<ReactivateModel>> loader) {

    }
}
