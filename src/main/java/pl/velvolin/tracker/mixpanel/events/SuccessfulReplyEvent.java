/*
 * Records a successful reply to a listing. Eleven chained setters copy listing and reply details
 * into params, each returning this, and track sends the finished object to MixpanelTracker.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class SuccessfulReplyEvent extends BaseMixPanelEvent {
    private static final String eventName = "Successful_Reply";

    public SuccessfulReplyEvent() {
        super(eventName);
    }

    /**
     * The argument is named adId but is stored through params.setItemId, so it lands in the item
     * id field.
     */
    public SuccessfulReplyEvent setItemId(String adId) {
        params.setItemId(adId);

        return this;
    }

    public SuccessfulReplyEvent setCategoryL1(String categoryL1) {
        params.setCategoryL1(categoryL1);

        return this;
    }

    public SuccessfulReplyEvent setAdClassification(String adClassification) {
        params.setAdClassification(adClassification);

        return this;
    }

    public SuccessfulReplyEvent setCategoryL2(String categoryL2) {
        params.setCategoryL2(categoryL2);

        return this;
    }

    public SuccessfulReplyEvent setCategoryL3(String categoryL3) {
        params.setCategoryL3(categoryL3);

        return this;
    }

    public SuccessfulReplyEvent setReplyType(String replyType) {
        params.setReplyType(replyType);

        return this;
    }

    public SuccessfulReplyEvent setPostDate(String postDate) {
        params.setPostDate(postDate);

        return this;
    }

    public SuccessfulReplyEvent setDistance(String distance) {
        params.setDistance(distance);

        return this;
    }

    public SuccessfulReplyEvent setAdSource(String adSource) {
        params.setAdSource(adSource);

        return this;
    }

    /**
     * Unlike the post and start events, the tap source is only stored in params; no referrer copy
     * is kept because track does not call GATracker.
     */
    public SuccessfulReplyEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);

        return this;
    }

    public SuccessfulReplyEvent setProximityEnabled(boolean proximityEnabled) {
        params.setProximityEnabled(proximityEnabled);

        return this;
    }

    @Override
    public void track() {
        // Bypasses super.track and GATracker; only MixpanelTracker receives this object.
        MixpanelTracker.trackEvent(this);
    }
}
