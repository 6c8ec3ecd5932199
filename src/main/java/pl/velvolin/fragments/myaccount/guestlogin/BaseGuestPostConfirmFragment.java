/*
 * Logs a guest into the account created for a posted ad, using the SMS code as the password. On
 * first creation, a code in the arguments starts the login at once. After recreation, a login
 * loader still held by the LoaderManager is reconnected and its progress is shown again.
 * startLogin puts the username and code into fields that the loader factory reads, then restarts
 * the loader. When it finishes, the loader is destroyed and onLoginResult stores the user or
 * reports the error. Resending runs on an AsyncTask after a question dialog targeted at this
 * fragment. Subclasses draw the progress and the form errors.
 */
package pl.velvolin.fragments.myaccount.guestlogin;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.Map;

import olx.presentation.util.ToastUtil;
import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.login.LoginChangeListener;
import pl.velvolin.logic.loaders.login.LoginLoader;

/**
 * After a guest posted an ad, the SMS code sent to the guest's number is the password of the new
 * account: this base logs in with it (arguments "username", "adId", and a "verificationCode" that
 * logs in at once) and can send the code again. The activity hears the outcome
 * (LoginChangeListener).
 */
public abstract class BaseGuestPostConfirmFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code that the resend question dialog reports back to its target fragment.
     */
    protected static final int REQUEST_CODE_RESEND = 4711;
    /**
     * Loader id used by startLogin, the reconnect in onActivityCreated and destroyLoader in
     * onLoadFinished.
     */
    private static final int LOADER_LOGIN = 0;
    private static final String ARG_USERNAME = "username";
    private static final String ARG_AD_ID = "adId";
    /**
     * When this argument and a username are both present on first creation, the login starts
     * without any user input.
     */
    private static final String ARG_VERIFICATION_CODE = "verificationCode";
    private static final String STATE_LOGIN_USERNAME = "loginUsername";

    /**
     * Read from the arguments in onCreate and null when there are none; used by the automatic
     * login and by resendVerificationCode.
     */
    protected String username;
    protected String adId;
    /**
     * The only login field saved across recreation, so onLoginResult stores the user who actually
     * logged in.
     */
    private String loginUsername;
    /**
     * Read only by onCreateLoader; after recreation the existing loader is reused, so
     * onCreateLoader does not run and this field is not needed.
     */
    private String loginCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            username = args.getString(ARG_USERNAME);
            adId = args.getString(ARG_AD_ID);
        }
        if (savedInstanceState != null) {
            loginUsername = savedInstanceState.getString(STATE_LOGIN_USERNAME);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_LOGIN_USERNAME, loginUsername);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String code = getArguments() != null ? getArguments().getString(ARG_VERIFICATION_CODE) : null;
        // The savedInstanceState check makes the automatic login run once, not again after each
        // rotation.
        if (savedInstanceState == null && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(username)) {
            startLogin(username, code);
        } else if (getLoaderManager().getLoader(LOADER_LOGIN) != null) {
            showProgress();
            getLoaderManager().initLoader(LOADER_LOGIN, null, loginCallbacks);
        }
    }

    @Override
    public void onDestroyView() {
        // Progress is hidden whenever the view goes; onActivityCreated shows it again if the login
        // loader still exists.
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resend_verification_code) {
            // The dialog targets this fragment with REQUEST_CODE_RESEND, so its button answers
            // come back here tagged with that code.
            SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                    .setMessage(R.string.ui_resend_question)
                    .setPositiveButtonText(R.string.ui_resend_code)
                    .setNegativeButtonText(R.string.cancel)
                    .setTargetFragment(this, REQUEST_CODE_RESEND)
                    .show();
        }
    }

    /**
     * Asks the server to send the code to the guest's number again.
     */
    protected void resendVerificationCode() {
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected BaseResponse doInBackground(Void... params) {
                // Any exception becomes null, which the toast below reports as a loading error.
                try {
                    return CommunicationV2.resendPasswordConfirmAd(adId, username);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BaseResponse response) {
                // The task can end after the fragment has been detached, so the toast is shown
                // only while it is attached.
                if (isAdded()) {
                    ToastUtil.show(getActivity(), response != null && response.isSucceeded()
                            ? R.string.ui_code_resent : R.string.ui_loading_error);
                }
            }
        }.execute();
    }

    protected void startLogin(String username, String code) {
        // These are set before restartLoader because onCreateLoader reads them from the fields;
        // the loader gets a null bundle.
        loginUsername = username;
        loginCode = code;
        showProgress();
        // restartLoader replaces any earlier login loader, so the latest username and code are the
        // ones sent.
        getLoaderManager().restartLoader(LOADER_LOGIN, null, loginCallbacks);
    }

    protected abstract void showProgress();

    protected abstract void hideProgress();

    /**
     * Shows the server's reasons for refusing the code.
     */
    protected abstract void handleLoginError(Map<String, Object> validationErrors);

    private void onLoginResult(TaskResponse<LoginResponse> result) {
        hideProgress();
        Activity activity = getActivity();
        // The activity is told the outcome only if it implements LoginChangeListener; otherwise
        // listener is null and the calls are skipped.
        LoginChangeListener listener = activity instanceof LoginChangeListener ? (LoginChangeListener) activity : null;
        LoginResponse response = result != null ? result.data : null;
        // Success only when the status equals LoginResponse.OK; a null result or null data takes
        // the failure path.
        if (response != null && LoginResponse.OK.equals(response.getStatus())) {
            // The name already held by UserNameManager is kept, and the username, user id and chat
            // token come from this login.
            UserNameManager.setUser(loginUsername, response.getUserId(), UserNameManager.getName(), response.getChatToken());
            UserNameManager.setHasSmsPassword(true);
            if (listener != null) {
                listener.onLoginSuccess();
            }
        } else {
            // Form errors go to the subclass; otherwise the server's error text, or the generic
            // message when it is empty, is toasted.
            if (response != null && response.getFormErrors() != null) {
                handleLoginError(response.getFormErrors());
            } else {
                ToastUtil.show(getActivity(), response != null && !TextUtils.isEmpty(response.error)
                        ? response.error : getString(R.string.ui_loading_error));
            }
            if (listener != null) {
                listener.onLoginFailed();
            }
        }
    }

    private final LoaderManager.LoaderCallbacks<TaskResponse<LoginResponse>> loginCallbacks =
            new LoaderManager.LoaderCallbacks<TaskResponse<LoginResponse>>() {
                @Override
                public Loader<TaskResponse<LoginResponse>> onCreateLoader(int id, Bundle args) {
                    return new LoginLoader(getActivity(), loginUsername, loginCode);
                }

                @Override
                public void onLoadFinished(Loader<TaskResponse<LoginResponse>> loader, TaskResponse<LoginResponse> data) {
                    // The loader is destroyed even when the fragment is detached, so
                    // onActivityCreated does not find a finished login and show progress for it
                    // again.
                    getLoaderManager().destroyLoader(LOADER_LOGIN);
                    if (isAdded()) {
                        onLoginResult(data);
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskResponse<LoginResponse>> loader) {
                }
            };
}
