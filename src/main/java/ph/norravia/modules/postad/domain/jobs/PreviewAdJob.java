/*
 * Background job that asks the server for a preview of an ad built from the form values and
 * reports on an EventBus. It announces itself when queued, applies pending photo rotations and
 * sends the photo order, then calls the preview endpoint. Each path, including a cancel, ends in
 * an OnFinishedEvent with the response, the request and the editing flag.
 */
package ph.norravia.modules.postad.domain.jobs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import olx.domain.interactors.tasks.TaskResponse;
import olx.presentation.images.ImageRotation;

import ph.norravia.modules.jobqueue.jobs.Priority;
import ph.norravia.modules.postad.data.models.request.PostAdRequest;

import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.data.net.responses.PreviewAdResponse;
import pl.velvolin.logic.CommunicationV2;

public class PreviewAdJob extends Job {
    public static final String TAG = "PostAdJob";

    public static class OnAddedEvent {
        public boolean isEditing;

        public OnAddedEvent(boolean isEditing) {
            this.isEditing = isEditing;
        }
    }

    public static class OnRunEvent {

    }

    public static class OnFinishedEvent {
        public TaskResponse<PreviewAdResponse> response;

        public PostAdRequest postAdRequest;

        public boolean isEditing;

        public OnFinishedEvent(TaskResponse<PreviewAdResponse> response, PostAdRequest postAdRequest, boolean isEditing) {
            this.response = response;
            this.postAdRequest = postAdRequest;
            this.isEditing = isEditing;
        }
    }

    private EventBus mEventBus;
    private PostAdRequest mPostAdRequest;
    protected Boolean isEditing;

    public PreviewAdJob(EventBus eventBus, PostAdRequest postAdRequest) {
        super(new Params(Priority.HIGH).singleInstanceBy("previewad").requireNetwork());
        this.mEventBus = eventBus;
        this.mPostAdRequest = postAdRequest;
        // Editing is true when the request has a non-empty url; here it is only passed along in
        // events, because the preview call below uses the values alone.
        this.isEditing = !TextUtils.isEmpty(mPostAdRequest.url);
    }

    @Override
    public void onAdded() {
        mEventBus.post(new OnAddedEvent(isEditing));
    }

    @Override
    public void onRun() throws Throwable {

        // Unlike PostAdJob, no OnRunEvent is posted when the work starts.
        TaskResponse<PreviewAdResponse> response = new TaskResponse<>();

        if (mPostAdRequest.getPhotoCount() > 0) {
            try {
                proceedPhotos(mPostAdRequest.photos, mPostAdRequest.adId);
                // The photo order sits in the same try as the rotations, so a failure in either
                // stops the job with a failed OnFinishedEvent before any preview is requested.
                CommunicationV2.sendUploadedPhotoOrder(mPostAdRequest.riakKey, mPostAdRequest.orderedSlots, mPostAdRequest.adId);
            } catch (Exception e) {
                response.error = e;
                mEventBus.post(new OnFinishedEvent(response, mPostAdRequest, isEditing));
                return;
            }
        }

        try {
            // A preview error is stored on the response rather than thrown, so the finished event
            // below is posted after every attempt.
            response.data = CommunicationV2.previewAd(mPostAdRequest.values);
        } catch (Exception e) {
            response.error = e;
        }

        mEventBus.post(new OnFinishedEvent(response, mPostAdRequest, isEditing));
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        TaskResponse<PreviewAdResponse> response = new TaskResponse<>();
        // Cancelling posts a failed finished event that wraps the cancel cause, which may be null.
        response.error = new Exception("Preview Ad Canceled", throwable);
        mEventBus.post(new OnFinishedEvent(response, mPostAdRequest, isEditing));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    /**
     * Rotate all photos that have to be rotated on backend
     *
     * @param advertPhotos photos to check and send to backend if needed
     */
    protected void proceedPhotos(ArrayList<NewAdvertPhoto> advertPhotos, String adId) throws Exception {
        for (NewAdvertPhoto photo : advertPhotos) {
            // Only photos with a rotation other than Degrees_0 are sent; a successful call clears
            // the pending rotation, and a thrown exception ends the loop and reaches onRun's
            // catch.
            if (photo.getRotateToSent() != ImageRotation.Degrees_0) {
                Log.i(TAG, "photoRotation: " + photo.getRotateToSent().getDegrees());
                Integer degrees = photo.getRotateToSent().getDegrees();
                if (CommunicationV2.rotateUplodaedPhoto(photo.getServerSlot(), photo.getRiakId(), degrees, adId)
                        .isSucceeded()) {
                    photo.setRotateToSent(ImageRotation.Degrees_0);
                }
            }
        }
    }
}
