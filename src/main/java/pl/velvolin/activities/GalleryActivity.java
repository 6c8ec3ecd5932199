/*
 * Opens a full-screen photo gallery for an ad by passing the photo list, a title and a starting
 * position as intent extras to a new activity. The activity reads them in onCreate and hosts an
 * AdGalleryFragment directly in the window's content view. It adds the fragment only on first
 * creation, because the fragment manager restores it after recreation. The Up button finishes the
 * activity.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.fragments.AdGalleryFragment;

/**
 * This activity is responsible for showing the Ad gallery (full screen)
 */
public class GalleryActivity extends BaseActivity {

    private static final String INTENT_PHOTOS_KEY = "photos";
    private static final String INTENT_POSITION_KEY = "currentPosition";
    private static final String INTENT_AD_TITLE = "adTitle";

    /**
     * photos is an ArrayList because Intent.putExtra stores it as a serializable string list,
     * which onCreate reads back with getStringArrayListExtra.
     */
    public static void startGalleryActivity(Activity fromActivity, String adTitle, ArrayList<String> photos,
                                            int currentPosition) {
        Intent intent = prepareIntentWithParameters(fromActivity, adTitle, photos, currentPosition);
        fromActivity.startActivity(intent);
    }

    private static Intent prepareIntentWithParameters(Context context, String adTitle, ArrayList<String> photos,
                                                      int currentPosition) {

        Intent intent = new Intent(context, GalleryActivity.class);

        // put parameters
        intent.putExtra(INTENT_PHOTOS_KEY, photos);
        intent.putExtra(INTENT_POSITION_KEY, currentPosition);
        intent.putExtra(INTENT_AD_TITLE, adTitle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check; the colour is
            // opaque black.
            getWindow().setStatusBarColor(0xFF000000);
        }

        Intent intent = getIntent();

        // Without the photos extra no fragment is added, and the activity shows only its action
        // bar.
        if (intent.hasExtra(INTENT_PHOTOS_KEY)) {
            final String adTitle = intent.getStringExtra(INTENT_AD_TITLE);
            final ArrayList<String> photos = intent.getStringArrayListExtra(INTENT_PHOTOS_KEY);
            // A missing position falls back to 0, the first photo.
            final int position = intent.getIntExtra(INTENT_POSITION_KEY, 0);

            // After a configuration change the fragment manager restores the existing gallery
            // fragment, so adding another would stack two copies.
            if (savedInstanceState == null) {
                AdGalleryFragment adGalleryFragment = AdGalleryFragment.newInstance(adTitle, photos, position);

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(android.R.id.content, adGalleryFragment)
                        .commit();
            }

        }

        // Up button just closes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_logo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled here and reported as consumed; every other item goes to the superclass.
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
