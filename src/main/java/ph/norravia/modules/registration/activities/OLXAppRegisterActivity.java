/*
 * Customises the shared registration activity by supplying its registration fragment and reading a
 * referrer from the launch intent to tag tracking events. Registration success opens the
 * confirmation activity with the submitted request, tracks that screen, and closes this one with
 * RESULT_OK. Failure only shows the returned message as a toast and leaves the form open. The Up
 * button finishes the screen after tracking a drop-off event. The kind of event depends on whether
 * a confirmation fragment is currently held by the fragment manager.
 */
package ph.norravia.modules.registration.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Toast;

import olx.modules.R;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.RegisterModel;
import olx.modules.registration.presentation.view.ConfirmRegistrationActivity;
import olx.modules.registration.presentation.view.RegisterActivity;

import ph.norravia.modules.registration.fragments.ConfirmRegistrationFragment;
import ph.norravia.modules.registration.fragments.OLXAppRegisterFragment;

import pl.velvolin.tracker.mixpanel.events.login.DropOffConfirmRegisterEvent;
import pl.velvolin.tracker.mixpanel.events.login.DropOffRegisterEvent;
import pl.velvolin.tracker.mixpanel.screens.ConfirmRegistrationScreen;
import pl.velvolin.tracker.mixpanel.screens.RegisterScreen;

public class OLXAppRegisterActivity extends RegisterActivity {

    private String mReferrer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the Up button in the action bar.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("");

        setContentView(R.layout.activity_base);
        // Any fragment already in rootContainer, such as one restored after recreation, is linked
        // back to this activity as its listener; a newly built one is linked in setFragment.
        final OLXAppRegisterFragment olxAppRegisterFragment = (OLXAppRegisterFragment)
                getSupportFragmentManager().findFragmentById(R.id.rootContainer);
        if (olxAppRegisterFragment != null) {
            olxAppRegisterFragment.setListener(this);
        }

        // The register screen view is tracked on first creation only, not again on recreation.
        if (savedInstanceState == null) {
            new RegisterScreen(mReferrer).track();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The lookup uses the fragment's class name as its tag; when nothing is found, the
            // null fails the instanceof check and the register drop-off is tracked instead.
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag(ConfirmRegistrationFragment.class.getName());
            if (fragment instanceof ConfirmRegistrationFragment) {
                new DropOffConfirmRegisterEvent()
                        .setTapSource(mReferrer != null ? mReferrer : "")
                        .track();
            } else {
                new DropOffRegisterEvent()
                        .setTapSource(mReferrer != null ? mReferrer : "")
                        .track();
            }
            // Up closes the activity outright and reports the item as handled, rather than
            // navigating to a parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Fragment setFragment() {
        final OLXAppRegisterFragment olxAppRegisterFragment = OLXAppRegisterFragment.newInstance();
        olxAppRegisterFragment.setListener(this);
        return olxAppRegisterFragment;
    }

    @Override
    protected void setIntentParameters(Intent intent) {
        // A missing "referrer" extra leaves mReferrer null; the drop-off events then send an empty
        // tap source.
        mReferrer = intent.getStringExtra("referrer");
    }

    @Override
    public void onRegistrationSuccess(RegistrationRequestModel registrationRequestModel, RegisterModel registerModel) {
        // The confirmation screen is started and tracked before setting RESULT_OK and finishing,
        // so the caller receives OK once this activity closes.
        ConfirmRegistrationActivity.startActivity(this, registrationRequestModel, mReferrer);
        new ConfirmRegistrationScreen(mReferrer).track();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRegistrationFailed(RegistrationRequestModel registrationRequestModel, String errorMessage) {
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
    }
}
