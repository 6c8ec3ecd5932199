/*
 * Immutable value that carries an event id, a tracker type code and a model to a Tracker, with a
 * readable toString.
 */
package olx.presentation;

import android.support.annotation.NonNull;

import olx.data.responses.Model;

public class TrackEvent {

    public final String mEventId;

    public final int mTrackerType;

    public final Model mModel;

    /**
     * The annotations are not checked at runtime, so a null id or model is stored as given.
     */
    public TrackEvent(@NonNull String eventId, @NonNull int trackerType, @NonNull Model model) {
        mEventId = eventId;
        mTrackerType = trackerType;

        mModel = model;
    }

    /**
     * Codes for mTrackerType: 1 marks a page and 2 an event. The constructor accepts any int.
     */
    public static class TrackerType {
        public static final int PAGE = 1;
        public static final int EVENT = 2;
    }

    @Override
    public String toString() {
        return "TrackEvent{" +
                "mEventId='" + mEventId + '\'' +
                ", mTrackerType=" + mTrackerType +
                ", mModel=" + mModel +
                '}';
    }
}
