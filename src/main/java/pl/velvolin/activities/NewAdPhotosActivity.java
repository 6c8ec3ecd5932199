/*
 * Shows the photos of a new advert full-screen in a pager and lets the user rotate a photo, delete
 * it, or move it to the front as the main photo. The photos list is the working data: the adapter
 * is rebuilt from it after each reorder or removal. The path-keyed map finds a photo's object when
 * an upload broadcast or a delete callback names it. The receiver is registered only between
 * onResume and onPause. On back or up, the current list goes back to the caller as the result.
 */
package pl.velvolin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;

import pl.velvolin.R;
import pl.velvolin.adapters.photos.FullPhotoFragmentAdapter;
import pl.velvolin.android.views.indicator.PageIndicator;
import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.fragments.postad.dialogs.DeleteErrorDialogFragment;
import pl.velvolin.fragments.postad.dialogs.DeletePhotoDialogFragmentStyled;

public class NewAdPhotosActivity extends BaseActivity implements DeletePhotoDialogFragmentStyled.PhotoDialogFragmentListener {
    /**
     * Used both for the incoming list and for the list returned in setResultToIntent, so the
     * caller reads the result under the same key.
     */
    public static final String EXTRAS_KEY_ADVERT_PHOTO = "extras_key_advert_photos";
    public static final String EXTRAS_KEY_STARTING_POSITION = "extras_key_starting_position";
    public static final String KEY_CURRENT_POSITION = "key_current_position";
    public static final String KEY_ADVERT_PHOTOS = "key_advert_photos";
    public static final int REQUEST_CODE_PHOTOS_DETAILS = 8000;
    private PageIndicator circleIndicator;
    private ViewPager pager;
    private Button backButton, rotateBtn, removeBtn, moveLeftBtn, moveRightBtn, setAsMainBtn;
    private ViewGroup movePanel;
    private FullPhotoFragmentAdapter adapter;
    /**
     * Holds the same objects as photos, keyed by getLocalPath, so changes made through the map
     * show in the list. A duplicate path keeps only the last photo. Rebuilt after each removal;
     * reordering needs no rebuild because it stores no index.
     */
    private HashMap<String, NewAdvertPhoto> photosMap;
    private ArrayList<NewAdvertPhoto> photos;
    /**
     * Updated on every page selection, so it holds the page last shown and is what
     * onSaveInstanceState saves.
     */
    private int startingPosition;

