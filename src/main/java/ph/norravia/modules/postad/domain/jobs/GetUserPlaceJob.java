/*
 * Background job that resolves the user's place from stored source details through a
 * GetPlaceRepository and reports it on an EventBus. A request is built from the details' source
 * and source id. A found place posts a successful OnGetUserPlaceEvent carrying it, while empty
 * details, a null place or a cancel post success false.
 */
package ph.norravia.modules.postad.domain.jobs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.models.response.SourceDetails;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

import ph.norravia.modules.jobqueue.jobs.Priority;

public class GetUserPlaceJob extends Job {

    private EventBus mEventBus;
    private SourceDetails mSourceDetails;
    private GetPlaceRepository mPlaceRepository;

    public static class OnGetUserPlaceEvent {
        public boolean success;
        public Place userPlace;

        public OnGetUserPlaceEvent(boolean success) {
            this.success = success;
        }
    }

    public GetUserPlaceJob(EventBus eventBus, SourceDetails sourceDetails, GetPlaceRepository placeRepository) {
        // Only one queued instance with this id is kept, and the job waits for a network
        // connection before it runs.
        super(new Params(Priority.MID).singleInstanceBy("getuserplace").requireNetwork());
        this.mEventBus = eventBus;
        this.mSourceDetails = sourceDetails;
        this.mPlaceRepository = placeRepository;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Null or empty source details skip the repository call and go straight to a failed event.
        if (mSourceDetails != null && !mSourceDetails.isEmpty()) {
            GetPlaceRequestModel requestModel = new GetPlaceRequestModel();
            requestModel.source = mSourceDetails.source;
            requestModel.placeId = mSourceDetails.sourceId;
            // Exceptions from getPlace are not caught here, so they leave onRun and are handled by
            // the job queue rather than turned into an event.
            Place userPlace = mPlaceRepository.getPlace(requestModel);
            if (userPlace != null) {
                OnGetUserPlaceEvent onGetUserPlaceEvent = new OnGetUserPlaceEvent(true);
                onGetUserPlaceEvent.userPlace = userPlace;
                mEventBus.post(onGetUserPlaceEvent);
            } else {
                mEventBus.post(new OnGetUserPlaceEvent(false));
            }
        } else {
            mEventBus.post(new OnGetUserPlaceEvent(false));
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        mEventBus.post(new OnGetUserPlaceEvent(false));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
