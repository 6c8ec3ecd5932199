/*
 * Seller counterpart of the buyer rating event, with the same fields and the same two-step
 * track(): the base tracker first, then GATracker with just the event name.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class RateSellerRatingEvent extends BaseMixPanelEvent {
    private static final String eventName = "Rate_Seller";

    public RateSellerRatingEvent() {
        super(eventName);
    }

    public RateSellerRatingEvent setRatingTier(int ratingTier) {
        this.params.setRatingTier(ratingTier);
        return this;
    }

    public RateSellerRatingEvent setChatId(String chatId) {
        this.params.setChatId(chatId);
        return this;
    }

    public RateSellerRatingEvent setDeviceId(String deviceId) {
        this.params.setDeviceId(deviceId);
        return this;
    }

    public RateSellerRatingEvent setAdId(String adId) {
        this.params.setAdId(adId);
        return this;
    }

    /**
     * The phone number travels in the event parameters, so it reaches MixpanelTracker with the
     * rest; GATracker receives only the name.
     */
    public RateSellerRatingEvent setMobileNumber(String mobileNumber) {
        this.params.setMobileNumber(mobileNumber);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
