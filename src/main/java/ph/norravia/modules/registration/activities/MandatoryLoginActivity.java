/*
 * Hosts a login screen the user cannot leave by tapping outside it or by pressing Back, which
 * sends the user to the home screen instead. On first creation it adds the login fragment, reads
 * an optional referrer from the launching intent and tracks a screen view with it. The same
 * referrer tags the drop-off event sent on Back. The screen closes itself when notified of a
 * successful login or when a child activity returns RESULT_FIRST_USER.
 */
package ph.norravia.modules.registration.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.registration.fragments.MandatoryLoginFragment;

import pl.velvolin.activities.BaseActivity;
import pl.velvolin.logic.loaders.login.LoginChangeListener;
import pl.velvolin.tracker.mixpanel.events.login.DropOffOnBoardingEvent;
import pl.velvolin.tracker.mixpanel.screens.MandatoryLoginScreen;

public class MandatoryLoginActivity extends BaseActivity implements LoginChangeListener {

    private static String referrerKey = "REFERRER";
    private String referrerValue;

    public static void startActivity(Context context) {
        final Intent intent = new Intent(context, MandatoryLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes source under the REFERRER extra, which onCreate reads back to tag tracking events.
     */
    public static void startActivity(Context context, String source) {
        final Intent intent = new Intent(context, MandatoryLoginActivity.class);
        intent.putExtra(referrerKey, source);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandatory_login);
        setFinishOnTouchOutside(false);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Adding the fragment only on a fresh start avoids a duplicate, since the fragment manager
        // restores the existing one after recreation.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(olx.modules.R.id.rootContainer, new MandatoryLoginFragment(), "MandatoryLoginFragment")
                    .commit();
        }

        // referrerValue stays null when the activity is started through the one-argument
        // startActivity.
        if (getIntent().hasExtra(referrerKey))
            referrerValue = getIntent().getStringExtra(referrerKey);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar color can only be set from API 21 on
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // Checking savedInstanceState keeps a rotation or other recreation from tracking the
        // screen view again.
        if (savedInstanceState == null) {
            new MandatoryLoginScreen(referrerValue).track();
        }
    }

    /**
     * super is not called, so this activity is not finished; Back launches the home screen in a
     * new task and leaves this screen in place.
     */
    @Override
    public void onBackPressed() {
        final Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

        // A null referrer is sent as an empty tap source.
        new DropOffOnBoardingEvent().setTapSource(referrerValue != null ? referrerValue : "").track();
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FIRST_USER from any request code closes this screen; other result codes leave it
        // open.
        if (resultCode == Activity.RESULT_FIRST_USER)
            finish();
    }
}
