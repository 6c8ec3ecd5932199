/*
 * Records a successful attachment with listing details, a distance and a proximity flag, set
 * through chained setters into params.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class SuccessfulAttachEvent extends BaseMixPanelEvent {
    private static final String eventName = "Successful_Attachment";

    public SuccessfulAttachEvent() {
        super(eventName);
    }

    public SuccessfulAttachEvent setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }

    public SuccessfulAttachEvent setCategoryL1(String categoryL1) {
        params.setCategoryL1(categoryL1);

        return this;
    }

    public SuccessfulAttachEvent setPostDate(String postDate) {
        params.setPostDate(postDate);

        return this;
    }

    public SuccessfulAttachEvent setDistance(String distance) {
        params.setDistance(distance);

        return this;
    }

    public SuccessfulAttachEvent setProximityEnabled(boolean proximityEnabled) {
        // A primitive boolean, so the flag is always an explicit true or false rather than null.
        params.setProximityEnabled(proximityEnabled);

        return this;
    }

    @Override
    public void track() {
        // Skips super.track and GATracker entirely; the event object itself, with its filled
        // params, is handed straight to MixpanelTracker.
        MixpanelTracker.trackEvent(this);
    }
}
