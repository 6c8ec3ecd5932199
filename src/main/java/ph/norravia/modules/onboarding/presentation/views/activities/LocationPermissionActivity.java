/*
 * Hosts LocationPermissionFragment during onboarding and turns its callbacks into EventBus events.
 * On first creation it adds the fragment and posts the display event with the referrer from the
 * intent. Granting posts the allow tap and starts LastLocationService; skipping posts the skip
 * tap. Both then post OnOnboardingFinished and finish, while back posts only a drop-off event.
 */
package ph.norravia.modules.onboarding.presentation.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import olx.modules.geolocation.presentation.services.LastLocationService;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.onboarding.presentation.events.OnDisplayAllowLocationScreen;
import ph.norravia.modules.onboarding.presentation.events.OnDropOffLocationPermission;
import ph.norravia.modules.onboarding.presentation.events.OnOnboardingFinished;
import ph.norravia.modules.onboarding.presentation.events.OnTapAllowLocationPermission;
import ph.norravia.modules.onboarding.presentation.events.OnTapSkipLocationPermission;
import ph.norravia.modules.onboarding.presentation.views.fragments.LocationPermissionFragment;

import pl.velvolin.activities.BaseActivity;

/**
 * Asks for the location permission during onboarding. Granting starts a location lookup; granting
 * or skipping ends onboarding and closes the screen; back counts as a drop-off.
 */
public class LocationPermissionActivity extends BaseActivity implements LocationPermissionFragment.LocationPermissionListener {

    /**
     * Read back with getStringExtra, which gives null when the activity was started without it.
     */
    static final String EXTRA_REFERRER = "referrer";

    public static void startActivity(Context context, String referrer) {
        Intent intent = new Intent(context, LocationPermissionActivity.class);
        intent.putExtra(EXTRA_REFERRER, referrer);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        LocationPermissionFragment fragment;
        if (savedInstanceState == null) {
            fragment = LocationPermissionFragment.newInstance();
            // commitNow adds the fragment synchronously, so it is in the container before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
            // Posted on first creation only, so a recreated screen does not count as a second
            // display.
            EventBus.getDefault().post(new OnDisplayAllowLocationScreen(getIntent().getStringExtra(EXTRA_REFERRER)));
        } else {
            fragment = (LocationPermissionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // Runs on both paths so the fragment reports to this activity instance, including after
        // recreation.
        fragment.setListener(this);
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new OnDropOffLocationPermission());
        super.onBackPressed();
    }

    @Override
    public void onPermissionGranted() {
        // The tap event goes out before the location lookup starts and before the finished event.
        EventBus.getDefault().post(new OnTapAllowLocationPermission());
        LastLocationService.start(this);
        finishOnboarding();
    }

    @Override
    public void onPermissionSkipped() {
        EventBus.getDefault().post(new OnTapSkipLocationPermission());
        finishOnboarding();
    }

    private void finishOnboarding() {
        EventBus.getDefault().post(new OnOnboardingFinished());
        finish();
    }
}
