/*
 * Shows four tutorial carousels in a pager whose adapter picks the carousel class and its caption
 * string by position. The static startActivity is the guarded way in: it reads and sets one
 * boolean preference, so later calls return without starting anything. onCreate only hides the
 * action bar and builds the pager.
 */
package ph.norravia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import ph.com.ralbevo.app.R;
import ph.norravia.fragments.tutorial.BuildTrustCarousel;
import ph.norravia.fragments.tutorial.CameraFirstCarousel;
import ph.norravia.fragments.tutorial.RealTimeChatCarousel;
import ph.norravia.fragments.tutorial.SimpleLayoutCarousel;

import pl.velvolin.activities.BaseActivity;
import pl.velvolin.helpers.Preferences;

/**
 * The four tutorial carousels in a pager. Shown once per install: startActivity does nothing once
 * the tutorial has been opened.
 */
public class TutorialActivity extends BaseActivity {

    static final String PREF_TUTORIAL_SHOWN = "tutorial.shown";

    /**
     * NEW_TASK lets callers start this from a non-activity context.
     */
    public static void startActivity(Context context) {
        if (Preferences.getBoolean(context, PREF_TUTORIAL_SHOWN, false)) {
            return;
        }
        // The flag is written before the intent is sent, so a second call arriving before the
        // screen appears already returns early.
        Preferences.setPreference(context, PREF_TUTORIAL_SHOWN, true);
        Intent intent = new Intent(context, TutorialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // getSupportActionBar returns null when the theme has no action bar, hence the check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return SimpleLayoutCarousel.newInstance(position, getString(R.string.tutorial_simple_layout));
                    case 1:
                        return CameraFirstCarousel.newInstance(position, getString(R.string.tutorial_camera_first));
                    case 2:
                        return RealTimeChatCarousel.newInstance(position, getString(R.string.tutorial_real_time_chat));
                    // This branch also serves position 3. Higher positions never come, since
                    // getCount returns 4, and each carousel gets its own position and caption.
                    default:
                        return BuildTrustCarousel.newInstance(position, getString(R.string.tutorial_build_trust));
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
    }
}
