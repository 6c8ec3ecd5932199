/*
 * Login screen with buttons for login, register and Facebook. On the Facebook path, the SDK
 * reports its login to onSuccess, which starts a loader that logs into the app with the access
 * token. On an OK response the user's ids and password flags are stored, an account sync service
 * is started, and the host activity, which must implement LoginChangeListener, is told of the
 * login. onCreateView also fills a version label and loads a background image from remote config.
 * The hosting intent may carry a referrer.
 */
package ph.norravia.modules.registration.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.squareup.picasso.Picasso;

import java.util.Arrays;

import javax.inject.Inject;

import olx.modules.facebook.dependency.HasFacebookComponent;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.OlxPhFacebookComponent;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.loaders.BaseLoaderCallbacks;
import pl.velvolin.logic.loaders.login.FacebookSessionLoginLoader;
import pl.velvolin.logic.loaders.login.LoginChangeListener;
import pl.velvolin.services.UserDetailsSyncIntentService;
import pl.velvolin.tracker.RemoteConfig;

/**
 * The login gate shown until the user has an account: log in, register, log in with Facebook (the
 * SDK's session logs into the app), and a hidden debug switch (ten taps on the version label). The
 * background image comes from remote config when set.
 */
public class MandatoryLoginFragment extends Fragment implements FacebookCallback<LoginResult> {

    /**
     * Intent extra key read in onCreate; referrerValue stays null when the extra is absent.
     */
    static final String REFERRER = "REFERRER";

    @Inject
    FacebookLinkPresenter facebookLinkPresenter;

    ImageView background;
    TextView debug;
    String referrerValue;
    CallbackManager callbackManager;
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target; without it the load
     * could be dropped before the image arrives.
     */
    BackgroundTarget backgroundTarget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OlxPhFacebookComponent) ((HasFacebookComponent) getActivity().getApplication())
                .getFacebookComponent())
                .plusOlxPhActivityComponent(new ActivityModule(getActivity()))
                .inject(this);
        if (getActivity().getIntent().hasExtra(REFERRER)) {
            referrerValue = getActivity().getIntent().getStringExtra(REFERRER);
        }
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mandatory_login, container, false);
        background = (ImageView) view.findViewById(R.id.background);
        debug = (TextView) view.findViewById(R.id.debug);
        try {
            // Filled with the package's versionName through a formatted string resource.
            debug.setText(getString(R.string.mandatory_login_version,
                    getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The label stays empty.
        }
        debug.setTag(0);
        debug.setOnClickListener(new DebugClickListener(this));
        view.findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
        view.findViewById(R.id.register_button).setOnClickListener(new RegisterClickListener(this));
        view.findViewById(R.id.facebook_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from this fragment, so the result comes to its onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(MandatoryLoginFragment.this, Arrays.asList("email"));
            }
        });

        String backgroundUrl = RemoteConfig.getInstance().getString(RemoteConfig.KEY_MANDATORY_LOGIN_BACKGROUND);
        // A missing or empty config value keeps the layout's own background.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            backgroundTarget = new BackgroundTarget(this);
            Picasso.with(getContext()).load(backgroundUrl).into(backgroundTarget);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the callback manager can call onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Bundle args = new Bundle();
        // The token travels in the loader args under "token", and onCreateMyLoader reads it back.
        args.putString("token", loginResult.getAccessToken().getToken());
        // restartLoader drops any earlier loader with id 0, so a repeated login runs with the new
        // token instead of receiving an old result.
        getLoaderManager().restartLoader(0, args, facebookLoginCallbacks);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(getContext(), R.string.ui_login_failed, Toast.LENGTH_LONG).show();
    }

    private final BaseLoaderCallbacks<LoginResponse> facebookLoginCallbacks = new BaseLoaderCallbacks<LoginResponse>() {
        @Override
        public Loader<TaskResponse<LoginResponse>> onCreateMyLoader(int id, Bundle args) {
            return new FacebookSessionLoginLoader(getActivity(), args.getString("token"));
        }

        @Override
        public void calledSuccessfully(LoginResponse response) {
            // A response that arrives but is not OK shows the login-failed message. A failed
            // request goes to errorOccured and shows a loading error instead.
            if (!LoginResponse.OK.equals(response.getStatus())) {
                Toast.makeText(getContext(), R.string.ui_login_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The account sync fills in the login and name, as after an SMS-code login.
            UserNameManager.setUserId(response.getUserId());
            UserNameManager.setHasPassword(response.getHasPassword());
            UserNameManager.setHasSmsPassword(response.getHasSmsPassword());
            UserNameManager.setFbId(response.getFbId());
            UserDetailsSyncIntentService.startService(getActivity());
            ((LoginChangeListener) getActivity()).onLoginSuccess();
        }

        @Override
        public void errorOccured(Exception error) {
            Toast.makeText(getContext(), R.string.ui_loading_error, Toast.LENGTH_LONG).show();
        }

        @Override
        public void loadFinished(TaskResponse<LoginResponse> data) {
            // Loader 0 is destroyed after every finished load, success or error, so its result is
            // not delivered again, for example after recreation.
            getLoaderManager().destroyLoader(0);
        }
    };
}
