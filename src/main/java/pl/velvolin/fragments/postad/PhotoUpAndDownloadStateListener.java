/*
 * Callbacks for photo transfer state: per-photo upload events keyed by the photo's uri string,
 * each carrying a progress value, a queue or start notice, or the task result, plus success and
 * failure for downloading the photos.
 */
package pl.velvolin.fragments.postad;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.NewAdvertPhotoUploadResponse;

public interface PhotoUpAndDownloadStateListener {
    void onPhotoUploadProgressChange(String uri, double progress);

    void onPhotoWaitingInUploadQueue(String uri);

    void onPhotoUploadStart(String uri);

    void onPhotoUploaded(String uri, TaskResponse<NewAdvertPhotoUploadResponse> task, boolean success);

    void onPhotosDownloaded();

    void onPhotosDownloadedError();
}
