/*
 * Provides a new OnboardingBootLoaderImpl for each request, built from the activity, the shared
 * preferences named sharedPreferences, and a show-always flag fixed when the module is
 * constructed.
 */
package ph.norravia.modules.onboarding.dependency;

import android.app.Activity;
import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Named;

import ph.norravia.modules.onboarding.presentation.bootloader.OnboardingBootLoader;
import ph.norravia.modules.onboarding.presentation.bootloader.OnboardingBootLoaderImpl;

@dagger.Module
public class OnboardingBootLoaderModule {

    /**
     * False by default; only the boolean constructor can set it true.
     */
    protected boolean mShowAlways = false;

    public OnboardingBootLoaderModule() {
        mShowAlways = false;
    }

    public OnboardingBootLoaderModule(boolean always) {
        mShowAlways = always;
    }

    @Provides
    OnboardingBootLoader provideBootLoader(Activity activity, @Named("sharedPreferences") SharedPreferences sharedPreferences) {
        return new OnboardingBootLoaderImpl(activity, sharedPreferences, mShowAlways);
    }
}
