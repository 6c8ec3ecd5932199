/*
 * Seller remind-me-later event that records the screen in the builder; unlike the buyer version,
 * its GATracker call after the base track() passes only the event name.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class RemindMeLaterSellerRatingEvent extends BaseMixPanelEvent {
    private static final String eventName = "Remind Me Later_Seller";

    public final static String ratingPage = "Rating Page";
    public final static String acceptPage = "Accept Page";


    public RemindMeLaterSellerRatingEvent() {
        super(eventName);
    }

    public RemindMeLaterSellerRatingEvent setScreen(String screen) {
        this.params.setRemindMeLaterScreen(screen);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }

}
