/*
 * Shows a DeactivateAdFragment for one ad, filling the activity's root content view. The ad id,
 * the ad title and an optional autolog value travel as intent extras. The title becomes the action
 * bar subtitle. The ad id and autolog go to the fragment, which is added only on first creation.
 * There are two launchers. The Context one uses plain startActivity and is the only one that
 * passes autolog. The Fragment one uses startActivityForResult with REQUEST_CODE and passes no
 * autolog, so the fragment then receives null for it.
 */
package pl.velvolin.activities.myadslists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.Toast;

import pl.velvolin.R;
import pl.velvolin.activities.BaseActivity;
import pl.velvolin.fragments.DeactivateAdFragment;
import pl.velvolin.fragments.dialogs.simple.SimplePositiveDialogListener;

public class DeactivateMyAdActivity extends BaseActivity implements
        SimplePositiveDialogListener {
    /**
     * The calling fragment matches this code in onActivityResult to recognise the return from this
     * screen.
     */
    public static final int REQUEST_CODE = 55789;
    public static final String RESULT_INTENT_REFRESH = "make_refresh";
    private static final String INTENT_AD_ID = "ad_id";
    private static final String INTENT_AD_TITLE = "ad_title";
    private static final String INTENT_AUTOLOG = "autolog";

    /**
     * The activity is started with context.startActivity, so no result comes back to the caller.
     */
    public static void startActivityForResult(Context context, String adId, String adTitle, String autolog) {
        Intent intent = new Intent(context, DeactivateMyAdActivity.class);
        intent.putExtra(INTENT_AD_ID, adId);
        intent.putExtra(INTENT_AD_TITLE, adTitle);
        intent.putExtra(INTENT_AUTOLOG, autolog);
        context.startActivity(intent);
    }

    /**
     * The result is delivered to the given fragment's onActivityResult under REQUEST_CODE.
     */
    public static void startActivityForResult(Fragment fragment, String adId, String adTitle) {
        Intent intent = new Intent(fragment.getActivity(), DeactivateMyAdActivity.class);
        intent.putExtra(INTENT_AD_ID, adId);
        intent.putExtra(INTENT_AD_TITLE, adTitle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ad_details_deactivate_ad);

        Bundle intent = getIntent().getExtras();
        // Without an ad id extra, nothing is read and no fragment is added, so only the action bar
        // and its title are shown.
        if (intent != null && intent.containsKey(INTENT_AD_ID)) {
            String adId = intent.getString(INTENT_AD_ID);
            String adTitle = intent.getString(INTENT_AD_TITLE);
            String autolog = intent.getString(INTENT_AUTOLOG);
            getSupportActionBar().setSubtitle(adTitle);
            // On recreation the FragmentManager restores the fragment it already holds; adding
            // another one here would stack a second copy.
            if (savedInstanceState == null) {
                initFragment(adId, autolog);
            }
        }
    }


    public void initFragment(String adID, String autolog) {
        DeactivateAdFragment fragment = DeactivateAdFragment.newInstance(adID, autolog);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // No layout is inflated, so the fragment is placed straight into the platform's root
        // content container.
        transaction.add(android.R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes the activity; it does not navigate to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        Toast.makeText(getApplicationContext(), "activity!", Toast.LENGTH_LONG).show();
    }



}
