/*
 * Opens a user's profile screen. startUserProfileActivity packs the user id and name into the
 * intent; onCreate sets the name as the title and places the profile fragment for that id into the
 * container. The up arrow finishes the activity.
 */
package ph.norravia.modules.profile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.profile.fragments.OLXUserProfileFragment;

import pl.velvolin.activities.BaseActivity;

/**
 * Shows a user's profile and ads (OLXUserProfileFragment) under the user's name.
 */
public class OLXUserProfileActivity extends BaseActivity {

    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_USER_NAME = "userName";

    public static void startUserProfileActivity(Context context, String userId, String userName) {
        Intent intent = new Intent(context, OLXUserProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getIntent().getStringExtra(EXTRA_USER_NAME));
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would build a fresh copy and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, OLXUserProfileFragment.newInstance(getIntent().getStringExtra(EXTRA_USER_ID)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes rather than opening a parent screen, so the user returns to whichever
            // screen opened the profile.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
