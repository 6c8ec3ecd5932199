/*
 * Tracks a Buy Now click. The inherited tracking runs first, then a fixed-name event goes to
 * GATracker.
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;

public class BuyNowClickEvent extends TrackableEventWithExtraAdId {

    String referrer;

    public BuyNowClickEvent(String referrer) {
        super("Buy Now Click");
        this.referrer = referrer;
    }

    /**
     * Returns this subclass type for chaining. It sets only the builder's ad id, so getAdId keeps
     * whatever the parent last stored.
     */
    @Override
    public BuyNowClickEvent setAdId(String adId) {
        this.paramBuilder.setAdId(adId);
        return this;
    }

    public void track(Context context) {
        super.track(context);
        GATracker.trackEvent("Buy Now Click");
    }
}
