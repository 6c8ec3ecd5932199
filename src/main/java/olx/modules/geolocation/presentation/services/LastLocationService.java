/*
 * Reads the device's last known coordinates in the background and delivers them two ways: to
 * registered LastLocationListener callbacks and as a LastLocationEvent on the EventBus. onCreate
 * reposts any cached coordinates at once. Each onStartCommand starts a fresh read through
 * LastLocationRepository, caches the result in the static lastCoordinates, notifies listeners,
 * posts the event and stops the service. The static running flag, set in onCreate and cleared in
 * onDestroy, makes start a no-op while an instance exists. The static listener list lets listeners
 * subscribe before this service is created.
 */
package olx.modules.geolocation.presentation.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.dependency.BaseGeolocationComponent;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.dependency.GeolocationServiceComponent;
import olx.modules.geolocation.domain.repository.LastLocationRepository;
import olx.modules.geolocation.presentation.events.LastLocationEvent;
import olx.presentation.BaseService;
import olx.presentation.dependency.ComponentContainer;

public class LastLocationService extends BaseService {
    private final static String TAG = "LastLocationService";
    boolean mDebugEnabled;

    protected static boolean running = false;

    @Inject
    LastLocationRepository mLastLocationRepository;

    @Inject
    EventBus mEventBus;

    @Inject
    GeolocationConfig mGeolocationConfig;

    private GeolocationServiceComponent mGeolocationServiceComponent;

    /**
     * Overwritten on every read, with null as well when the repository returns no data, so a
     * failed read clears what the next onCreate would post.
     */
    static Coordinates lastCoordinates;

    /**
     * This static list holds listeners until they remove themselves. Duplicates are allowed and
     * are notified once per entry. The list is copy-on-write, so entries may be added or removed
     * while the background task iterates it.
     */
    private static List<LastLocationListener> eventListeners = new CopyOnWriteArrayList<>();

    /**
     * Called from the background task's thread, not the main thread, and may receive null
     * coordinates.
     */
    public interface LastLocationListener {
        void onLastLocationChanged(Coordinates coordinates);
    }

    public static void start(Context context) {
        if (!running)
            context.startService(new Intent(context, LastLocationService.class));
    }

    public static void addListener(LastLocationListener listener) {
        eventListeners.add(listener);
    }

    public static void removeListener(LastLocationListener listener) {
        eventListeners.remove(listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        mDebugEnabled = mGeolocationConfig.debugLogEnabled;

        if (mDebugEnabled)
            Log.d(TAG, "onCreate()");

        if (lastCoordinates != null) {
            if (mDebugEnabled)
                Log.d(TAG, "Post cached last location");
            mEventBus.post(new LastLocationEvent(lastCoordinates));

        }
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
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command launches its own read, so repeated commands to a running instance
        // each query the repository and post an event.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                TaskResponse<Coordinates> response = mLastLocationRepository.getCoordinate();
                lastCoordinates = response.data;
                // Any null result gives a non-zero code whether or not response.error is set,
                // while the debug log below branches on response.error instead.
                int errorCode = response.data == null ? 2 : 0;

                // Listeners are notified on this worker thread before the EventBus post, and they
                // receive null when no coordinates were found.
                broadcastCoordinate(response.data);

                if (mDebugEnabled) {
                    if (response.error != null) {
                        Log.d(TAG, "Post error message");
                    } else {
                        Log.d(TAG, "Post last location");
                    }
                }
                mEventBus.post(new LastLocationEvent(response.data, errorCode));
                // The service stops itself after every read, whether it succeeded or not.
                stopSelf();
                return null;
            }
        }.execute();

        return START_NOT_STICKY;
    }

    static void broadcastCoordinate(Coordinates coordinate) {
        // A listener that throws stops delivery to the listeners after it, and the exception
        // propagates out of doInBackground.
        for (LastLocationListener listener : eventListeners) {
            listener.onLastLocationChanged(coordinate);
        }
    }
}
