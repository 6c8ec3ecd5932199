/*
 * Tracks a refresh-button tap, passing the parent the fixed value "myaccount/ads". Inherited
 * tracking runs, then GATracker receives the event name and the parent's additionalValue.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class TapRefreshButtonEvent extends TrackableEvent {

    public TapRefreshButtonEvent(String additionalValue) {
        super("Tap Refresh Button", "myaccount/ads");
    }

    @Override
    public void track(Context context) {
        super.track(context);
        GATracker.trackEvent(eventName, additionalValue);
    }
}
