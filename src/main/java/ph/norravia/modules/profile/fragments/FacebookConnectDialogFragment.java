/*
 * Dialog that runs a Facebook login and then links the resulting token to the current user's
 * account through an injected presenter. onCreate injects dependencies, attaches this fragment as
 * the presenter's view, and registers it as the login callback. The login activity's result must
 * be passed through onActivityResult to the callback manager before onSuccess, onCancel or onError
 * can run. When the link succeeds, displayFacebookLinkResult tracks the event, broadcasts the
 * linked profile and closes the dialog. The tap source from the arguments tags every tracking
 * event.
 */
package ph.norravia.modules.profile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import javax.inject.Inject;

import olx.modules.facebook.data.models.response.FacebookLinkModel;
import olx.modules.facebook.dependency.HasFacebookComponent;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.modules.facebook.presentation.view.FacebookLinkView;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.OlxPhFacebookComponent;

import pl.velvolin.fragments.myaccount.settings.SettingsFragment;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.mixpanel.events.profile.TapCloseFbConnectModalEvent;
import pl.velvolin.tracker.mixpanel.events.profile.TapFbConnectModalEvent;

import retrofit.RetrofitError;

/**
 * Offers to connect the account with Facebook, so the Facebook photo becomes the avatar. Connect
 * logs in with Facebook, then links the account; a successful link is posted as
 * SuccessfulFbLinkEvent.
 */
public class FacebookConnectDialogFragment extends DialogFragment
        implements FacebookLinkView, FacebookCallback<LoginResult> {

    /**
     * Tap-source values that callers pass to the constructor; the value ends up in every tracking
     * event this dialog sends.
     */
    public static final String TAP_SOURCE_AVATAR = "avatar";
    public static final String TAP_SOURCE_ONBOARDING = "onboarding";

    static final String ARG_MESSAGE = "message";
    static final String ARG_TAP_SOURCE = "tapSource";

    @Inject
    FacebookLinkPresenter facebookLinkPresenter;

    private CallbackManager callbackManager;
    private String tapSource;

    /**
     * The system uses this empty constructor to recreate the fragment; values set by the other
     * constructor survive because they live in the arguments Bundle.
     */
    public FacebookConnectDialogFragment() {
    }

    /**
     * Stores the values as arguments rather than fields, so they are still there after recreation,
     * when only the empty constructor runs.
     */
    @SuppressLint("ValidFragment")
    public FacebookConnectDialogFragment(String message, String tapSource) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TAP_SOURCE, tapSource);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were given; tracking then sends a null source.
        tapSource = getArguments() != null ? getArguments().getString(ARG_TAP_SOURCE) : null;
        ((OlxPhFacebookComponent) ((HasFacebookComponent) getActivity().getApplication())
                .getFacebookComponent())
                .plusOlxPhActivityComponent(new ActivityModule(getActivity()))
                .inject(this);
        // Must come after injection. The presenter reports back through this fragment's view
        // methods and uses its loader manager.
        facebookLinkPresenter.attachView(this);
        facebookLinkPresenter.attachLoaderManager(getLoaderManager());
        callbackManager = CallbackManager.Factory.create();
        // Registers with the shared LoginManager. The callback manager created here is the one
        // onActivityResult forwards to.
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_facebook_connect, container, false);
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.fbConnectMessage)).setText(getArguments().getString(ARG_MESSAGE));
        }
        view.findViewById(R.id.fbConnectButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is started from this fragment, so its result arrives in this fragment's
                // onActivityResult. Only the email read permission is requested.
                LoginManager.getInstance().logInWithReadPermissions(FacebookConnectDialogFragment.this, Arrays.asList("email"));
            }
        });
        view.findViewById(R.id.fbConnectClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TapCloseFbConnectModalEvent().setTapSource(tapSource).track();
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the callback manager never sees the result, and no login callback
        // fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Links the app's numeric user id with the Facebook access token string.
        facebookLinkPresenter.startFacebookLink(UserNameManager.getNumericUserId(), loginResult.getAccessToken().getToken());
    }

    @Override
    public void onCancel() {
        // A cancel is tracked as unsuccessful, and the dialog stays open for another try.
        new TapFbConnectModalEvent().setTapSource(tapSource).setStatus(TapFbConnectModalEvent.STATUS_UNSUCCESSFUL).track();
    }

    @Override
    public void onError(FacebookException error) {
        new TapFbConnectModalEvent().setTapSource(tapSource).setStatus(TapFbConnectModalEvent.STATUS_UNSUCCESSFUL).track();
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayFacebookLinkResult(FacebookLinkModel model) {
        new TapFbConnectModalEvent().setTapSource(tapSource).setStatus(TapFbConnectModalEvent.STATUS_SUCCESS).track();
        // Subscribers receive the profile photo, link, name and id from the nested response data.
        EventBus.getDefault().post(new SettingsFragment.SuccessfulFbLinkEvent(model.data.data.profile_photo, model.data.data.link, model.data.data.name, model.data.data.id));
        // Allows state loss because the link result can arrive after the host has saved its state,
        // when a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * No progress indicator is shown while linking.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setLoadFailedWithErrorFromServer(RetrofitError error) {
        // All three failure kinds show the same generic message, and the dialog stays open.
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithNetworkError(RetrofitError error) {
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadFailedWithUnknownExceptionError(Exception e) {
        Toast.makeText(getContext(), R.string.error_default, Toast.LENGTH_LONG).show();
    }
}
