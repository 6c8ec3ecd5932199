/*
 * Buyer rating event: chaining setters record the rating tier, chat, device, ad and phone number,
 * and track() sends it through the base path and then to GATracker by name only.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class RateBuyerRatingEvent extends BaseMixPanelEvent {
    private static final String eventName = "Rate_Buyer";

    public RateBuyerRatingEvent() {
        super(eventName);
    }

    /**
     * The tier is accepted as any int; no range is checked here.
     */
    public RateBuyerRatingEvent setRatingTier(int ratingTier) {
        this.params.setRatingTier(ratingTier);
        return this;
    }

    public RateBuyerRatingEvent setChatId(String chatId) {
        this.params.setChatId(chatId);
        return this;
    }

    public RateBuyerRatingEvent setDeviceId(String deviceId) {
        this.params.setDeviceId(deviceId);
        return this;
    }

    public RateBuyerRatingEvent setAdId(String adId) {
        this.params.setAdId(adId);
        return this;
    }

    public RateBuyerRatingEvent setMobileNumber(String mobileNumber) {
        this.params.setMobileNumber(mobileNumber);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
