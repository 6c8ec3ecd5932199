/*
 * Background job that publishes a new ad or saves an edited one and reports each stage on an
 * EventBus. It announces itself when queued and again when it starts, then applies pending photo
 * rotations, sends the photo order and posts the form values. Every path ends in an
 * OnFinishedEvent carrying the response, the request and the editing flag, and a successful post
 * by a new user also sends a tracking event.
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
import java.util.HashMap;
import java.util.Map;

import olx.domain.interactors.tasks.TaskResponse;
import olx.presentation.images.ImageRotation;

import ph.norravia.modules.jobqueue.jobs.Priority;
import ph.norravia.modules.postad.data.models.request.PostAdRequest;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.data.net.responses.AddAdResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.tracker.AppsFlyerTracker;

public class PostAdJob extends Job {
    public static final String TAG = "PostAdJob";

    public static class OnAddedEvent {
        public boolean isEditing;

        public OnAddedEvent(boolean isEditing) {
            this.isEditing = isEditing;
        }
    }

    public static class OnRunEvent {

    }

    /**
     * response carries either the server data or the exception, together with the request that
     * produced it.
     */
    public static class OnFinishedEvent {
        public TaskResponse<AddAdResponse> response;

        public PostAdRequest postAdRequest;

        public boolean isEditing;

        public OnFinishedEvent(TaskResponse<AddAdResponse> response, PostAdRequest postAdRequest, boolean isEditing) {
            this.response = response;
            this.postAdRequest = postAdRequest;
            this.isEditing = isEditing;
        }
    }

    private EventBus mEventBus;
    private PostAdRequest mPostAdRequest;
    protected Boolean isEditing;

    public PostAdJob(EventBus eventBus, PostAdRequest postAdRequest) {
        super(new Params(Priority.HIGH).singleInstanceBy("postad").requireNetwork());
        this.mEventBus = eventBus;
        this.mPostAdRequest = postAdRequest;
        // A non-empty request url means an existing ad is being edited: a null or empty url gives
        // false and posts a new ad, while any other url gives true and posts to that url.
        this.isEditing = !TextUtils.isEmpty(mPostAdRequest.url);
    }

    @Override
    public void onAdded() {
        mEventBus.post(new OnAddedEvent(isEditing));
    }

    @Override
    public void onRun() throws Throwable {

        mEventBus.post(new OnRunEvent());

        TaskResponse<AddAdResponse> response = new TaskResponse<>();

        // Pending photo rotations must reach the server before the ad is posted; if any rotation
        // call throws, the job posts a failed OnFinishedEvent and stops without posting the ad.
        if (mPostAdRequest.getPhotoCount() > 0) {
            try {
                proceedPhotos(mPostAdRequest.photos, mPostAdRequest.adId);
            } catch (Exception e) {
                response.error = e;
                mEventBus.post(new OnFinishedEvent(response, mPostAdRequest, isEditing));
                return;
            }

            // Failures while sending the photo order are ignored, so the ad is still posted even
            // if the order was not saved.
            try {
                CommunicationV2.sendUploadedPhotoOrder(mPostAdRequest.riakKey, mPostAdRequest.orderedSlots, mPostAdRequest.adId);
            } catch (Exception e) {
                /*fail silently*/
            }
        }

        try {
            if (TextUtils.isEmpty(mPostAdRequest.url)) {
                response.data = CommunicationV2.postAd(mPostAdRequest.values);
            } else {
                response.data = CommunicationV2.postAd(mPostAdRequest.url, mPostAdRequest.values);
            }
        } catch (Exception e) {
            response.error = e;
        }

        // The finished event is posted whether the post succeeded or failed, and before the
        // tracking call below.
        mEventBus.post(new OnFinishedEvent(response, mPostAdRequest, isEditing));

        // Only a successful response flagged as a new user triggers the tracking event, with
        // item_id and category_l1_id taken from the response.
        if (response.data != null && response.data.isNewUser()) {
            Map<String, Object> map = new HashMap<>();
            map.put("item_id", response.data.adId);
            map.put("category_l1_id", response.data.category_l1_id);
            AppsFlyerTracker.sendEventwithParams(TablicaApplication.getApp(), "Growth New Lister", map);
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // A cancel also ends in an OnFinishedEvent wrapping the cancel cause, which may be null,
        // so listeners waiting for a result still get one.
        TaskResponse<AddAdResponse> response = new TaskResponse<>();
        response.error = new Exception("Post Ad Canceled", throwable);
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
            // Photos already at Degrees_0 are skipped; a successful rotate call resets the photo
            // to Degrees_0 so a later run does not rotate it again, while an unsuccessful result
            // leaves it pending without throwing.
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
