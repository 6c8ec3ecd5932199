/*
 * Shows a full-screen invitation to register with two buttons, and either button closes the
 * hosting activity.
 */
package ph.norravia.fragments.interstitial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ph.com.ralbevo.app.R;

import pl.velvolin.application.TablicaApplication;

/**
 * Full-screen invitation to create an account: register opens the registration screen, later
 * closes the invitation.
 */
public class RegistrationInterstitialFragment extends Fragment {

    /**
     * Request code handed to the registration launch.
     */
    static final int REQUEST_REGISTER = 99;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_interstitial, container, false);
        view.findViewById(R.id.interstitialRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TablicaApplication.getApp().getRouting().startRegisterActivity(getActivity(), REQUEST_REGISTER, "Interstitial");
                // Finishing right after the launch takes the invitation off the back stack, so
                // leaving registration does not return to it.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.interstitialLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
