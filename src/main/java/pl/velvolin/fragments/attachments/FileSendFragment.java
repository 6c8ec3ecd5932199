/*
 * Keeps a list of attached files and a FIFO upload queue, and runs at most one UploadTask at a
 * time. Queuing or retrying starts an upload only when none is running, and each finished upload
 * starts the next one. Removals run as separate RemoveTasks and are counted in runningRemovals,
 * which together with the queue and currentTask decides isInProgress. Because the instance is
 * retained, its tasks outlive an activity change. Their results reach whichever activity is
 * attached through FileUploadStateListener, or no one while detached.
 */
package pl.velvolin.fragments.attachments;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.Attachment;
import pl.velvolin.data.UploadingFile;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.exceptions.FileSizeOverLimitException;

/**
 * Uploads the files attached to a message, one after the other, and keeps them across
 * recreation (a retained fragment without a view). All files of a message share the riak key the
 * server gives the first upload. The activity follows each file through FileUploadStateListener.
 */
public class FileSendFragment extends Fragment {

    /**
     * AlreadyRemoved: the file was never on the server and is gone. Removing: the server is asked
     * to remove it, and onPhotoDeleted follows.
     */
    public enum DeletedMode {
        AlreadyRemoved,
        Removing
    }

    /**
     * Files above this size are refused before they are sent.
     */
    public static final long MAX_FILE_SIZE = 10L * 1024 * 1024;
    private static final String ARG_FILES = "files";

    /**
     * Every known file, sent or not, in the order added; the queue holds only the ones waiting to
     * upload, as the same objects.
     */
    private ArrayList<UploadingFile> files = new ArrayList<UploadingFile>();
    private final LinkedList<UploadingFile> queue = new LinkedList<UploadingFile>();
    /**
     * Sent with each upload; it stays null until a file in the arguments or the first successful
     * upload supplies it.
     */
    private String riakKey;
    private UploadTask currentTask;
    /**
     * Removals still pending, including a deferred one for the file that is being uploaded.
     */
    private int runningRemovals;
    private FileUploadStateListener listener;

    public static FileSendFragment newInstance() {
        return new FileSendFragment();
    }

