/*
 * Adds a camera tile to the photo gallery, takes a new photo with a camera app, and selects that
 * photo once it appears in the gallery. onLoadFinished puts a fake row with path CAMERA in front
 * of the real image cursor. Tapping that row checks the camera permission through the dispatcher
 * and then runs captureFromCamera, which records the target file path and the photo count before
 * firing the capture intent. onActivityResult asks the media scanner to index the file, compares
 * image counts to decide whether to delete the requested file, and reloads the gallery.
 * onDataSetChange then selects the new photo when it becomes the first real row. These capture
 * fields are kept in the saved state, so the flow continues if the fragment is recreated while the
 * camera app is open.
 */
package pl.velvolin.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import ph.norravia.utils.DelayedRequestPermissionsResult;

import pl.velvolin.R;
import pl.velvolin.data.GalleryPhoto;
import pl.velvolin.helpers.FileUtils;
import pl.velvolin.tracker.mixpanel.events.AllowPermissionsEvent;

@RuntimePermissions
public class GalleryWithCameraFragment extends GalleryFragment implements DelayedRequestPermissionsResult.Callback {
    public static final int TAKING_PHOTO = 9999;

	private static final String TAG = GalleryWithCameraFragment.class
			.getSimpleName();
	private static final String CAMERA = "CAMERA";

