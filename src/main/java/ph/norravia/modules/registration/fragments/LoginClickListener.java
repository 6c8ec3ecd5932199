/*
 * Opens the login activity for the fragment under request code 5523, then finishes the fragment's
 * host activity.
 */
package ph.norravia.modules.registration.fragments;

import android.view.View;

import pl.velvolin.activities.profile.LoginActivity;

class LoginClickListener implements View.OnClickListener {

    final MandatoryLoginFragment fragment;

    LoginClickListener(MandatoryLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startActivityForResult(fragment, 5523);
        fragment.getActivity().finish();
    }
}
