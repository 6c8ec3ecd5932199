/*
 * Tracks the start of registration, using the fragment's referrer as tap source or an empty string
 * when there is none. It then opens the register screen under request code 99 with "Mandatory
 * Login" as source and finishes the host activity.
 */
package ph.norravia.modules.registration.fragments;

import android.view.View;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.tracker.mixpanel.events.login.StartRegistrationEvent;

class RegisterClickListener implements View.OnClickListener {

    final MandatoryLoginFragment fragment;

    RegisterClickListener(MandatoryLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new StartRegistrationEvent().setTapSource(fragment.referrerValue != null ? fragment.referrerValue : "").track();
        TablicaApplication.getApp().getRouting().startRegisterActivity(fragment, 99, "Mandatory Login");
        fragment.getActivity().finish();
    }
}
