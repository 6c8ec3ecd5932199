/*
 * Sends only the GATracker "SMS Seller" event; track does not use the "Call/Sms" name given to the
 * parent.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class SMSToAdEvent extends TrackableEvent {

    public SMSToAdEvent() {
        super("Call/Sms");
    }

    @Override
    public void track(Context context) {
        GATracker.trackEvent("SMS Seller");
    }
}
