package pl.velvolin.fragments.attachments;

import android.net.Uri;

/**
 * Follows the upload of the files attached to a message, each known by its local uri.
 */
public interface FileUploadStateListener {
    void onPhotoWaitingInUploadQueue(Uri localUri);

    void onPhotoUploadStart(Uri localUri);

    void onPhotoUploadProgressChange(Uri localUri, double pc);

    void onPhotoUploaded(Uri localUri, Exception exception, boolean error);

    void onPhotoDeleted(Uri uri, Exception exception, boolean error);
}
