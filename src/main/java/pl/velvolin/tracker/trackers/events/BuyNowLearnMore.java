/*
 * Tracks a tap on Buy Now "Learn more". The inherited tracking runs first, then the same label
 * goes to GATracker.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class BuyNowLearnMore extends TrackableEvent {

    String userId;
    String referrer;

    public BuyNowLearnMore(String referrer) {
        super("Tap Buy now Learn more");
        this.referrer = referrer;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public BuyNowLearnMore setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void track(Context context) {
        super.track(context);
        GATracker.trackEvent("Tap Buy now Learn more");
    }
}
