/*
 * Drives the confirmation step by running a LoginLoader under a LoaderManager and turning its
 * outcome into view calls and EventBus posts. The view and loader manager must both be attached
 * before confirm or continueProcess, because those methods use them without null checks. Loader
 * callbacks report success, an invalid code or a failure to the view. finishRegistration does not
 * touch the loader; it only posts a RegistrationFinishedEvent.
 */
package olx.modules.registration.presentation.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import de.greenrobot.event.EventBus;

import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.registration.data.models.request.LoginRequestModel;
import olx.modules.registration.data.models.response.LoginModel;
import olx.modules.registration.domain.interactors.LoginLoader;
import olx.modules.registration.presentation.event.RegistrationFinishedEvent;
import olx.modules.registration.presentation.event.RegistrationSuccessEvent;
import olx.modules.registration.presentation.view.ConfirmRegistrationView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class ConfirmRegistrationPresenterImpl extends BasePresenterImpl<LoginModel>
        implements ConfirmRegistrationPresenter<LoginRequestModel> {

    /**
     * Id of the login loader on the LoaderManager. It must not clash with other loader ids used on
     * the same manager.
     */
    private static final int LOADER_ID = 0x1965;
    private final LoginLoader mLoader;

    private final EventBus mEventBus;

    private LoaderManager mLoaderManager;

    private ConfirmRegistrationView mView;

    public ConfirmRegistrationPresenterImpl(final EventBus eventBus, final LoginLoader loginLoader) {
        mEventBus = eventBus;
        mLoader = loginLoader;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(ConfirmRegistrationView confirmRegistrationView) {
        mView = confirmRegistrationView;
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
    public void finishRegistration(LoginRequestModel requestModel) {
        mEventBus.post(new RegistrationFinishedEvent(requestModel.emailOrPhone, requestModel.password));
    }

    @Override
    public void confirm(LoginRequestModel requestModel) {
        // A second confirm while a loader under this id exists and is started is ignored, so only
        // one login runs at a time.
        if (mLoaderManager.getLoader(LOADER_ID) == null || !mLoaderManager.getLoader(LOADER_ID).isStarted()) {

            mView.showLoading(this);

            // The request must be stored before restartLoader. Restarting calls onCreateLoader,
            // which returns this same loader instance, and its workInBackground reads the stored
            // request.
            mLoader.login(requestModel);
            mLoaderManager.restartLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void continueProcess() {
        // Only reconnects when a loader already exists under this id. initLoader then reuses that
        // loader and makes this presenter its callbacks again.
        if (mLoaderManager.getLoader(LOADER_ID) != null) {
            mLoaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onLoadFinished() {
        // Any IllegalStateException from destroyLoader is swallowed so that hideLoading still
        // runs.
        try {
            mLoaderManager.destroyLoader(LOADER_ID);
        } catch (IllegalStateException e) {
            // ignored
        }
        mView.hideLoading(this);
    }

    @Override
    public void onSuccess(final Loader<TaskResponse<LoginModel>> loginModelLoader, final LoginModel loginModel) {
        // A response whose status is not OK goes to the view as an invalid code. On success, the
        // referrer is read from the view before the event is posted.
        if (loginModel.isStatusOk()) {
            mView.onConfirmRegistrationSuccess();
            final RegistrationSuccessEvent registrationSuccessEvent = new RegistrationSuccessEvent();
            registrationSuccessEvent.referrer = mView.getReferrer();
            mEventBus.post(registrationSuccessEvent);
        } else {
            mView.onConfirmRegistrationInvalidCode();
        }
    }

    @Override
    public void onFailedWithErrorFromServer(final RetrofitError error) {
        mView.setLoadFailedWithErrorFromServer(this, error);
    }

    @Override
    public void onFailedWithNetworkError(final RetrofitError error) {
        mView.setLoadFailedWithNetworkError(this, error);
    }

    @Override
    public void onFailedWithUnknownException(final Exception exception) {
        mView.setLoadFailedWithUnknownExceptionError(this, exception);
    }

    @Override
    public void onBadRequestError(final Loader<TaskResponse<LoginModel>> loginModelLoader, final Model model) {
        // The bad-request model is dropped, and the view receives a generic exception instead.
        mView.setLoadFailedWithUnknownExceptionError(this, new Exception());
    }

    @Override
    public Loader<TaskResponse<LoginModel>> onCreateLoader(final int i, final Bundle bundle) {
        return mLoader;
    }

    @Override
    public void onLoaderReset(final Loader<TaskResponse<LoginModel>> loginModelLoader) {
        mLoaderManager.destroyLoader(LOADER_ID);
    }
}
