/*
 * Hosts SelectInterestsFragment during onboarding. First creation adds the fragment and posts the
 * display event with the intent's referrer; a recreated activity finds the restored fragment
 * instead. Saving and skipping both post OnOnboardingFinished and finish, with no event of their
 * own; back posts only a drop-off.
 */
package ph.norravia.modules.onboarding.presentation.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.onboarding.presentation.events.OnDisplayInterestScreen;
import ph.norravia.modules.onboarding.presentation.events.OnDropOffSelectInterest;
import ph.norravia.modules.onboarding.presentation.events.OnOnboardingFinished;
import ph.norravia.modules.onboarding.presentation.views.fragments.SelectInterestsFragment;

import pl.velvolin.activities.BaseActivity;

/**
 * Hosts the interest picker. Saving or skipping ends onboarding and closes the screen; back
 * counts as a drop-off.
 */
public class SelectInterestsActivity extends BaseActivity implements SelectInterestsFragment.SelectInterestListener {

    static final String EXTRA_REFERRER = "referrer";

    public static void startActivity(Context context, String referrer) {
        Intent intent = new Intent(context, SelectInterestsActivity.class);
        intent.putExtra(EXTRA_REFERRER, referrer);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        setTitle(R.string.screen_select_interest_title);

        SelectInterestsFragment fragment;
        // Only on first creation: after recreation the fragment manager has already restored the
        // fragment, and the display event is not repeated.
        if (savedInstanceState == null) {
            fragment = SelectInterestsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
            EventBus.getDefault().post(new OnDisplayInterestScreen(getIntent().getStringExtra(EXTRA_REFERRER)));
        } else {
            fragment = (SelectInterestsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // Set on both paths so the callbacks reach this activity instance.
        fragment.setListener(this);
    }

    @Override
    public void onBackPressed() {
        // Posted before super, which closes the screen; no finished event goes out on back.
        EventBus.getDefault().post(new OnDropOffSelectInterest());
        super.onBackPressed();
    }

    @Override
    public void onInterestSkipped() {
        finishOnboarding();
    }

    @Override
    public void onInterestsSaved() {
        finishOnboarding();
    }

    private void finishOnboarding() {
        EventBus.getDefault().post(new OnOnboardingFinished());
        finish();
    }
}
