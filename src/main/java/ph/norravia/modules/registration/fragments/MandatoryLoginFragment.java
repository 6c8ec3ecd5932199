package ph.norravia.modules.registration.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import olx.modules.facebook.dependency.HasFacebookComponent;
import olx.modules.facebook.presentation.presenters.FacebookLinkPresenter;
import olx.presentation.dependency.modules.ActivityModule;

import ph.com.ralbevo.app.R;
import ph.norravia.dependency.OlxPhFacebookComponent;

import pl.velvolin.tracker.RemoteConfig;

/**
 * The login gate shown until the user has an account: log in, register, and a hidden debug switch
 * (ten taps on the version label). The background image comes from remote config when set.
 */
public class MandatoryLoginFragment extends Fragment {

    static final String REFERRER = "REFERRER";

    @Inject
    FacebookLinkPresenter facebookLinkPresenter;

    ImageView background;
    TextView debug;
    String referrerValue;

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mandatory_login, container, false);
        background = (ImageView) view.findViewById(R.id.background);
        debug = (TextView) view.findViewById(R.id.debug);
        debug.setTag(0);
        debug.setOnClickListener(new DebugClickListener(this));
        view.findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
        view.findViewById(R.id.register_button).setOnClickListener(new RegisterClickListener(this));

        String backgroundUrl = RemoteConfig.getInstance().getString(RemoteConfig.KEY_MANDATORY_LOGIN_BACKGROUND);
        if (!TextUtils.isEmpty(backgroundUrl)) {
            Picasso.with(getContext()).load(backgroundUrl).into(new BackgroundTarget(this));
        }
        return view;
    }
}
