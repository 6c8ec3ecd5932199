package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;

/**
 * The user's ads on a screen of their own (from a deep link, a push or the unconfirmed-ad
 * reminder). The intent's extras (e.g. a refreshed ad's "loadType", "adTitle", "url") are the
 * ads-management fragment's arguments.
 */
public class ManageAdActivity extends BaseActivity {

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, ManageAdActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This screen has its own toolbar inside the app bar the fragment adds its tabs to.
        setTheme(R.style.OlxTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_ads);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.menu_manage_ads);
        if (savedInstanceState == null) {
            showAds(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showAds(intent);
    }

    private void showAds(Intent intent) {
        Bundle args = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        Fragment fragment = TablicaApplication.getApp().getRouting().createAdsManagementFragment(args);
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
