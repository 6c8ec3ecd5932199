/*
 * Hosts the boost package screen for one ad. It is launched either with ad details, for a result
 * under request code RESULT, or with an ad URL plus a referrer. The hosted fragment is chosen by
 * which extra the intent carries. Billing results go first to the payment fragment's static
 * helper. Back and up navigation close the whole activity when the newest back-stack entry is
 * named boostPaymentFragment.
 */
package olx.modules.boost.presentation.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import olx.modules.boost.presentation.views.fragments.BoostPackagesFragment;
import olx.modules.boost.presentation.views.fragments.BoostPaymentFragment;
import olx.presentation.BaseActivity;

import ph.com.ralbevo.app.R;

import pl.velvolin.logic.myad.AdControllerDetails;

public class BoostPackagesActivity extends BaseActivity{

    /**
     * Intent extra keys. DATA_AD_ID holds a Parcelable AdControllerDetails, while the URL and
     * referrer are plain strings.
     */
    public static final String DATA_AD_ID = "AD_ID";
    public static final String DATA_REFERRER = "REFERRER";
    public static final String DATA_AD_URL = "AD_URL";
    /**
     * The request code under which a launching fragment receives this activity's result.
     */
    public static final int RESULT = 118;

    /**
     * Starts the activity from a fragment so the result comes back to that fragment's
     * onActivityResult. No referrer extra is set, so the fragment built later gets a null
     * referrer.
     */
    public static void startInAppBoostPackagesActivityForResultById(Fragment
                                                                            fragment, AdControllerDetails adId) {
        Intent intent = new Intent(fragment.getContext(), BoostPackagesActivity.class);
        intent.putExtra(DATA_AD_ID, adId);
        fragment.startActivityForResult(intent, RESULT);
    }

    /**
     * Builds, but does not start, a launch intent keyed by ad URL. With no DATA_AD_ID extra,
     * setFragment falls back to the URL-based fragment.
     */
    public static Intent createIntentByUrl(Context context, String url, String referrer) {
        Intent intent = new Intent(context, BoostPackagesActivity.class);
        intent.putExtra(DATA_AD_URL, url);
        intent.putExtra(DATA_REFERRER, referrer);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.boost_activity_title));
        setContentView(R.layout.activity_boost);
    }

    @Override
    protected BoostPackagesFragment setFragment() {
        // The ad-details extra takes precedence: if both extras are present, the URL is ignored.
        // If neither is present, the URL fragment is built with a null URL.
        Intent intent = getIntent();
        AdControllerDetails adId = intent.getParcelableExtra(DATA_AD_ID);
        String adUrl = intent.getStringExtra(DATA_AD_URL);
        if (adId != null)
            return BoostPackagesFragment.newInstanceById(adId, intent.getStringExtra(DATA_REFERRER));
        else
            return BoostPackagesFragment.newInstanceByUrl(adUrl,intent.getStringExtra(DATA_REFERRER));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The payment fragment's shared helper gets the first chance at every result. Only results
        // it reports as unhandled reach the superclass and, through it, the fragments. This relies
        // on BoostPaymentFragment.mHelper being non-null whenever a result arrives.
        if (!BoostPaymentFragment.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initializeInjector() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // If the payment step is on top, the activity finishes. The home case below still
            // calls onBackPressed, which makes the same check.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals("boostPaymentFragment")) {
                    finish();
                }
            }
            if (id == android.R.id.home) {
                this.onBackPressed();
            }
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishing here ends the whole boost flow rather than only popping the payment step.
        // super.onBackPressed still runs afterwards.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals("boostPaymentFragment")) {
                finish();
            }
        }
        super.onBackPressed();
    }
}