    /**
     * Started from the fragment, so the result reaches that fragment's onActivityResult under
     * REQUEST_CODE_PHOTOS_DETAILS.
     */
    public static void openPhotosActivity(Fragment fragment, ArrayList<NewAdvertPhoto> advertPhotos, int clickedPosition) {
        Intent intent = new Intent(fragment.getActivity(), NewAdPhotosActivity.class);
        intent.putParcelableArrayListExtra(EXTRAS_KEY_ADVERT_PHOTO, advertPhotos);
        intent.putExtra(EXTRAS_KEY_STARTING_POSITION, clickedPosition);
        fragment.startActivityForResult(intent, REQUEST_CODE_PHOTOS_DETAILS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ad_photos);
        pager = (ViewPager) findViewById(R.id.pager);
        circleIndicator = (PageIndicator) findViewById(R.id.circleIndicator);
        // The margin is in pixels and separates neighbouring pages while swiping.
        pager.setPageMargin(30);
        removeBtn = (Button) findViewById(R.id.remove);
        rotateBtn = (Button) findViewById(R.id.rotate);
        moveLeftBtn = (Button) findViewById(R.id.move_left);
        moveRightBtn = (Button) findViewById(R.id.move_right);
        setAsMainBtn = (Button) findViewById(R.id.set_as_main);
        movePanel = (ViewGroup) findViewById(R.id.movePanel);
        removeBtn.setOnClickListener(buttonListener);
        rotateBtn.setOnClickListener(buttonListener);
        setAsMainBtn.setOnClickListener(buttonListener);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                photos = extras.getParcelableArrayList(EXTRAS_KEY_ADVERT_PHOTO);
                startingPosition = extras.getInt(EXTRAS_KEY_STARTING_POSITION);
            }
            adapter = new FullPhotoFragmentAdapter(getSupportFragmentManager(), photos);
            pager.setAdapter(adapter);
            // Posted to the view's queue so the jump runs after onCreate has finished setting up
            // the pager and indicator.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(startingPosition);
                }
            });
        } else {
            photos =  savedInstanceState.getParcelableArrayList(KEY_ADVERT_PHOTOS);
            adapter = new FullPhotoFragmentAdapter(getSupportFragmentManager(), photos);
            pager.setAdapter(adapter);
            startingPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION);
        }

        createFastAccessMapFromList();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.new_ad_photos);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The listener is set on the indicator, which is bound to the pager on the next line and
        // passes page changes on.
        circleIndicator.setOnPageChangeListener(pageChangeListener);
        circleIndicator.setViewPager(pager);
        refresButtonsOnCurrentPosition();
    }

    private void createFastAccessMapFromList() {
        photosMap = new HashMap<>();
        for (NewAdvertPhoto photo : photos) {
            photosMap.put(photo.getLocalPath(), photo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_ADVERT_PHOTOS, photos);
        outState.putInt(KEY_CURRENT_POSITION, startingPosition);
    }

    /**
     * Each action works on the page shown at the moment of the click.
     */
    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.remove) {
                deletePhoto(pager.getCurrentItem());
            } else if (id == R.id.set_as_main) {
                setPhotoAsMain(pager.getCurrentItem());
                // Set as main swaps in a new adapter, so the buttons are refreshed for whatever
                // page the pager now reports.
                refresButtonsOnCurrentPosition();
            } else if (id == R.id.rotate) {
                rotatePhoto(pager.getCurrentItem());
            }
        }
    };

    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            startingPosition = position;
            refreshButtonsDependingOnPosition(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Tints the move panel only while scrolling from the first page or when there are
            // fewer than two pages. Alpha is 51 times the offset, e.g. offset 0.5 gives 25, up to
            // 51 at a full page.
            if (position == 0 || adapter.getCount() < 2) {
                // fade the move panel background in while scrolling
                int backgroundColor = Color.argb((int) (51f * positionOffset), 255, 255, 255);
                movePanel.setBackgroundColor(backgroundColor);
            }
        }
    };

    private void deletePhoto(int position) {
        // Disabled first so repeated taps can't start a second delete. A photo still uploading is
        // left alone and the button stays disabled until the next refresh.
        removeBtn.setEnabled(false);
        NewAdvertPhoto photo = photos.get(position);
        if (photo.isSent()) {
            // Sent photos are deleted through the dialog, which reports back through
            // onPhotoDeletedSuccessfully or onPhotoDeletingError.
            DeletePhotoDialogFragmentStyled.newInstance(photo).show(getSupportFragmentManager(), "delete_dialog");
        } else if (!photo.isUploading()) {
            removePhoto(photo.getLocalPath());
        }
    }

    public void refresButtonsOnCurrentPosition() {
        refreshButtonsDependingOnPosition(pager.getCurrentItem());
    }

    /**
     * Remove, rotate and set as main stay disabled unless the photo is sent or its upload failed.
     * Page 0 always shows the main-photo label, and set as main is disabled there.
     */
    private void refreshButtonsDependingOnPosition(int position){
        NewAdvertPhoto photo = photos.get(position);
        if (!photo.isSent() && !photo.isErrorOccurred()) {
            removeBtn.setEnabled(false);
            rotateBtn.setEnabled(false);
            setAsMainBtn.setEnabled(false);

            if(position == 0){
                setAsMainBtn.setText(R.string.photos_main_photo);
            } else {
                setAsMainBtn.setText(R.string.photos_set_as_main);
            }
            return;
        }

        removeBtn.setEnabled(true);
        rotateBtn.setEnabled(true);

        if(position == 0){
            setAsMainBtn.setEnabled(false);
            setAsMainBtn.setText(R.string.photos_main_photo);
        } else {
            setAsMainBtn.setEnabled(true);
            setAsMainBtn.setText(R.string.photos_set_as_main);

            // (int)(255 * 0.2) is 51, the same alpha the scroll tint reaches at a full page.
            int backgroundColor = Color.argb((int) (255f * 0.2f), 255, 255, 255);
            movePanel.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(photoUploadedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intFi = new IntentFilter();
        intFi.addAction("photo_uploaded_broadcast");
        registerReceiver(photoUploadedListener, intFi);
    }

    /**
     * Matches the uploaded photo to the local object by path and copies the upload results onto
     * it; photos no longer in the map are ignored.
     */
    BroadcastReceiver photoUploadedListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("photo_uploaded_broadcast")) {
                NewAdvertPhoto photoUploaded = intent
                        .getParcelableExtra("photo_uploaded");
                NewAdvertPhoto current = photosMap.get(photoUploaded.getLocalPath());
                if (current != null) {
                    current.setIsSent(true);
                    current.setRiakId(photoUploaded.getRiakId());
                    current.setServerSlot(photoUploaded.getServerSlot());
                    current.setIsUploading(photoUploaded.isUploading());
                    refresButtonsOnCurrentPosition();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The result must be set before super, which finishes the activity.
        setResultToIntent();
        super.onBackPressed();
    }

    private void setResultToIntent() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRAS_KEY_ADVERT_PHOTO, photos);
        setResult(RESULT_OK, intent);
    }

    private void rotatePhoto(int index) {
        NewAdvertPhoto photo = photos.get(index);
        photo.rotateRight90Degrees();
        // The model is rotated first, and then the visible fragment reloads its bitmap from it.
        adapter.getFragmentFromPosition(index).setPhotoAndReloadBitmap(photo);
    }

    private void setPhotoAsMain(int index) {
        // Moves the photo to the front, e.g. [A, B, C] with index 2 becomes [C, A, B]. A new
        // adapter is set so all pages are rebuilt in the new order.
        NewAdvertPhoto movingPhoto = photos.remove(index);
        photos.add(0, movingPhoto);
        adapter = new FullPhotoFragmentAdapter(getSupportFragmentManager(), photos);
        pager.setAdapter(adapter);
    }

    @Override
    public void onPhotoDeletedSuccessfully(String localPath) {
        removePhoto(localPath);
    }

    private void removePhoto(String localPath) {
        int index = pager.getCurrentItem();
        // The current page is used when its path matches. Otherwise the photo is found through the
        // map and located by indexOf, e.g. when the delete callback arrives after the user has
        // swiped to another page.
        if (index >= photos.size() || !TextUtils.equals(localPath, photos.get(index).getLocalPath())) {
            index = photos.indexOf(photosMap.get(localPath));
        }
        photos.remove(index);
        createFastAccessMapFromList();
        // With no photos left there is nothing to page, so the list is returned and the activity
        // closes.
        if (photos.isEmpty()) {
            adapter.notifyDataSetChanged();
            setResultToIntent();
            finish();
        } else {
            adapter = new FullPhotoFragmentAdapter(getSupportFragmentManager(), photos);
            pager.setAdapter(adapter);
            // After removing index 2, the pager moves to page 1, the photo before it. Removing
            // index 0 leaves the pager at the new first photo.
            if (index > 0) {
                final int pos = index;
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        pager.setCurrentItem(pos - 1);
                    }
                });
            }
            // Runs straight away, before the posted page change.
            refresButtonsOnCurrentPosition();
        }
    }

    @Override
    public void onPhotoDeletingError(String localPath) {
        DeleteErrorDialogFragment.newInstance().show(getSupportFragmentManager(), "delete_error_dialog");
        // Undoes the disable done in deletePhoto so the user can try again.
        removeBtn.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean accepted;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so the photo list is still returned.
                onBackPressed();
                accepted = true;
                break;
            default:
                accepted = super.onOptionsItemSelected(item);
                break;
        }
        return accepted;
    }
}
