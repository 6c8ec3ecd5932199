/*
 * Sends only GATracker "PM Seller" labelled "Submit PM"; the parent's "Message_Submit_Form" name
 * is not sent.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class SubmitMessageFormEvent extends TrackableEvent {

    public SubmitMessageFormEvent() {
        super("Message_Submit_Form", null);
    }

    @Override
    public void track(Context context) {
        GATracker.trackEvent("PM Seller", "Submit PM");
    }
}
