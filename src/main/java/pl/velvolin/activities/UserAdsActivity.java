/*
 * Lists the adverts of one user. startActivity puts the list URL and user name into the Intent.
 * onCreate sets a capitalized title from the name and, on first creation only, adds a
 * UserAdsListFragment under a tag. On recreation the same fragment is looked up by that tag
 * instead of being added a second time. The up arrow finishes the activity.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;

import org.apache.commons.lang3.text.WordUtils;

import pl.velvolin.R;
import pl.velvolin.fragments.lists.UserAdsListFragment;

public class UserAdsActivity extends BaseActivity {

    private static final String TAG_USER_ADS_FRAGMENT = "tagUserAdsFragment";

    public static final String KEY_USER_ADS_URL = "userUrl";

    public static final String KEY_USER_NAME = "userName";

    public static final String KEY_USER_ID = "userId";

    /**
     * Never sets KEY_USER_ID, so intents built here make onCreate use the URL-only fragment
     * factory. CLEAR_TOP reuses an existing instance in the task and closes the activities above
     * it.
     */
    public static void startActivity(final Activity activity, final String userName, final String userAdsUrl) {
        Intent intent = new Intent(activity, UserAdsActivity.class);
        intent.putExtra(KEY_USER_ADS_URL, userAdsUrl);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private UserAdsListFragment userAdsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actBar = getSupportActionBar();
        // Stays "" when the intent has no extras. The fragment is then created with an empty URL
        // and the title is left unchanged.
        String userUrl = "";
        String userId = null;

        Bundle b = getIntent().getExtras();
        if(b != null) {
            userUrl = b.getString(KEY_USER_ADS_URL);
            String userName = b.getString(KEY_USER_NAME);
            userId = b.getString(KEY_USER_ID);

            // capitalize uppercases the first letter of each whitespace-separated word, for
            // example "best shop" becomes "Best Shop". An empty or missing name falls back to
            // other_ads.
            actBar.setTitle(WordUtils.capitalize(TextUtils.isEmpty(userName) ? getString(R.string.other_ads) : userName));
        }


        FragmentManager fragmentManager = getSupportFragmentManager();

        if(savedInstanceState == null) {// first run - initialize
            if(userId != null) {
                userAdsFragment = UserAdsListFragment.newInstance(userUrl, userId);
            } else {
                userAdsFragment = UserAdsListFragment.newInstance(userUrl);
            }
            fragmentManager.beginTransaction().add(android.R.id.content, userAdsFragment, TAG_USER_ADS_FRAGMENT).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } else {
            userAdsFragment = (UserAdsListFragment) fragmentManager.findFragmentByTag(TAG_USER_ADS_FRAGMENT);
        }

        actBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
