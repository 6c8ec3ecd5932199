/*
 * Hosts the ad refresh flow in a single fragment, opened either by ad id or by ad URL with an
 * optional referrer. Callers use the static helpers to build the Intent, or to start it from a
 * Fragment for a result under request code RESULT. The activity builds its Dagger component from
 * the application and forwards activity results to registered handlers. It finishes when the
 * fragment reports the refresh outcome, setting RESULT_OK only on success.
 */
package olx.modules.redemption.presentation.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import olx.modules.redemption.dependency.HasRedemptionComponent;
import olx.modules.redemption.dependency.RedemptionActivityComponent;
import olx.modules.redemption.presentation.listeners.ActivityResultHandler;
import olx.modules.redemption.presentation.views.fragments.ExpressRefreshFragment;
import olx.presentation.BaseActivity;
import olx.presentation.dependency.HasComponent;

import ph.com.ralbevo.app.R;

public class ExpressRefreshActivity extends BaseActivity implements ExpressRefreshFragment.Listener, HasComponent<RedemptionActivityComponent> {

    public final static String DATA_AD_ID = "adId";
    public final static String DATA_AD_URL = "adUrl";
    public final static String DATA_REFERRER = "referrer";

    private String mReferrer;

    /**
     * Request code 111, used by both start helpers; the caller matches it in its own
     * onActivityResult.
     */
    public static int RESULT = 111;

    private RedemptionActivityComponent mActivityComponent;

    /**
     * Filled in setFragment. onActivityResult hands every result to each handler in insertion
     * order, whatever its request code.
     */
    private List<ActivityResultHandler> mResultHandlers;

    public ExpressRefreshActivity() {
        mResultHandlers = new ArrayList<>();
    }

    public static Intent createIntentById(Context context, String adId, String referrer) {
        Intent intent = new Intent(context, ExpressRefreshActivity.class);
        intent.putExtra(DATA_AD_ID, adId);
        intent.putExtra(DATA_REFERRER, referrer);

        return intent;
    }

    public static Intent createIntentByUrl(Context context, String url, String referrer) {
        Intent intent = new Intent(context, ExpressRefreshActivity.class);
        intent.putExtra(DATA_AD_URL, url);
        intent.putExtra(DATA_REFERRER, referrer);

        return intent;
    }

    /**
     * Passes a null referrer, so the fragment gets no referrer.
     */
    public static void startInAppRedemptionActivityForResultById(Fragment fragment, String adId) {
        Intent intent = createIntentById(fragment.getContext(), adId, null);
        fragment.startActivityForResult(intent, RESULT);
    }

    public static void startInAppRedemptionActivityForResultByUrl(Fragment fragment, String url) {
        Intent intent = createIntentByUrl(fragment.getContext(), url, null);
        fragment.startActivityForResult(intent, RESULT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.payment_refresh_activity));

        setContentView(R.layout.activity_redemption);
    }

    @Override
    protected void setIntentParameters(Intent intent) {
        mReferrer = intent.getStringExtra(DATA_REFERRER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultHandler handler: mResultHandlers) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initializeInjector() {
        // The cast requires the Application to implement HasRedemptionComponent, or it throws
        // ClassCastException. getComponent returns null until this runs.
        mActivityComponent = ((HasRedemptionComponent) getApplication()).getRedemptionComponent().plusActivityComponent();
    }

    @Override
    protected Fragment setFragment() {
        Intent intent = getIntent();

        String adId = intent.getStringExtra(DATA_AD_ID);
        String adUrl = intent.getStringExtra(DATA_AD_URL);

        ExpressRefreshFragment fragment;
        // An ad id takes precedence over a URL when both extras exist; with neither,
        // newInstanceByUrl receives a null URL.
        if (adId != null) {
            fragment = ExpressRefreshFragment.newInstanceById(adId, intent.getStringExtra(DATA_REFERRER));
        } else {
            fragment = ExpressRefreshFragment.newInstanceByUrl(adUrl, intent.getStringExtra(DATA_REFERRER));
        }

        // Registering this activity as the listener routes onRefreshSuccess and onRefreshFailed
        // here.
        fragment.setListener(this);

        if (fragment instanceof ActivityResultHandler) {
            mResultHandlers.add(fragment);
        }

        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button closes the screen, and the item still goes to the superclass
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public RedemptionActivityComponent getComponent() {
        return mActivityComponent;
    }

    @Override
    public void onRefreshSuccess() {
        // Only this path sets RESULT_OK. onRefreshFailed finishes without setting a result, so the
        // caller sees Android's default RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRefreshFailed() {
        finish();
    }
}
