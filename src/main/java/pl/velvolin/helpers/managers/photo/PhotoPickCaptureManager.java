/*
 * Turns photo pick and capture activity results into BasePhotoActionResult objects holding a local
 * file path. The host forwards onActivityResult arguments to handlePhotoPickOrCapture, which
 * routes them by request code. Uris are resolved through getFullPathFromMediaStore, which tries a
 * DocumentsContract id lookup on KitKat and newer and then a direct DATA column query. saveState
 * writes the pending capture path and the Bundle constructor reads it back, so it survives
 * activity recreation.
 */
package pl.velvolin.helpers.managers.photo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import pl.velvolin.helpers.IntentOpenHelper;

public class PhotoPickCaptureManager {

    private static final String KEY_REQUESTED_FILE_NAME = "key_requested_file_name";

    /**
     * These two codes tell the flows apart in onActivityResult; if the host reused them for other
     * requests, those results would be misrouted.
     */
    private static final int REQUEST_CODE_PHOTO_PICK = 5010;
    private static final int REQUEST_CODE_PHOTO_CAPTURE = 5020;

    private Context context;

    /**
     * Fallback path for captures whose result carries no Uri; it is cleared when a capture is
     * cancelled.
     */
    private String lastRequestFilePathToSaveImage;


    /**
     * Pass the Bundle given to onCreate; a null Bundle leaves no pending path.
     */
    public PhotoPickCaptureManager(Context context, Bundle savedInstanceState) {
        this(context);
        if (savedInstanceState != null) {
            lastRequestFilePathToSaveImage = savedInstanceState.getString(KEY_REQUESTED_FILE_NAME);
        }
    }

    public PhotoPickCaptureManager(Context context) {
        this.context = context;
    }

    public void saveState(Bundle outState) {
        outState.putString(KEY_REQUESTED_FILE_NAME, lastRequestFilePathToSaveImage);
    }

    public void requestNewPhotoPick(Fragment fragment) {
        fragment.startActivityForResult(
                IntentOpenHelper.generatePickPhotoIntentWithChooser(fragment.getActivity()),
                REQUEST_CODE_PHOTO_PICK
        );
    }

    public void requestNewPhotoPick(Activity activity) {
        activity.startActivityForResult(
                IntentOpenHelper.generatePickPhotoIntentWithChooser(activity),
                REQUEST_CODE_PHOTO_PICK
        );
    }

    /**
     * Returns null when requestCode matches neither flow, so every onActivityResult call can be
     * passed through and only non-null results acted on.
     */
    public BasePhotoActionResult handlePhotoPickOrCapture(int requestCode, int resultCode, Intent data) {
        BasePhotoActionResult result = null;
        if (requestCode == REQUEST_CODE_PHOTO_CAPTURE) {
            result = handlePhotoCapture(resultCode, data);
        } else if (requestCode == REQUEST_CODE_PHOTO_PICK) {
            result = handlePhotoPick(resultCode, data);
        }
        return result;
    }

    /**
     * RESULT_OK without an Intent or Uri uses the stored path, throwing IllegalStateException if
     * none is stored; an unresolvable Uri gives FinishedWithError, and any other result code gives
     * Canceled.
     */
    public PhotoCaptureActionResult handlePhotoCapture(int resultCode, Intent data) {
        PhotoCaptureActionResult result;
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            if (data == null) {
                if (lastRequestFilePathToSaveImage != null) {
                    path = lastRequestFilePathToSaveImage;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                Uri uri = data.getData();
                if (uri == null) {
                    if (lastRequestFilePathToSaveImage != null) {
                        path = lastRequestFilePathToSaveImage;
                    } else {
                        throw new IllegalStateException();
                    }
                } else {
                    path = getFullPathFromMediaStore(context, uri);
                }
            }
            if (path != null) {
                result = new PhotoCaptureActionResult(BasePhotoActionResult.ActionResult.Succeed, path);
            } else {
                result = new PhotoCaptureActionResult(BasePhotoActionResult.ActionResult.FinishedWithError);
            }
        } else {
            // Clearing here keeps a later capture that returns no Uri from reusing a stale path.
            lastRequestFilePathToSaveImage = null;
            result = new PhotoCaptureActionResult(BasePhotoActionResult.ActionResult.Canceled);
        }
        return result;
    }

    /**
     * There is no stored-path fallback here: a missing Intent or Uri gives FinishedWithError, and
     * any non-OK code gives Canceled.
     */
    public PhotoPickActionResult handlePhotoPick(int resultCode, Intent data) {
        PhotoPickActionResult result;
        if (resultCode == Activity.RESULT_OK) {
            // As with capture, a Uri that cannot be resolved to a path gives FinishedWithError.
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                String path = getFullPathFromMediaStore(context, uri);
                result = path != null ? new PhotoPickActionResult(BasePhotoActionResult.ActionResult.Succeed, path)
                        : new PhotoPickActionResult(BasePhotoActionResult.ActionResult.FinishedWithError);
            } else {
                result = new PhotoPickActionResult(BasePhotoActionResult.ActionResult.FinishedWithError);
            }
        } else {
            result = new PhotoPickActionResult(BasePhotoActionResult.ActionResult.Canceled);
        }
        return result;
    }

    public static String getFullPathFromMediaStore(Context context, Uri uri) {
        String scheme = uri.getScheme().toString();
        String result = null;
        if (scheme.compareTo("content") == 0) {
            try {
                // DocumentsContract is available from KitKat on, so older devices use only the
                // direct query.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        result = getContentPathFromDocument(context, uri);
                    } catch (Exception e) {
                        if (true == true) { //nie dajemy return bo chcemy uzyc drugiej metody z zewnatrz
                            result = getFilePathFromMediaStoreContentResolver(context, uri);
                        }
                    }
                    // The document lookup gives null when no image row matches, so the direct
                    // query is tried next.
                    if (result == null) {
                        result = getFilePathFromMediaStoreContentResolver(context, uri);
                    }
                } else {
                    result = getFilePathFromMediaStoreContentResolver(context, uri);
                }
            } catch (Exception e) {

            }
            // An http value is not a local file, so it becomes null and both handlers then report
            // FinishedWithError.
            if (result != null && result.startsWith("http"))
                result = null;
        } else if (scheme.compareTo("file") == 0) {
            result = uri.toString();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Reads DATA from the first row of a query on the Uri itself. An empty cursor gives null, and
     * a missing column throws into getFullPathFromMediaStore's catch, which also gives null.
     */
    private static String getFilePathFromMediaStoreContentResolver(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        String filePath = null;
        try {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                filePath = Uri.parse(cursor.getString(idx)).toString();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getContentPathFromDocument(Context context, Uri uri) {
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Takes the second colon-separated piece of the document id, so image:42 gives 42 to match
        // against _ID; an id without a colon throws, and the caller falls back to the direct
        // query.
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor =
                context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        String filePath = null;

        try {
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }
}
