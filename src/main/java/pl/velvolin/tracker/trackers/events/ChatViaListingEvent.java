/*
 * Tracks a chat opened from a listing. It logs a Facebook content view keyed by the ad id, then
 * sends the caller-given name to AppsFlyerTracker.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;
import android.os.Bundle;

import pl.velvolin.tracker.AppsFlyerTracker;
import pl.velvolin.tracker.FBTracker;

public class ChatViaListingEvent extends TrackableEventWithExtraAdId {

    public ChatViaListingEvent(String eventName) {
        super(eventName);
        this.eventName = eventName;
    }

    public void track(Context context) {
        Bundle extra = new Bundle();
        // The "r-" prefix is prepended to the id, giving "r-null" when setAdId was never called.
        extra.putString("fb_order_id", "r-" + getAdId());
        FBTracker.log(context, "fb_mobile_content_view", extra);
        AppsFlyerTracker.sendEvent(context, eventName);
    }
}
