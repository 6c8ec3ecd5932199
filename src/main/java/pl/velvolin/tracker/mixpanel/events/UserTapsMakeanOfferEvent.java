/*
 * Records a tap on make-an-offer with the same eleven setters as the call and SMS events, each
 * copying one value into params and returning this for chaining.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class UserTapsMakeanOfferEvent extends BaseMixPanelEvent {

    private static final String eventName = "User Taps Make an Offer";

    public UserTapsMakeanOfferEvent() {
        super(eventName);
    }

    /**
     * Each setter is independent of the others, so any order or subset can be chained before
     * track.
     */
    public UserTapsMakeanOfferEvent setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }

    public UserTapsMakeanOfferEvent setCategoryL1(String categoryL1) {
        params.setCategoryL1(categoryL1);

        return this;
    }

    public UserTapsMakeanOfferEvent setAdClassification(String adClassification) {
        params.setAdClassification(adClassification);

        return this;
    }

    public UserTapsMakeanOfferEvent setCategoryL2(String categoryL2) {
        params.setCategoryL2(categoryL2);

        return this;
    }

    public UserTapsMakeanOfferEvent setCategoryL3(String categoryL3) {
        params.setCategoryL3(categoryL3);

        return this;
    }

    public UserTapsMakeanOfferEvent setReplyType(String replyType) {
        params.setReplyType(replyType);

        return this;
    }

    public UserTapsMakeanOfferEvent setPostDate(String postDate) {
        params.setPostDate(postDate);

        return this;
    }

    public UserTapsMakeanOfferEvent setDistance(String distance) {
        params.setDistance(distance);

        return this;
    }

    public UserTapsMakeanOfferEvent setAdSource(String adSource) {
        params.setAdSource(adSource);

        return this;
    }

    /**
     * Tap source goes only to params; nothing here mirrors it into a referrer.
     */
    public UserTapsMakeanOfferEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);

        return this;
    }

    public UserTapsMakeanOfferEvent setProximityEnabled(boolean proximityEnabled) {
        params.setProximityEnabled(proximityEnabled);

        return this;
    }

    @Override
    public void track() {
        // Overrides track without super.track, so only MixpanelTracker receives this event;
        // GATracker is not called.
        MixpanelTracker.trackEvent(this);
    }
}
