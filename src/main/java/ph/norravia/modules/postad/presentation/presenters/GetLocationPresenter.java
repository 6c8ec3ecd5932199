/*
 * Finds the user's location for the post-ad form by choosing between a background city lookup job
 * and a nearby-places service, then passing the results from event-bus events on to the view.
 * create must be called before results can arrive, because events are received only while
 * registered, and destroy unregisters. A nearby-places result starts a second job for the first
 * place's details, and that job's event delivers a place to the view; the city job delivers a
 * city.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.birbit.android.jobqueue.JobManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import olx.modules.geolocation.data.fields.PlacesParameterField;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;
import olx.modules.geolocation.presentation.events.GetNearbyPlacesEvent;
import olx.modules.geolocation.presentation.services.GetNearbyPlacesService;
import olx.presentation.data.fields.ParameterField;

import ph.norravia.modules.postad.domain.jobs.GetUserCityJob;
import ph.norravia.modules.postad.domain.jobs.GetUserPlaceJob;
import ph.norravia.modules.postad.presentation.views.GetLocationView;

public class GetLocationPresenter {
    protected EventBus mEventBus;
    protected JobManager mJobManager;
    protected Context mContext;
    protected ExternalizableCache mLastLocationCache;
    protected PostAdPresenter mPostAdPresenter;
    protected GetLocationView mView;
    protected GetPlaceRepository mGetPlaceRepository;

    public GetLocationPresenter(Context context, PostAdPresenter postAdPresenter, JobManager jobManager, EventBus eventBus, ExternalizableCache lastLocationCache, GetPlaceRepository getPlaceRepository) {
        mContext = context;
        mPostAdPresenter = postAdPresenter;
        mEventBus = eventBus;
        mJobManager = jobManager;
        mLastLocationCache = lastLocationCache;
        mGetPlaceRepository = getPlaceRepository;
    }

    public void create() {
        mEventBus.register(this);
    }

    public void destroy() {
        mEventBus.unregister(this);
    }

    public void attachView(GetLocationView view) {
        mView = view;
    }

    public void getUserLocation() {
        HashMap<String, ParameterField> postFields = mPostAdPresenter.getPostFields();

        // A nearby-places search runs only when geolocation is on and the places field is empty;
        // otherwise a city lookup is queued, and only if no city has been chosen yet.
        if (!mPostAdPresenter.isGeolocationEnabled()
            || !TextUtils.isEmpty(postFields.get("places").getValue())
            || !((PlacesParameterField) postFields.get("places")).isEmpty()) {
            if (TextUtils.isEmpty(postFields.get("city_id").getValue())) {
                mJobManager.addJobInBackground(new GetUserCityJob(mEventBus, mLastLocationCache));
            }
        } else {
            GetNearbyPlacesService.start(mContext);
        }
    }

    /**
     * Only the first nearby place is used, and only if it has source details; without them nothing
     * is reported to the view.
     */
    public void onEventMainThread(GetNearbyPlacesEvent event) {
        if (event.nearbyPlaces == null || event.nearbyPlaces.places == null || event.nearbyPlaces.places.isEmpty()) {
            mView.onGetLocationError("Error fetching location");
        } else {
            Place place = event.nearbyPlaces.places.get(0);
            if (place.hasSourceDetails()) {
                mJobManager.addJobInBackground(new GetUserPlaceJob(mEventBus, place.getSourceDetails(), mGetPlaceRepository));
            }
        }
    }

    public void onEventMainThread(GetUserCityJob.OnGetUserCityEvent event) {
        if (event.success) {
            mView.onCityLocationReceived(event.userLocation);
        } else {
            mView.onGetLocationError("Error fetching location");
        }
    }

    public void onEventMainThread(GetUserPlaceJob.OnGetUserPlaceEvent event) {
        // A successful event that carries no place still counts as an error.
        if (!event.success || event.userPlace == null) {
            mView.onGetLocationError("Error fetching location");
        } else {
            mView.onPlaceLocationReceived(event.userPlace);
        }
    }
}
