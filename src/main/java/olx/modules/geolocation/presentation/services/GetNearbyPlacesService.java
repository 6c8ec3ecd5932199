/*
 * Fetches places near the device's last known location once per service run and publishes them on
 * the EventBus. onCreate posts any cached result at once and subscribes to LastLocationService.
 * onStartCommand starts that service, and its first coordinate callback triggers a single
 * background lookup through NearbyPlacesRepository. The result is cached in the static
 * lastNearbyPlaces and posted as a GetNearbyPlacesEvent with an error code, after which the
 * service stops itself. The static running flag, set in onCreate and cleared in onDestroy, keeps
 * start from sending another intent while an instance exists.
 */
package olx.modules.geolocation.presentation.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.dependency.BaseGeolocationComponent;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.dependency.GeolocationServiceComponent;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;
import olx.modules.geolocation.presentation.events.GetNearbyPlacesEvent;
import olx.presentation.BaseService;
import olx.presentation.dependency.ComponentContainer;

public class GetNearbyPlacesService extends BaseService implements LastLocationService.LastLocationListener {
    private final static String TAG = "GetNearbyPlacesService";

    /**
     * Shared by all instances and kept across runs, so a later onCreate can post it immediately. A
     * failed lookup leaves it unchanged.
     */
    static NearbyPlaces lastNearbyPlaces;
    protected static boolean running = false;
    boolean mDebugEnabled;

    @Inject
    NearbyPlacesRepository mNearbyPlacesRepository;

    @Inject
    EventBus mEventBus;

    @Inject
    GeolocationConfig mGeolocationConfig;

    @Inject
    NearbyPlacesRequestModel mRequestModel;

    private GeolocationServiceComponent mGeolocationServiceComponent;
    /**
     * Held per instance, so each service run reacts only to the first coordinate callback it
     * receives.
     */
    private boolean mEventTriggered = false;


    public static void start(Context context) {
        if (!running) {
            context.startService(new Intent(context, GetNearbyPlacesService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        mDebugEnabled = mGeolocationConfig.debugLogEnabled;

        if (mDebugEnabled)
            Log.d(TAG, "onCreate()");

        if (lastNearbyPlaces != null) {
            if (mDebugEnabled)
                Log.d(TAG, "Post cached nearby places");
            mEventBus.post(new GetNearbyPlacesEvent(lastNearbyPlaces));
        }

        // Subscribing here, before onStartCommand starts LastLocationService, means the callback
        // from that read reaches this instance.
        LastLocationService.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener list is static, so without this removal the destroyed instance would stay
        // reachable and keep being notified.
        LastLocationService.removeListener(this);
        running = false;
    }

    @Override
    public void initializeInjector() {
        mGeolocationServiceComponent = ((ComponentContainer) getApplication()).getComponent(BaseGeolocationComponent.class).plusServiceComponent();
        mGeolocationServiceComponent.inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LastLocationService.start(this);
        // Not sticky: if the process is killed, the system does not recreate the service to repeat
        // the lookup.
        return START_NOT_STICKY;
    }

    private void getNearbyPlaces(Coordinates coordinates) {
        if (coordinates != null) {
            if (mDebugEnabled) {
                Log.d(TAG, "Coordinate: " + coordinates.toString());
                Log.d(TAG, "Fetching nearby places...");
            }

            // initialize stores the coordinates on the task and returns the task, so execute can
            // be chained in the same expression.
            new AsyncTask<Void, Void, Void>() {
                Coordinates coordinates;

                public AsyncTask<Void, Void, Void> initialize(Coordinates coordinates) {
                    this.coordinates = coordinates;
                    return this;
                }

                @Override
                protected Void doInBackground(Void... params) {
                    mRequestModel.setWithVicinity(true);
                    TaskResponse<NearbyPlaces> response = mNearbyPlacesRepository.getNearbyPlaces(mRequestModel, coordinates);

                    // Zero means success. On a null result the event carries
                    // ERROR_NO_NEARBY_PLACES together with whatever lastNearbyPlaces already held,
                    // which may be null.
                    int errorCode = 0;
                    if (response.data != null) {
                        lastNearbyPlaces = response.data;
                        if (mDebugEnabled)
                            Log.d(TAG, "Post new nearby places");
                    } else {
                        if (mDebugEnabled)
                            Log.d(TAG, "No nearby places detected");
                        errorCode = GetNearbyPlacesEvent.ERROR_NO_NEARBY_PLACES;
                    }

                    mEventBus.post(new GetNearbyPlacesEvent(lastNearbyPlaces, errorCode));
                    // The service stops itself after posting, whether or not places were found.
                    stopSelf();

                    return null;
                }
            }.initialize(coordinates).execute();
        } else {
            if (mDebugEnabled)
                Log.d(TAG, "No last location detected, stopping..");
            // A null coordinate ends the run with ERROR_LOCATION_NOT_DETECTED and makes no
            // repository call.
            mEventBus.post(new GetNearbyPlacesEvent(GetNearbyPlacesEvent.ERROR_LOCATION_NOT_DETECTED));
            stopSelf();

        }
    }

    @Override
    public void onLastLocationChanged(Coordinates response) {
        // When triggered by LastLocationService, this runs inside broadcastCoordinate on that
        // service's background thread.
        if (!mEventTriggered) {
            mEventTriggered = true;
            getNearbyPlaces(response);
        }
    }

    public static NearbyPlaces getLastNearbyPlaces() {
        return lastNearbyPlaces;
    }

    public static boolean isRunning() {
        return running;
    }
}
