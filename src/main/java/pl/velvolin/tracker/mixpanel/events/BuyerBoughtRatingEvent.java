package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

/**
 * Sends the bought-item rating event through the base track() and then to GATracker under the same
 * name, optionally recording login state.
 */
public class BuyerBoughtRatingEvent extends BaseMixPanelEvent {
    private static final String eventName = "Buyer_Bought This Item";

    public BuyerBoughtRatingEvent() {
        super(eventName);
    }

    public BuyerBoughtRatingEvent setIsLoggedIn(boolean isLoggedIn) {
        this.params.setIsLoggedIn(isLoggedIn);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
