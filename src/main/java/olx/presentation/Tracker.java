/*
 * Abstract sink that records a TrackEvent, given a Context to work with.
 */
package olx.presentation;

import android.content.Context;

public abstract class Tracker {
    public abstract void track(Context context, TrackEvent event);
}
