/*
 * Hands each TrackEvent it receives to its Tracker, along with the Context stored at construction.
 */
package olx.presentation;

import android.content.Context;
import android.support.annotation.NonNull;

public class TrackEventBus {

    private final Context mContext;

    private final Tracker mTracker;

    public TrackEventBus(@NonNull Context context, @NonNull Tracker tracker) {
        mContext = context;
        mTracker = tracker;
    }

    /**
     * Tracking runs on whichever thread calls this method; the method does no thread switching
     * itself.
     */
    public void onEventMainThread(@NonNull TrackEvent event) {
        mTracker.track(mContext, event);
    }
}
