/*
 * Runs user sign-up through a RegisterLoader managed by a LoaderManager and maps the outcome onto
 * RegistrationView calls. registerUser stores the request in the loader and restarts it under a
 * fixed id unless a load is already started. Loader callbacks then report success, per-field form
 * errors, or a server, network or unknown failure. Attach the LoaderManager and view first:
 * registerUser checks only the manager, and every callback uses the view directly.
 */
package olx.modules.registration.presentation.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import olx.data.responses.Model;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.RegisterModel;
import olx.modules.registration.domain.interactors.RegisterLoader;
import olx.modules.registration.presentation.view.RegistrationView;
import olx.presentation.BasePresenterImpl;

import retrofit.RetrofitError;

public class RegistrationPresenterImpl extends BasePresenterImpl<RegisterModel> implements RegistrationPresenter<RegistrationRequestModel> {

    /**
     * formErrors keys that get their own view callbacks; OK is the only status value treated as
     * success.
     */
    public static final String KEY_FORM_PHONE = "phone";
    public static final String KEY_FORM_RULES = "rules";
    public static final String OK = "ok";
    private static final int LOADER_ID = 0x1966;

    private LoaderManager mLoaderManager;

    private RegistrationView mRegistrationView;

    private final RegisterLoader mLoader;

    public RegistrationPresenterImpl(final RegisterLoader loader) {
        mLoader = loader;
    }

    @Override
    public void attachLoaderManager(LoaderManager loaderManager) {
        mLoaderManager = loaderManager;
    }

    @Override
    public void attachView(@NonNull RegistrationView registrationView) {
        mRegistrationView = registrationView;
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
    public Loader<TaskResponse<RegisterModel>> onCreateLoader(int i, Bundle bundle) {
        return mLoader;
    }

    @Override
    public void continueProcess() {
        // Only reconnects to a loader that already exists under this id; initLoader reuses it and
        // makes this presenter its callbacks again.
        if (mLoaderManager.getLoader(LOADER_ID) != null) {
            mLoaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onLoadFinished() {
        // An IllegalStateException here is swallowed so that hideLoading still runs.
        try {
            mLoaderManager.destroyLoader(LOADER_ID);
        } catch (IllegalStateException e) {
            // ignored
        }
        mRegistrationView.hideLoading(this);
    }

    @Override
    public void onSuccess(final Loader<TaskResponse<RegisterModel>> registerModelLoader, final RegisterModel registerModel) {
        // A null model counts as failure, and OK.equals also tolerates a null status. The
        // comparison is case-sensitive: status "ok" succeeds, while "OK" or null goes to
        // onRegisterFailed.
        if (null != registerModel && OK.equals(registerModel.status)) {
            onRegisterSuccess(registerModel);
        } else {
            onRegisterFailed(registerModel);
        }
    }

    @Override
    public void onFailedWithErrorFromServer(final RetrofitError error) {
        mRegistrationView.setLoadFailedWithErrorFromServer(this, error);
    }

    @Override
    public void onFailedWithNetworkError(final RetrofitError error) {
        mRegistrationView.setLoadFailedWithNetworkError(this, error);
    }

    @Override
    public void onFailedWithUnknownException(final Exception exception) {
        mRegistrationView.setLoadFailedWithUnknownExceptionError(this, exception);
    }

    @Override
    public void onBadRequestError(final Loader<TaskResponse<RegisterModel>> registerModelLoader, final Model model) {
        // The model passed with a bad request is dropped, and the view receives a generic
        // exception instead.
        mRegistrationView.setLoadFailedWithUnknownExceptionError(this, new Exception());
    }

    @Override
    public void onLoaderReset(final Loader<TaskResponse<RegisterModel>> registerModelLoader) {
        mLoaderManager.destroyLoader(LOADER_ID);
    }

    protected void onRegisterSuccess(RegisterModel registerModel) {
        mRegistrationView.setRegistrationSuccess(registerModel);
    }

    protected void onRegisterFailed(RegisterModel registerModel) {
        // With a null model, null formErrors or an empty map, nothing is reported to the view.
        final Map formErrors = registerModel != null ? registerModel.formErrors : null;
        final Map<String, Object> otherErrors = new HashMap<>();
        if (null != formErrors && formErrors.size() > 0) {
            String message;
            // Keys are cast to String without a check. For example, a map {phone: a, email: b}
            // calls setRegistrationFailedWithPhoneError with a's text and collects {email: b} for
            // setOtherFormErrors.
            for (String key : (Set<String>) formErrors.keySet()) {
                message = formErrors.get(key).toString();

                if (KEY_FORM_PHONE.equals(key)) {
                    mRegistrationView.setRegistrationFailedWithPhoneError(message);
                } else if (KEY_FORM_RULES.equals(key)) {
                    mRegistrationView.setRegistrationFailedWithRulesError(message);
                } else {
                    otherErrors.put(key, message);
                }
            }

            // Remaining errors arrive in one call, and only when at least one was collected.
            if (!otherErrors.isEmpty()) {
                mRegistrationView.setOtherFormErrors(otherErrors);
            }
        }
    }

    @Override
    public void registerUser(final RegistrationRequestModel registrationRequestModel) {
        // Fails fast with IllegalArgumentException when attachLoaderManager was never called,
        // before the view is touched.
        if (mLoaderManager == null) {
            throw new IllegalArgumentException(getClass() + " - Loader manager is null");
        }

        // A started loader under this id means a registration is already running, so this call is
        // ignored rather than queued.
        if (mLoaderManager.getLoader(LOADER_ID) == null || !mLoaderManager.getLoader(LOADER_ID).isStarted()) {

            mRegistrationView.showLoading(this);

            // Stored before restartLoader because onCreateLoader hands back this same loader, and
            // workInBackground reads the last stored request.
            mLoader.register(registrationRequestModel);
            mLoaderManager.restartLoader(LOADER_ID, null, this);
        }
    }

}
