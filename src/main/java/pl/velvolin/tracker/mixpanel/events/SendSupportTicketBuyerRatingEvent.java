/*
 * Records a buyer's support-ticket rating. Callers chain setters that each copy one value into the
 * inherited params object and return this, then call track once the fields are filled.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class SendSupportTicketBuyerRatingEvent extends BaseMixPanelEvent {

    private static final String eventName = "Send Support Ticket_Buyer";

    public SendSupportTicketBuyerRatingEvent() {
        super(eventName);
    }

    public SendSupportTicketBuyerRatingEvent setRatingTier(int tier) {
        params.setRatingTier(tier);

        return this;
    }

    public SendSupportTicketBuyerRatingEvent setChatId(String chatId) {
        params.setChatId(chatId);

        return this;
    }

    public SendSupportTicketBuyerRatingEvent setDeviceId(String deviceId) {
        params.setDeviceId(deviceId);

        return this;
    }

    public SendSupportTicketBuyerRatingEvent setAdId(String adId) {
        params.setAdId(adId);

        return this;
    }

    public SendSupportTicketBuyerRatingEvent setMobileNumber(String mobileNumber) {
        params.setMobileNumber(mobileNumber);

        return this;
    }

    @Override
    public void track() {
        // Runs the base class tracking first, then sends the same event name to GATracker without
        // any referrer argument.
        super.track();
        GATracker.trackEvent(eventName);
    }
}