	private boolean isExpectingNewPhoto = false;
	private String lastRequestFileToSavePath;
	private int numberOfPhotosBeforeCapture;
    private DelayedRequestPermissionsResult delayedRequestPermissionsResult;

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The merged cursor puts the camera row, with _id -1, at position 0, so real photos start
		// at position 1.
		MatrixCursor matrixCursor = new MatrixCursor(new String[] { 
                BaseColumns._ID,
                MediaStore.MediaColumns.DATA });
		matrixCursor.addRow(new Object[] { new Long(-1), CAMERA });
		MergeCursor mergeCursor = new MergeCursor(new Cursor[] { matrixCursor,
				cursor });
		mAdapter.swapCursor(mergeCursor);
	}

	public static GalleryWithCameraFragment newInstance(
			ArrayList<GalleryPhoto> currentPhotos, int maxUploadPhotoSize) {
		GalleryWithCameraFragment fragment = new GalleryWithCameraFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("currentPhotos",
				currentPhotos);
		args.putInt("maxSize", maxUploadPhotoSize);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isExpectingNewPhoto", isExpectingNewPhoto);
		outState.putString("lastRequestFileToSavePath",
				lastRequestFileToSavePath);
		outState.putInt("numberOfPhotosBeforeCapture",
				numberOfPhotosBeforeCapture);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
        delayedRequestPermissionsResult = new DelayedRequestPermissionsResult(this);
		if (savedInstanceState != null) {
			isExpectingNewPhoto = savedInstanceState.getBoolean(
					"isExpectingNewPhoto", false);
			lastRequestFileToSavePath = savedInstanceState
					.getString("lastRequestFileToSavePath");
			numberOfPhotosBeforeCapture = savedInstanceState
					.getInt("numberOfPhotosBeforeCapture");
		}
	}

	@Override
	protected void handleItemClick(GalleryPhoto galleryPhoto) {
		if (CAMERA.equals(galleryPhoto.getPath())) {
			GalleryWithCameraFragmentPermissionsDispatcher.captureFromCameraWithCheck(this);

			return;
		}
		super.handleItemClick(galleryPhoto);
	}

	@Override
	protected void onDataSetChange() {
		// moveToFirst followed by moveToNext lands on the first real photo, just after the camera
		// row. The flag is cleared only when that row's path equals the requested file, so each
		// reload checks again until the captured photo is the first real entry.
		if (isExpectingNewPhoto) {
			Cursor cursor = mAdapter.getCursor();
			cursor.moveToFirst();
			cursor.moveToNext();
			GalleryPhoto newPhoto = getPhoto(cursor);
			String galleryPhotoPath = newPhoto.getPath();

			if (galleryPhotoPath.equals(this.lastRequestFileToSavePath)) {
				isExpectingNewPhoto = false;
				handleItemClick(newPhoto);
			}
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        delayedRequestPermissionsResult.onResume();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture stops the wait for a new photo. Any RESULT_OK reaches the next
		// branch, whatever the request code.
		if (requestCode == TAKING_PHOTO && resultCode == Activity.RESULT_CANCELED) {
			isExpectingNewPhoto = false;
		} else if (resultCode == Activity.RESULT_OK) {
			if (this.lastRequestFileToSavePath != null) {
				File lastRequestFile = new File(this.lastRequestFileToSavePath);
				getActivity().sendBroadcast(
						new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								Uri.fromFile(lastRequestFile))
                );

				ContentResolver resolver = getActivity().getContentResolver();
				Cursor cursor = null;
				try {
					cursor = resolver
							.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    null,
                                    null,
                                    null,
                                    MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

					// photosCount - 1 is compared with the count saved before capture. Example: 20
					// photos before capture. A result of 22 gives 21, which is more than 20, so
					// the requested file is deleted. A result of 21 gives 20, which equals 20, so
					// the requested file is deleted only if the newest image by date taken is not
					// that file.
					int photosCount = cursor.getCount();
					if (photosCount - 1 > this.numberOfPhotosBeforeCapture) {
						removeLastRequestPhoto(lastRequestFile);
					} else if (photosCount - 1 == this.numberOfPhotosBeforeCapture) {
						if (cursor.moveToFirst()) {
							int dataColumn = cursor
									.getColumnIndex(MediaStore.MediaColumns.DATA);
							String newestPath = cursor.getString(dataColumn);
							if (!newestPath.equals(this.lastRequestFileToSavePath)) {
								removeLastRequestPhoto(lastRequestFile);
							}
						}
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}

			// The gallery loader is restarted so the merged cursor is rebuilt and onDataSetChange
			// can look for the new photo.
			getActivity().getSupportLoaderManager().restartLoader(0, null, this);
		}
	}

	/**
	 * Deletes the file and any MediaStore image row with the same path. The path is then cleared,
	 * so later results skip these checks.
	 */
	private void removeLastRequestPhoto(File lastRequestFile) {
		lastRequestFile.delete();
		getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?",
				new String[] { lastRequestFile.getAbsolutePath() });
		this.lastRequestFileToSavePath = null;
	};

	@Override
    protected boolean handleViewBinding(View view, Cursor cursor, int position) {
		GalleryPhoto galleryPhoto = getPhoto(cursor);
		if (CAMERA.equals(galleryPhoto.getPath())) {
			ImageView imageView = (ImageView) view.findViewById(R.id.img);
			TextView textView = (TextView) view
					.findViewById(R.id.imgSelectedText);
			textView.setVisibility(View.GONE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.post_photo_action));
            return true;
		} else {
            super.handleViewBinding(view, cursor, position);
            return true;
        }
	}

    @NeedsPermission(android.Manifest.permission.CAMERA)
    void captureFromCamera() {
        this.isExpectingNewPhoto = true;
        File file = FileUtils.getNewPhotoFileOnPicturesDirectory();
        this.lastRequestFileToSavePath = file.getAbsolutePath();
        // Subtracting one leaves the camera row out, so this value counts real photos only.
        this.numberOfPhotosBeforeCapture = mAdapter.getCount() - 1;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(
                    this.getContext(),
                    getContext().getApplicationContext().getPackageName() + ".provider",
                    file);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        String title = getActivity().getString(R.string.photos_capture_new);
        Intent chooser = Intent.createChooser(intent, title);
        startActivityForResult(chooser, TAKING_PHOTO);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results go to the delayed-result helper, which is also told about onResume.
        // They reach the dispatcher through onDelayedRequestPermissionsResult.
        delayedRequestPermissionsResult.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDelayedRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        GalleryWithCameraFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        AllowPermissionsEvent.track(permissions, grantResults, "gallerycamera");
    }
}
