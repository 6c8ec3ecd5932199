/*
 * Runs the sign-in form. The form handler calls onLoginPressed, which checks the fields, shows
 * progress and restarts a loader built from the current login and password; the loader callbacks
 * pass the result to onLoginResult. On success the user's id, chat token, password flags and
 * Facebook id go into UserNameManager, and the host activity is told through onLoginSuccess if it
 * implements LoginChangeListener. Otherwise showLoginErrors places the server's messages on the
 * fields and onLoginFailed is called. onLoginPressed, onActivityCreated and onLoadFinished share
 * one loader id, so a login can survive a recreated screen and is dropped once it has reported.
 */
package pl.velvolin.fragments.myaccount;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.activities.RemindPasswordActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.fragments.myaccount.login.LoginFormHandler;
import pl.velvolin.fragments.myaccount.login.LoginFormHandlerWithSubmit;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.loaders.login.LoginChangeListener;
import pl.velvolin.logic.loaders.login.LoginLoader;

/**
 * The login form (e-mail or phone, password) with links to the forgotten-password and register
 * screens. A successful login stores the user and tells the activity (LoginChangeListener); a
 * refused one shows the server's message at the fields.
 */
public class LoginFragment extends Fragment implements LoginFormHandler.LoginButtonListener {

    /**
     * Arguments key for the referrer, which is forwarded to the register screen.
     */
    private static final String ARG_REFERRER = "referrer";
    /**
     * One id for the only login loader; it is restarted, reattached and destroyed under the same
     * id.
     */
    private static final int LOADER_LOGIN = 0;
    /**
     * Request code given to the routing when the register screen is started.
     */
    private static final int REQUEST_REGISTER = 1001;

    /**
     * Created in onCreateView; onDestroyView checks it for null because the view may never have
     * been created.
     */
    protected LoginFormHandlerWithSubmit formHandler;
    protected String referrer;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * The referrer goes in the arguments bundle so that it survives when the system recreates the
     * fragment.
     */
    public static LoginFragment newInstance(String referrer) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REFERRER, referrer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            referrer = getArguments().getString(ARG_REFERRER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The handler owns the inputs, their errors and the progress state, and calls back
        // onLoginPressed through the listener.
        formHandler = new LoginFormHandlerWithSubmit(getActivity(), view, this);
        view.findViewById(R.id.loginForgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindPasswordActivity.startActivity(getActivity(), getString(R.string.ui_forgot_password), "login");
            }
        });
        view.findViewById(R.id.loginRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The referrer is forwarded as it is, and is null when the no-argument factory was
                // used.
                TablicaApplication.getApp().getRouting().startRegisterActivity(LoginFragment.this, REQUEST_REGISTER, referrer);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A login still running when the screen was recreated reports here.
        if (getLoaderManager().getLoader(LOADER_LOGIN) != null) {
            // Progress is shown again because the new view starts without it. initLoader
            // reconnects to the existing loader instead of creating a new one, so its pending
            // result still reaches loginCallbacks.
            formHandler.showProgress();
            getLoaderManager().initLoader(LOADER_LOGIN, null, loginCallbacks);
        }
    }

    @Override
    public void onDestroyView() {
        // The check covers a view that was never created; hiding here keeps the progress from
        // outliving the view.
        if (formHandler != null) {
            formHandler.hideProgress();
        }
        super.onDestroyView();
    }

    @Override
    public void onLoginPressed() {
        if (!formHandler.isLoginAndPasswordValid()) {
            return;
        }
        formHandler.showProgress();
        // restartLoader discards any earlier login loader, so every valid press sends a new
        // request with the field values read in onCreateLoader.
        getLoaderManager().restartLoader(LOADER_LOGIN, null, loginCallbacks);
    }

    private LoginChangeListener getLoginListener() {
        Activity activity = getActivity();
        // Null when the host does not implement the listener; callers then skip the notification.
        return activity instanceof LoginChangeListener ? (LoginChangeListener) activity : null;
    }

    protected void onLoginResult(TaskResponse<LoginResponse> result) {
        formHandler.hideProgress();
        LoginChangeListener listener = getLoginListener();
        // A null result, or a result without data, is treated as a failure and reaches
        // showLoginErrors as a loading error.
        LoginResponse response = result != null ? result.data : null;
        if (response != null && LoginResponse.OK.equals(response.getStatus())) {
            // The login typed into the form is stored, and the name already held by
            // UserNameManager is carried over.
            UserNameManager.setUser(formHandler.getLogin(), response.getUserId(), UserNameManager.getName(), response.getChatToken());
            // A null flag leaves the stored value unchanged, while the SMS flag below is written
            // without such a check.
            if (response.getHasPassword() != null) {
                UserNameManager.setHasPassword(response.getHasPassword());
            }
            UserNameManager.setHasSmsPassword(response.getHasSmsPassword());
            if (response.getFbId() != null) {
                UserNameManager.setFbId(response.getFbId());
            }
            if (listener != null) {
                listener.onLoginSuccess();
            }
            return;
        }
        // Both a non-OK status and a missing response end up here.
        showLoginErrors(response, result != null ? result.error : null);
        if (listener != null) {
            listener.onLoginFailed();
        }
    }

    /**
     * Field errors go to their fields; a general error (or no answer) goes under the password.
     */
    protected void showLoginErrors(LoginResponse response, Exception error) {
        if (response == null) {
            formHandler.setPasswordError(getString(R.string.ui_loading_error));
            return;
        }
        // Each key containing "password" anywhere sends its message to the password field, and
        // every other key goes to the login field. For example, keys "password" and "login" put
        // one message under each field.
        HashMap<String, Object> formErrors = response.getFormErrors();
        boolean shown = false;
        if (formErrors != null) {
            for (String key : formErrors.keySet()) {
                String message = String.valueOf(formErrors.get(key));
                if (key.contains("password")) {
                    formHandler.setPasswordError(message);
                } else {
                    formHandler.setLoginError(message);
                }
                shown = true;
            }
        }
        // Without field errors the message falls back in order: response.error, then getMessage(),
        // then the generic failure text.
        if (!shown) {
            formHandler.setPasswordError(!TextUtils.isEmpty(response.error) ? response.error
                    : !TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
                    : getString(R.string.ui_login_failed));
        }
    }

    private final LoaderManager.LoaderCallbacks<TaskResponse<LoginResponse>> loginCallbacks =
            new LoaderManager.LoaderCallbacks<TaskResponse<LoginResponse>>() {
                @Override
                public Loader<TaskResponse<LoginResponse>> onCreateLoader(int id, Bundle args) {
                    // The fields are read when the loader is created, so the values sent are the
                    // ones present when the button was pressed.
                    return new LoginLoader(getActivity(), formHandler.getLogin(), formHandler.getPassword());
                }

                @Override
                public void onLoadFinished(Loader<TaskResponse<LoginResponse>> loader, TaskResponse<LoginResponse> data) {
                    // Destroying the loader after delivery keeps onActivityCreated from finding it
                    // and showing an old result again after the screen is recreated.
                    getLoaderManager().destroyLoader(LOADER_LOGIN);
                    // The result is dropped if the fragment is detached, because the handler,
                    // strings and listener need an activity.
                    if (isAdded()) {
                        onLoginResult(data);
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskResponse<LoginResponse>> loader) {
                }
            };
}
