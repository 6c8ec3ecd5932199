/*
 * Buyer remind-me-later event that records the screen in the builder; track() sends it through the
 * base path, then to GATracker with the builder's string form as the second argument.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class RemindMeLaterBuyerRatingEvent extends BaseMixPanelEvent {
    private static final String eventName = "Remind Me Later_Buyer";

    public final static String ratingPage = "Rating Page";
    public final static String acceptPage = "Accept Page";


    public RemindMeLaterBuyerRatingEvent() {
        super(eventName);
    }

    public RemindMeLaterBuyerRatingEvent setScreen(String screen) {
        this.params.setRemindMeLaterScreen(screen);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName, params.toString());
    }

}
