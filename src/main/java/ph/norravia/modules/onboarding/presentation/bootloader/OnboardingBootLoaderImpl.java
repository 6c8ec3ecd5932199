/*
 * Decides whether to show onboarding by comparing a version stored in SharedPreferences with
 * ONBOARDING_VERSION, and launches it from the given Activity. start() checks
 * shouldShowOnboarding(), lets an Apptimize test choose between the interest screen and the
 * location permission step, then stores the current version. Because the version is written on
 * every start that shows onboarding, later checks return false unless mShowAlways is set.
 */
package ph.norravia.modules.onboarding.presentation.bootloader;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTest;

import de.greenrobot.event.EventBus;

import ph.norravia.modules.onboarding.presentation.events.OnOnboardingFinished;
import ph.norravia.modules.onboarding.presentation.views.activities.LocationPermissionActivity;
import ph.norravia.modules.onboarding.presentation.views.activities.SelectInterestsActivity;

public class OnboardingBootLoaderImpl implements OnboardingBootLoader {
    /**
     * Raising this value shows onboarding again to users who stored a lower one; for example,
     * changing it to 2 makes a stored 1 compare as less than 2.
     */
    private static final int ONBOARDING_VERSION = 1;
    private static final String KEY_ONBOARDING_VERSION = "onboarding.ui.version";

    /**
     * When true, shouldShowOnboarding() returns true whatever version is stored.
     */
    protected boolean mShowAlways = false;
    protected SharedPreferences mSharedPreferences;
    protected Activity mActivity;

    public OnboardingBootLoaderImpl(Activity activity, SharedPreferences sharedPreferences, boolean showAlways) {
        mSharedPreferences = sharedPreferences;
        mActivity = activity;
        mShowAlways = showAlways;
    }

    @Override
    public void start() {
        if (shouldShowOnboarding()) {
            final String name = "Interest Feed";
            // The baseline path opens the interest picker. variation1 asks for location only on
            // Android M or later, where permissions are granted at runtime, and only while fine
            // location is still denied; in every other case it posts OnOnboardingFinished at once.
            Apptimize.runTest(name, new ApptimizeTest() {
                @Override
                public void baseline() {
                    SelectInterestsActivity.startActivity(mActivity, "Onboarding");
                }

                public void variation1() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            ContextCompat.checkSelfPermission(mActivity,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                        LocationPermissionActivity.startActivity(mActivity, "Onboarding");
                    }
                    else {
                        EventBus.getDefault().post(new OnOnboardingFinished());
                    }
                }
            });

            // Runs after runTest returns and whichever path was taken, marking this version as
            // seen; apply() writes to disk in the background.
            mSharedPreferences.edit()
                    .putInt(KEY_ONBOARDING_VERSION, ONBOARDING_VERSION)
                    .apply();
        }
    }

    @Override
    public boolean shouldShowOnboarding() {
        // A key that was never stored reads as 0, so the first launch sees 0 < 1 and onboarding is
        // shown; after start() stores 1, the check gives 1 < 1, which is false.
        return mShowAlways || mSharedPreferences.getInt(KEY_ONBOARDING_VERSION, 0) < ONBOARDING_VERSION;
    }
}
