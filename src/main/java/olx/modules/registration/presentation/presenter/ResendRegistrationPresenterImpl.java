/*
 * Runs the request that sends a registration's confirmation code again, through an Android
 * LoaderManager. resendCode shows the view's resend spinner, hands the request model to the
 * injected RegisterLoader and restarts it under a fixed id. onCreateLoader returns that same
 * instance, so the manager runs the injected loader. Results reach the view through the onSuccess
 * and onFailed callbacks: an ok status becomes the success message, and any other outcome goes to
 * one of the view's error setters. attachView and attachLoaderManager must both run before
 * resendCode or continueProcess.
 */
package olx.modules.registration.presentation.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.RegisterModel;
import olx.modules.registration.domain.interactors.RegisterLoader;
import olx.modules.registration.presentation.view.ResendRegistrationView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class ResendRegistrationPresenterImpl extends BasePresenterImpl<RegisterModel>
        implements ResendRegistrationPresenter<RegistrationRequestModel> {

    /**
     * Key of the resend loader on a LoaderManager that the fragment shares with its confirm
     * presenter, so it must not clash with that presenter's id.
     */
    private static final int LOADER_ID = 5503;

    private ResendRegistrationView mView;

    private RegisterLoader mLoader;
    private LoaderManager mLoaderManager;

    public ResendRegistrationPresenterImpl(RegisterLoader loader) {
        mLoader = loader;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(ResendRegistrationView view) {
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

    @Override
    public void resendCode(RegistrationRequestModel data) {
        Loader<TaskResponse<RegisterModel>> loader = mLoaderManager.getLoader(LOADER_ID);

        // A started loader under this id means a resend is already in flight, and the call is
        // dropped; a missing or stopped loader leads to a new run.
        if (loader == null || !mLoaderManager.getLoader(LOADER_ID).isStarted()) {
            mView.showResendLoading();
            mLoader.register(data);
            mLoaderManager.restartLoader(LOADER_ID, null, this);
        }

    }

    @Override
    public void continueProcess() {
        Loader<TaskResponse<RegisterModel>> loader = mLoaderManager.getLoader(LOADER_ID);

        // initLoader on an existing id reattaches this presenter to that loader after recreation;
        // with no loader there is nothing to resume and none is created.
        if (loader != null) {
            mLoaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onLoadFinished() {
        // An IllegalStateException from destroyLoader is swallowed so that the spinner is still
        // hidden.
        try {
            mLoaderManager.destroyLoader(LOADER_ID);
        } catch (IllegalStateException e) {
        }
        mView.hideResendLoading();
    }

    @Override
    public void onSuccess(Loader<TaskResponse<RegisterModel>> loader, RegisterModel data) {
        if (data.isStatusOk()) {
            mView.onResendConfirmationSuccess();
        } else {
            mView.setLoadFailedWithUnknownExceptionError(this, new Exception());
        }
    }

    @Override
    public void onFailedWithErrorFromServer(RetrofitError error) {
        mView.setLoadFailedWithErrorFromServer(this, error);
    }

    @Override
    public void onFailedWithNetworkError(RetrofitError error) {
        mView.setLoadFailedWithNetworkError(this, error);
    }

    @Override
    public void onFailedWithUnknownException(Exception ex) {
        mView.setLoadFailedWithUnknownExceptionError(this, ex);
    }

    @Override
    public void onBadRequestError(Loader<TaskResponse<RegisterModel>> loader, Model data) {
        mView.setLoadFailedWithUnknownExceptionError(this, new Exception());
    }

    @Override
    public Loader<TaskResponse<RegisterModel>> onCreateLoader(int id, Bundle args) {
        return mLoader;
    }

    @Override
    public void onLoaderReset(Loader<TaskResponse<RegisterModel>> loader) {
        mLoaderManager.destroyLoader(LOADER_ID);
    }
}
