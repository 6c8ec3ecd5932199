/*
 * Records a tap on the call control. Eleven chained setters copy listing and reply details into
 * params and return this, and track sends the object only to MixpanelTracker.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class UserTapsCallEvent extends BaseMixPanelEvent {

    private static final String eventName = "User Taps Call";

    public UserTapsCallEvent() {
        super(eventName);
    }

    public UserTapsCallEvent setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }

    public UserTapsCallEvent setCategoryL1(String categoryL1) {
        params.setCategoryL1(categoryL1);

        return this;
    }

    public UserTapsCallEvent setAdClassification(String adClassification) {
        params.setAdClassification(adClassification);

        return this;
    }

    public UserTapsCallEvent setCategoryL2(String categoryL2) {
        params.setCategoryL2(categoryL2);

        return this;
    }

    public UserTapsCallEvent setCategoryL3(String categoryL3) {
        params.setCategoryL3(categoryL3);

        return this;
    }

    public UserTapsCallEvent setReplyType(String replyType) {
        params.setReplyType(replyType);

        return this;
    }

    public UserTapsCallEvent setPostDate(String postDate) {
        params.setPostDate(postDate);

        return this;
    }

    public UserTapsCallEvent setDistance(String distance) {
        params.setDistance(distance);

        return this;
    }

    public UserTapsCallEvent setAdSource(String adSource) {
        params.setAdSource(adSource);

        return this;
    }

    /**
     * Stored only in params; no referrer copy is kept because track does not call GATracker.
     */
    public UserTapsCallEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);

        return this;
    }

    /**
     * A primitive boolean, so the flag is always true or false once set.
     */
    public UserTapsCallEvent setProximityEnabled(boolean proximityEnabled) {
        params.setProximityEnabled(proximityEnabled);

        return this;
    }

    @Override
    public void track() {
        // No super.track call, so whatever the base class track does is skipped for this event.
        MixpanelTracker.trackEvent(this);
    }
}