    public static FileSendFragment newInstance(ArrayList<UploadingFile> files) {
        FileSendFragment fragment = new FileSendFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FILES, files);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the running task, the queue and the counters survive rotation; the task
        // callbacks read these fields rather than the activity.
        setRetainInstance(true);
        if (getArguments() != null) {
            ArrayList<UploadingFile> given = getArguments().getParcelableArrayList(ARG_FILES);
            if (given != null) {
                files.addAll(given);
                for (UploadingFile file : given) {
                    // The first given file with a riak id sets the key, and later ones are
                    // ignored.
                    if (riakKey == null && file.getRiakId() != null) {
                        riakKey = file.getRiakId();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = context instanceof FileUploadStateListener ? (FileUploadStateListener) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public ArrayList<UploadingFile> getFiles() {
        return files;
    }

    public boolean isInProgress() {
        // True while an upload runs, while one is waiting, or while a removal has not yet
        // answered.
        return currentTask != null || !queue.isEmpty() || runningRemovals > 0;
    }

    /**
     * Adds a file to the end of the upload queue.
     */
    public void queueUploaderTask(Uri uri, String path, String displayName, int position, boolean sent) {
        UploadingFile file = new UploadingFile(uri);
        file.setLocalPath(path);
        file.setFileName(displayName);
        file.setPosition(position);
        file.setIsSent(sent);
        files.add(file);
        // A file already sent is only recorded, so it can be listed and deleted but is not
        // uploaded again.
        if (!sent) {
            queue.add(file);
            if (listener != null) {
                listener.onPhotoWaitingInUploadQueue(uri);
            }
            startNextUpload();
        }
    }

    public void retryUploading(Uri uri) {
        UploadingFile file = findFile(uri);
        // A retry is ignored for an unknown file and for one already running or queued, so a file
        // never sits in the queue twice.
        boolean running = currentTask != null && currentTask.file == file;
        if (file != null && !running && !queue.contains(file)) {
            file.setIsErrorOccurred(false);
            queue.add(file);
            if (listener != null) {
                listener.onPhotoWaitingInUploadQueue(uri);
            }
            startNextUpload();
        }
    }

    public DeletedMode deleteFile(Uri uri) {
        final UploadingFile file = findFile(uri);
        if (file == null) {
            return DeletedMode.AlreadyRemoved;
        }
        // The running upload is not cancelled; it is flagged, and the removal is decided when it
        // finishes.
        if (currentTask != null && currentTask.file == file) {
            runningRemovals++;
            currentTask.removeAfterUpload = true;
            return DeletedMode.Removing;
        }
        // A file never sent, or one without a riak id, has nothing on the server, so dropping it
        // locally completes the removal.
        if (!file.isSent() || file.getRiakId() == null) {
            queue.remove(file);
            files.remove(file);
            return DeletedMode.AlreadyRemoved;
        }
        runningRemovals++;
        new RemoveTask(file).execute();
        return DeletedMode.Removing;
    }

    private UploadingFile findFile(Uri uri) {
        for (UploadingFile file : files) {
            if (file.getLocalUri() != null && file.getLocalUri().equals(uri)) {
                return file;
            }
        }
        return null;
    }

    private void startNextUpload() {
        // The only place uploads start, which keeps at most one in flight.
        if (currentTask == null && !queue.isEmpty()) {
            currentTask = new UploadTask(queue.removeFirst());
            currentTask.execute();
        }
    }

    /**
     * A file picked from another app comes as a content URI without a path: its bytes are copied
     * to the cache under its display name, and the copy is sent.
     */
    private static String copyToCache(Uri uri, String name) throws IOException {
        Context context = TablicaApplication.getApp();
        // Only the last name segment is kept, so a name of a/b.jpg writes b.jpg into the cache
        // directory; with no name, the URI's last path segment is used.
        File copy = new File(context.getCacheDir(), new File(name != null ? name : uri.getLastPathSegment()).getName());
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return copy.getPath();
    }

    private class UploadTask extends AsyncTask<Void, Void, Attachment> {
        final UploadingFile file;
        private Exception exception;
        boolean removeAfterUpload;

        UploadTask(UploadingFile file) {
            this.file = file;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, so the flag is set before the
            // listener hears of the start.
            file.setIsUploading(true);
            if (listener != null) {
                listener.onPhotoUploadStart(file.getLocalUri());
            }
        }

        @Override
        protected Attachment doInBackground(Void... params) {
            try {
                // The copy runs here on the background thread, and its path is stored on the file
                // so a retry reuses it.
                if (file.getLocalPath() == null) {
                    file.setLocalPath(copyToCache(file.getLocalUri(), file.getFileName()));
                }
                File local = new File(file.getLocalPath());
                // The limit is checked on the real byte count after any copy; for example, a file
                // of 10485761 bytes fails.
                if (local.length() > MAX_FILE_SIZE) {
                    throw new FileSizeOverLimitException();
                }
                // The slot is the position plus one, so position 0 is sent as slot 1.
                int slot = file.getPosition() + 1;
                return CommunicationV2.uploadAttachment(new Attachment(file.getLocalPath(), file.getFileName(), slot, riakKey));
            } catch (Exception e) {
                exception = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Attachment attachment) {
            file.setIsUploading(false);
            // Both a missing answer and one marked unsuccessful count as errors.
            boolean error = attachment == null || !attachment.isSucceeded();
            if (!error) {
                // Only the first success sets the shared key; files uploaded after it were already
                // sent with that key.
                if (riakKey == null) {
                    riakKey = attachment.getRiakKey();
                }
                file.setRiakId(attachment.getRiakKey());
                file.setServerSlot(attachment.getSlot());
                file.setRemoteUrl(attachment.getUrl());
                file.setIsSent(true);
            } else {
                file.setIsErrorOccurred(true);
            }
            // Cleared before any callback, so startNextUpload below can start the next queued
            // file.
            currentTask = null;
            if (removeAfterUpload) {
                // A deleted file that did upload still needs a server removal, and the removal
                // count stays raised until that RemoveTask finishes.
                if (!error) {
                    new RemoveTask(file).execute();
                } else {
                    // A failed upload left nothing on the server, so the deferred removal ends
                    // here and is reported as a success.
                    runningRemovals--;
                    files.remove(file);
                    if (listener != null) {
                        listener.onPhotoDeleted(file.getLocalUri(), null, false);
                    }
                }
            } else if (listener != null) {
                listener.onPhotoUploaded(file.getLocalUri(), exception, error);
            }
            startNextUpload();
        }
    }

    private class RemoveTask extends AsyncTask<Void, Void, Attachment> {
        final UploadingFile file;
        private Exception exception;

        RemoveTask(UploadingFile file) {
            this.file = file;
        }

        @Override
        protected Attachment doInBackground(Void... params) {
            try {
                return CommunicationV2.removeAttachment(file.getRiakId(), file.getServerSlot());
            } catch (Exception e) {
                exception = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Attachment attachment) {
            // Decremented first so the listener already sees the count without this removal.
            runningRemovals--;
            boolean error = attachment == null || !attachment.isSucceeded();
            // An unsuccessful answer without an exception still gets one, so the listener has an
            // error to show on this path.
            if (exception == null && error) {
                exception = new Exception("removing the attachment failed");
            }
            // A failed removal keeps the file in the list, so it can be deleted again.
            if (exception == null) {
                files.remove(file);
            }
            if (listener != null) {
                listener.onPhotoDeleted(file.getLocalUri(), exception, error);
            }
        }
    }
}
