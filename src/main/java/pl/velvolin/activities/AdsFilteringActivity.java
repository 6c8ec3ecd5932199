/*
 * Shows a filter form for a map of search fields taken from the intent. The fields are read and
 * the form is built only on the first creation; after a restore, the fragment manager brings the
 * form back with its own state. Subclasses can swap the form by overriding initFragment, which
 * also receives the intent's referrer extra.
 */
package pl.velvolin.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import java.util.HashMap;

import olx.presentation.data.fields.ParameterField;
import pl.velvolin.R;
import pl.velvolin.fragments.AdsFilteringFragment;

/**
 * Hosts the filter form for the search fields passed as "PARAMS"; the form returns the edited
 * fields as this activity's result (see Routing.startAdsFilteringActivityForResult).
 */
public class AdsFilteringActivity extends BaseActivity {

    public static final String EXTRA_PARAMS = "PARAMS";
    public static final String EXTRA_REFERRER = "referrer";

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ui_filters);
        if (savedInstanceState == null) {
            // This is an unchecked cast: the extra must be a HashMap of ParameterField by key, and
            // getSerializableExtra gives null when it is absent.
            HashMap<String, ParameterField> parameters =
                    (HashMap<String, ParameterField>) getIntent().getSerializableExtra(EXTRA_PARAMS);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, initFragment(parameters, getIntent().getStringExtra(EXTRA_REFERRER)))
                    .commit();
        }
    }

    /**
     * The form fragment; flavours supply their own.
     */
    protected Fragment initFragment(HashMap<String, ParameterField> parameters, String sIndustryTag) {
        // The default form uses only the parameters and ignores the referrer.
        return AdsFilteringFragment.newInstance(parameters);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the form rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
