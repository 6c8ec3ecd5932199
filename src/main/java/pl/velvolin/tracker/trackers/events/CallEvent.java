/*
 * Tracks a phone contact on an ad by fanning out to FBTracker, GTM and UAirshipTracker.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;
import android.os.Bundle;

import com.solrarel.clm.jninja.Ninja;

import pl.velvolin.tracker.FBTracker;
import pl.velvolin.tracker.GTM;
import pl.velvolin.tracker.UAirshipTracker;

public class CallEvent extends TrackableEventWithExtraAdId {

    public CallEvent() {
        super("phone");
    }

    /**
     * The inherited track is not run. The ad id is sent as fb_order_id with an "r-" prefix, giving
     * "r-123", or "r-null" if no id was set.
     */
    public void track(Context context) {
        Bundle extra = new Bundle();
        extra.putString("fb_order_id", "r-" + getAdId());
        FBTracker.log(context, "fb_mobile_add_to_cart", extra);
        GTM.pushEvent(eventName);
        UAirshipTracker.track("contact - call");
    }

    /**
     * Registers the ad id with Ninja, then stores it through the parent.
     */
    @Override
    public TrackableEventWithExtraAdId setAdId(String adId) {
        Ninja.addParam("adId", adId);
        return super.setAdId(adId);
    }
}
