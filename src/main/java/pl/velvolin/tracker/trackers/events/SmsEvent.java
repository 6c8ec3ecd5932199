/*
 * Tracks an SMS contact on an ad without running the inherited tracking. Facebook logs
 * fb_mobile_add_to_wishlist with the ad id as fb_order_id, GTM receives "SMS", and UAirshipTracker
 * receives "contact - sms".
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;
import android.os.Bundle;

import pl.velvolin.tracker.FBTracker;
import pl.velvolin.tracker.GTM;
import pl.velvolin.tracker.UAirshipTracker;

public class SmsEvent extends TrackableEventWithExtraAdId {

    public SmsEvent() {
        super("SMS");
    }

    public void track(Context context) {
        Bundle extra = new Bundle();
        extra.putString("fb_order_id", "r-" + getAdId());
        FBTracker.log(context, "fb_mobile_add_to_wishlist", extra);
        GTM.pushEvent(eventName);
        UAirshipTracker.track("contact - sms");
    }
}
