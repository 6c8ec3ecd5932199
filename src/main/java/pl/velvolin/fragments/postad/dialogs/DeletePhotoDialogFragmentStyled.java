/*
 * Confirms deleting one photo of the ad being posted; the photo and an optional adId arrive
 * through the arguments. The positive button runs deletePhoto. The negative button and a cancel
 * both call refreshButtons on a NewAdPhotosActivity host. deletePhoto reports straight away for a
 * photo that lacks a riak id or a server slot. Otherwise it calls removeUploadedPhoto on a
 * background thread and reports the outcome on the main thread. Results go only to a host activity
 * that implements PhotoDialogFragmentListener.
 */
package pl.velvolin.fragments.postad.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import pl.velvolin.R;
import pl.velvolin.activities.NewAdPhotosActivity;
import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.ApiV2;

/**
 * Asks whether to delete a photo of the ad being posted. A photo already uploaded is removed from
 * the server first; the activity (PhotoDialogFragmentListener) hears whether that worked.
 */
public class DeletePhotoDialogFragmentStyled extends DialogFragment {

    /**
     * Implemented by the host activity; each callback gets the photo's local path so the activity
     * can tell which photo it concerns.
     */
    public interface PhotoDialogFragmentListener {
        void onPhotoDeletedSuccessfully(String localPath);

        void onPhotoDeletingError(String localPath);
    }

    private static final String ARG_PHOTO = "photo";
    private static final String ARG_AD_ID = "adId";

    public static DeletePhotoDialogFragmentStyled newInstance(NewAdvertPhoto photo) {
        // Gives a null adId, which is passed unchanged to removeUploadedPhoto.
        return newInstance(photo, null);
    }

    public static DeletePhotoDialogFragmentStyled newInstance(NewAdvertPhoto photo, String adId) {
        DeletePhotoDialogFragmentStyled fragment = new DeletePhotoDialogFragmentStyled();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO, photo);
        args.putString(ARG_AD_ID, adId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both are read once here and captured as finals by the button listeners.
        final NewAdvertPhoto photo = getArguments().getParcelable(ARG_PHOTO);
        final String adId = getArguments().getString(ARG_AD_ID);
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.ui_delete_photo_question)
                .setPositiveButton(R.string.ui_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePhoto(photo, adId);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshButtons();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        refreshButtons();
    }

    /** Cancel or back keeps the photo: the activity's buttons, disabled by the delete tap, come back. */
    private void refreshButtons() {
        if (getActivity() instanceof NewAdPhotosActivity) {
            ((NewAdPhotosActivity) getActivity()).refresButtonsOnCurrentPosition();
        }
    }

    private void deletePhoto(final NewAdvertPhoto photo, final String adId) {
        // The listener is looked up when the delete button is tapped. With no photo, or a host
        // that does not implement the interface, the tap does nothing beyond the dialog closing.
        final PhotoDialogFragmentListener listener = getActivity() instanceof PhotoDialogFragmentListener
                ? (PhotoDialogFragmentListener) getActivity() : null;
        if (photo == null || listener == null) {
            return;
        }
        // When either server id is missing, the photo is reported deleted with no network call.
        if (photo.getRiakId() == null || photo.getServerSlot() == null) {
            listener.onPhotoDeletedSuccessfully(photo.getLocalPath());
            return;
        }
        // doInBackground runs off the main thread; onPostExecute runs on the main thread, where
        // the listener is called.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // The slot number is sent as a string; adId may be null when the one-argument
                    // newInstance was used.
                    BaseResponse response = ApiV2.getTablicaOlxService().removeUploadedPhoto(
                            String.valueOf(photo.getServerSlot()), photo.getRiakId(), adId);
                    // A null response, an unsucceeded response and any exception all become false,
                    // which leads to onPhotoDeletingError.
                    return response != null && response.isSucceeded();
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // The listener is the activity captured at tap time, not looked up again when the
                // request finishes.
                if (success) {
                    listener.onPhotoDeletedSuccessfully(photo.getLocalPath());
                } else {
                    listener.onPhotoDeletingError(photo.getLocalPath());
                }
            }
        }.execute();
    }
}
