/*
 * Background job that looks up the user's city from the last cached coordinates and reports the
 * outcome on an EventBus. It reads the cache, asks the server for city suggestions near that
 * point, stores them on UserManager and posts an OnGetUserCityEvent. A missing location, a caught
 * exception or a cancel each post an event with success false.
 */
package ph.norravia.modules.postad.domain.jobs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import java.util.List;

import olx.data.responses.Model;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.utils.ExternalizableCache;

import ph.norravia.modules.jobqueue.jobs.Priority;

import pl.velvolin.data.LocationAutocompleteData;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.UserManager;

public class GetUserCityJob extends Job {

    private EventBus mEventBus;
    private ExternalizableCache mLastLocation;

    /**
     * Result posted on the bus: success is true only when at least one suggestion came back, error
     * holds a caught exception, and userLocation holds the raw suggestion list.
     */
    public static class OnGetUserCityEvent {
        public boolean success;
        public Exception error;
        public List<LocationAutocompleteData> userLocation;

        public OnGetUserCityEvent(boolean success) {
            this.success = success;
        }
    }

    public GetUserCityJob(EventBus eventBus, ExternalizableCache lastLocation) {
        // The single-instance id keeps only one such lookup in the queue at a time, and the job
        // waits for a network connection before it runs.
        super(new Params(Priority.MID).singleInstanceBy("getusercity").requireNetwork());
        this.mEventBus = eventBus;
        this.mLastLocation = lastLocation;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        try {
            Model lastLocation = mLastLocation.getData();
            Coordinates coordinates = null;
            // Only a Coordinates value from the cache is used; anything else, including null,
            // leaves coordinates null and takes the failure branch.
            if (lastLocation instanceof Coordinates)
                coordinates = (Coordinates) lastLocation;
            if (coordinates != null) {
                double latitude = coordinates.latitude;
                double longitude = coordinates.longitude;
                List<LocationAutocompleteData> citySuggestions = CommunicationV2.getCitySuggestions(String.valueOf(latitude), String.valueOf(longitude));

                // The suggestions are stored before the event is posted, even when null or empty,
                // so subscribers that read UserManager see the new value.
                UserManager.setUserLocation(citySuggestions);
                OnGetUserCityEvent onGetUserCityEvent = new OnGetUserCityEvent(citySuggestions != null && citySuggestions.size() > 0);
                onGetUserCityEvent.userLocation = citySuggestions;
                mEventBus.post(onGetUserCityEvent);
            } else {
                mEventBus.post(new OnGetUserCityEvent(false));
            }
        } catch (Exception e) {
            OnGetUserCityEvent onGetUserCityEvent = new OnGetUserCityEvent(false);
            onGetUserCityEvent.error = e;
            mEventBus.post(onGetUserCityEvent);
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        mEventBus.post(new OnGetUserCityEvent(false));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
