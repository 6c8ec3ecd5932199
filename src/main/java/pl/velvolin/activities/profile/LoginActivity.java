/*
 * Shows a login fragment and reports the outcome to its caller through the activity result.
 * Launchers can pass a referrer, which is used as the tap source for tracking and to build the
 * fragment. They can also pass an ad, which after a successful login goes back in the result and
 * also opens the conversation screen for that ad. The fragment reports back through the listener
 * methods: success shows a random message, starts the user details sync and finishes with
 * RESULT_OK, while failure only sets RESULT_CANCELED and keeps the activity open.
 */
package pl.velvolin.activities.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.Random;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.myaccount.LoginFragment;
import pl.velvolin.logic.loaders.login.LoginChangeListener;
import pl.velvolin.services.UserDetailsSyncIntentService;
import pl.velvolin.tracker.mixpanel.events.login.DropOffLoginEvent;
import pl.velvolin.tracker.mixpanel.events.login.StartLoginEvent;

public class LoginActivity extends BaseActivity implements LoginChangeListener {

    public static final String ARG_INTENT_REFERRER = "referrer";
    public static final int REQUEST_CODE = 9005;
    public static final String ARG_INTENT_AD = "ad_id";

    /**
     * Ad from the intent, null unless the activity was started through startActivityForChat.
     */
    Ad ad;
    LoginFragment loginFragment;
    ProgressDialog progressDialog;
    private String referrer;

    /**
     * Uses the fixed REQUEST_CODE, while the other launchers take the caller's own code.
     */
    public static void startActivityForChat(Activity activity, Ad ad) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(ARG_INTENT_AD, (Parcelable) ad);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, String referrer, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra(ARG_INTENT_REFERRER, referrer);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        Intent intent = getIntent();
        ad = intent.getParcelableExtra(ARG_INTENT_AD);
        if (intent.hasExtra(ARG_INTENT_REFERRER)) {
            referrer = intent.getStringExtra(ARG_INTENT_REFERRER);
        }

        // Fragment creation and the start event run only on first creation; after recreation the
        // restored fragment is found in the container instead.
        if (savedInstanceState == null) {
            initFragment();
            new StartLoginEvent().setTapSource(referrer).track();
        } else {
            loginFragment = (LoginFragment)
                    getSupportFragmentManager().findFragmentById(R.id.container);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    protected void initFragment() {
        if (referrer != null) {
            loginFragment = LoginFragment.newInstance(referrer);
        } else {
            loginFragment = LoginFragment.newInstance();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, loginFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * Results for requests started from this activity are passed on to the fragment when it is
     * present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Drop-off is tracked on every back press, including the up arrow, with an empty source
        // when no referrer was given.
        super.onBackPressed();
        new DropOffLoginEvent().setTapSource(referrer != null ? referrer : "").track();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every menu item, so no item reaches the superclass handler.
        return true;
    }

    @Override
    public void onLoginSuccess() {
        String[] messages = getResources().getStringArray(R.array.login_successful_messages);
        // nextInt(length) picks an index from 0 to length - 1; with three messages it returns 0, 1
        // or 2.
        Toast.makeText(this, messages[new Random().nextInt(messages.length)], Toast.LENGTH_LONG).show();

        UserDetailsSyncIntentService.startService(this);

        notifyLoginSuccess();
    }

    @Override
    public void onLoginFailed() {
        // Does not finish; the caller receives this canceled result if the activity is later left
        // without a success.
        setResult(RESULT_CANCELED);
    }

    private void notifyLoginSuccess() {
        Intent data = new Intent();
        if (ad != null) {
            data.putExtra(ARG_INTENT_AD, (Parcelable) ad);
            // Besides returning the ad, this also starts the conversation for it, with a fixed
            // source label.
            TablicaApplication.getApp().getRouting().startMyConversationActivityForResult(this, ad, "CHAT_FROM_LOGIN_PAGE");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
