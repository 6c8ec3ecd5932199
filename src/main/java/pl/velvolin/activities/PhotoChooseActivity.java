/*
 * Lets the user pick one photo from a gallery fragment that also offers the camera, and returns it
 * to the caller. Photos the caller already has are passed on to the fragment together with a limit
 * of one. The first image the fragment reports as added ends the activity with that image as the
 * result.
 */
package pl.velvolin.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.data.GalleryPhoto;
import pl.velvolin.fragments.GalleryFragment;
import pl.velvolin.fragments.GalleryWithCameraFragment;
import pl.velvolin.interfaces.GallerySelectionListener;

public class PhotoChooseActivity extends BaseActivity implements GallerySelectionListener {

    /**
     * Created once; after a restart it is taken back from the container so the fragment manager's
     * own copy is used.
     */
    private GalleryFragment fragment;
    public final static int PHOTO_CHOOSE_REQUEST_CODE = 12395;
    /**
     * Limit passed to the fragment, so only one photo is taken before the activity returns.
     */
    private final static int DEFAULT_MAX_SIZE = 1;
    public final static String INTENT_CURRENT_PHOTOS_KEY = "currentPhotos";
    private ArrayList<GalleryPhoto> currentPhotosList;
    public final static String RESULT_IMAGE_URI = "imageUri";
    public final static String RESULT_IMAGE_PATH = "imagePath";
    public final static String RESULT_IMAGE_OBJECT = "imageObject";

    /**
     * The result goes to this activity's onActivityResult under PHOTO_CHOOSE_REQUEST_CODE; the
     * overload below sends it to a fragment instead.
     */
    public static void startForResult(Activity activity, ArrayList<GalleryPhoto> currentPhotos) {
        Intent intent = new Intent(activity, PhotoChooseActivity.class);
        intent.putParcelableArrayListExtra(INTENT_CURRENT_PHOTOS_KEY, currentPhotos);
        activity.startActivityForResult(intent, PHOTO_CHOOSE_REQUEST_CODE);
    }

    public static void startForResult(Fragment fragment, ArrayList<GalleryPhoto> currentPhotos) {
        Intent intent = new Intent(fragment.getActivity(), PhotoChooseActivity.class);
        intent.putParcelableArrayListExtra(INTENT_CURRENT_PHOTOS_KEY, currentPhotos);
        fragment.startActivityForResult(intent, PHOTO_CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_chooser);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Without the extra, currentPhotosList stays null and null is passed to the fragment.
        if (intent.hasExtra(INTENT_CURRENT_PHOTOS_KEY)) {
            currentPhotosList = intent.getParcelableArrayListExtra(INTENT_CURRENT_PHOTOS_KEY);
        }
        if (savedInstanceState == null) {
            initFragment();
        } else {
            fragment = (GalleryWithCameraFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    private void initFragment() {
        fragment = GalleryWithCameraFragment.newInstance(currentPhotosList, DEFAULT_MAX_SIZE);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container,
                        fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().saveFragmentInstanceState(fragment);
    }

    /**
     * Gives the photo in three forms: the object, its file path, and a content URI made by
     * appending the image id to the external images URI, e.g. id 42 gives ".../images/media/42".
     */
    private void returnSinglePhoto(GalleryPhoto photo) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_IMAGE_OBJECT, (Parcelable) photo);
        intent.putExtra(RESULT_IMAGE_PATH, photo.getPath());
        intent.putExtra(RESULT_IMAGE_URI, Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + photo.getImageId()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onImageAdded(String photoId, GalleryPhoto galleryPhoto) {
        // Returns at once, so a single selection ends the activity.
        returnSinglePhoto(galleryPhoto);
        return true;
    }

    @Override
    public boolean onImageRemoved(String photoId, GalleryPhoto galleryPhoto) {
        // Removals need no handling here because the activity closes on the first addition.
        return true;
    }
}
