/*
 * Inflates one upload row and holds direct references to its name label, status text, delete and
 * retry buttons and progress bar, so a caller can move the row through upload phases by calling
 * one method per phase. Each phase method records a ViewHolderState and sets the three controls
 * and the status string together: waiting and sending show only the progress bar, success shows
 * delete, and failure shows delete and retry. Call loadPhotoImage before setPhotoStartUploading,
 * because that method writes the stored fileName into the label.
 */
package pl.velvolin.fragments.attachments;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import pl.velvolin.R;

public class FileViewHolder {

    private static final String TAG = FileViewHolder.class.getSimpleName();
    public ViewGroup container;
    public TextView fileNameView;
    private ViewHolderState state = ViewHolderState.None;
    public Button deleteBtn;
    public Button retryBtn;
    public TextView status;
    public ProgressBar progressBar;
    public Uri fileUri;
    public String fileName;

    /**
     * attachToRoot is false, so the parent only supplies layout parameters and the caller must add
     * container to it.
     */
    public FileViewHolder(Context context, ViewGroup parent) {
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.listitem_upload_row, parent, false);

        fileNameView = (TextView) container.findViewById(R.id.file_name);
        status = (TextView) container.findViewById(R.id.status_text);
        retryBtn = (Button) container.findViewById(R.id.retryBtn);
        deleteBtn = (Button) container.findViewById(R.id.deleteAccountDeleteBtn);

        progressBar = (ProgressBar) container.findViewById(R.id.progress);

        //disable not possible actions
        deleteBtn.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
        // The row starts in the busy look that the sending and waiting phases also use, before any
        // phase method runs.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * store the file and show its name in the row
     */
    public void loadPhotoImage(Uri imageUri, String name) {
        // Both values are kept even when the label is missing, so setPhotoStartUploading can show
        // the name again later.
        this.fileName = name;
        this.fileUri = imageUri;

        if (fileNameView != null) {
            fileNameView.setText(fileName);
        }
    }

    /**
     * All three controls are set outright rather than toggled, so this can follow any other phase;
     * after a failure it hides delete and retry again.
     */
    public void setPhotoStartUploading() {
        Log.d(TAG, "setPhotoStartUploading");
        state = ViewHolderState.StartUploading;
        /* update view to display start uploading state */
        fileNameView.setText(fileName);
        deleteBtn.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        status.setText(R.string.photos_sending);
    }

    public void updateProgressTextOnPhotoTile(double progress) {
        Log.d(TAG, "updateProgressTextOnPhotoTile");
        state = ViewHolderState.InProgress;
        setPhotoStartUploading();
    }

    public void setPhotoUploadedSuccessfully() {
        Log.d(TAG, "setPhotoUploadedSuccessfully");
        state = ViewHolderState.EndSuccessfully;
        deleteBtn.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the bar's space in the layout, so the row does not reflow when the
        // upload ends.
        progressBar.setVisibility(View.INVISIBLE);
        retryBtn.setVisibility(View.GONE);
        status.setText(R.string.attachments_uploaded_successfully);
    }

    public void setPhotoUploadedWithError() {
        Log.d(TAG, "setPhotoUploadedWithError");
        state = ViewHolderState.EndWithFail;
        deleteBtn.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        status.setText(R.string.attachments_error_while_sending);
    }

    public void setPhotoWaitInQueueForUpload() {
        Log.d(TAG, "setPhotoWaitInQueueForUpload");
        state = ViewHolderState.WaitingInQueue;
        deleteBtn.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        status.setText(R.string.attachments_waiting_in_queue);
    }

    protected enum ViewHolderState {
        None,
        StartUploading,
        InProgress,
        WaitingInQueue,
        EndSuccessfully,
        EndWithFail
    }
}
