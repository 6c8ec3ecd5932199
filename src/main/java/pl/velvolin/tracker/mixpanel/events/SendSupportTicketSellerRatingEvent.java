/*
 * Seller counterpart of the buyer rating event, with the same five setters writing into the
 * inherited params and returning this for chaining; only the event name differs.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class SendSupportTicketSellerRatingEvent extends BaseMixPanelEvent {

    private static final String eventName = "Send Support Ticket_Seller";

    public SendSupportTicketSellerRatingEvent() {
        super(eventName);
    }

    public SendSupportTicketSellerRatingEvent setRatingTier(int tier) {
        params.setRatingTier(tier);

        return this;
    }

    public SendSupportTicketSellerRatingEvent setChatId(String chatId) {
        params.setChatId(chatId);

        return this;
    }

    public SendSupportTicketSellerRatingEvent setDeviceId(String deviceId) {
        params.setDeviceId(deviceId);

        return this;
    }

    public SendSupportTicketSellerRatingEvent setAdId(String adId) {
        params.setAdId(adId);

        return this;
    }

    public SendSupportTicketSellerRatingEvent setMobileNumber(String mobileNumber) {
        params.setMobileNumber(mobileNumber);

        return this;
    }

    @Override
    public void track() {
        // Base class tracking happens before the GATracker call, and GATracker receives only the
        // event name, so no chat, ad or device value reaches it.
        super.track();
        GATracker.trackEvent(eventName);
    }
}
