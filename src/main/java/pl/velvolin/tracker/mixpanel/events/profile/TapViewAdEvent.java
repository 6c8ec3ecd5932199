/*
 * Event named "Tap Seller Active Ads" whose chained setters fill tap source, seller rating and
 * description in the inherited params. track() runs base tracking first, then sends that eventName
 * to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapViewAdEvent extends BaseMixPanelEvent {
    public TapViewAdEvent() {
        super("Tap Seller Active Ads");
    }

    public TapViewAdEvent setAdViewCount(int adViewCount){
        return this;
    }

    /**
     * Each setter returns this, so calls chain before a final track().
     */
    public TapViewAdEvent setTapSource(String tapSource){
        params.setTapSource(tapSource);
        return this;
    }

    public TapViewAdEvent setSellerRating(String sellerRating){
        params.setSellerRating(sellerRating);
        return this;
    }

    public TapViewAdEvent setDescription(String description){
        params.setDescription(description);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
