/*
 * Tracks a click on add mobile number. The inherited tracking runs first, then GATracker receives
 * the event name with the parent's additionalValue as its label.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class ClickAddMobileNumberEvent extends TrackableEvent {

    private String username;

    public ClickAddMobileNumberEvent(String username) {
        super("Click Add Mobile Number");
        this.username = username;
    }

    @Override
    public void track(Context context) {
        super.track(context);
        GATracker.trackEvent(eventName, additionalValue);
    }
}
