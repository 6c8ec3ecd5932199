/*
 * Opens the report form for one ad. The starter puts the ad's id and title into the intent; the
 * title becomes the action bar subtitle and the id is handed to the fragment.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import pl.velvolin.R;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.AbuseFragment;

/**
 * Hosts the report form (AbuseFragment) for one ad.
 */
public class AbuseActivity extends BaseActivity {

    private static final String EXTRA_AD_ID = "adId";
    private static final String EXTRA_AD_TITLE = "adTitle";

    /**
     * The ad must not be null, and only its id and title are passed on.
     */
    public static void openAbuseActivity(Activity activity, Ad ad) {
        Intent intent = new Intent(activity, AbuseActivity.class);
        intent.putExtra(EXTRA_AD_ID, ad.id);
        intent.putExtra(EXTRA_AD_TITLE, ad.title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ui_report);
        getSupportActionBar().setSubtitle(getIntent().getStringExtra(EXTRA_AD_TITLE));
        // On a restore the fragment manager brings the fragment back itself, so adding it again
        // would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, AbuseFragment.newInstance(getIntent().getStringExtra(EXTRA_AD_ID)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
