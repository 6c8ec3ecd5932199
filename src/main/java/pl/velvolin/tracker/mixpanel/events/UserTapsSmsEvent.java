/*
 * Records a tap on the SMS control. Eleven chained setters fill params with listing and reply
 * details, and track hands the object only to MixpanelTracker.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class UserTapsSmsEvent extends BaseMixPanelEvent  {

    private static final String eventName = "User Taps Sms";

    public UserTapsSmsEvent() {
        super(eventName);
    }

    /**
     * Each setter stands alone and returns this, so callers can chain any subset in any order
     * before track.
     */
    public UserTapsSmsEvent setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }

    public UserTapsSmsEvent setCategoryL1(String categoryL1) {
        params.setCategoryL1(categoryL1);

        return this;
    }

    public UserTapsSmsEvent setAdClassification(String adClassification) {
        params.setAdClassification(adClassification);

        return this;
    }


    public UserTapsSmsEvent setCategoryL2(String categoryL2) {
        params.setCategoryL2(categoryL2);

        return this;
    }

    public UserTapsSmsEvent setCategoryL3(String categoryL3) {
        params.setCategoryL3(categoryL3);

        return this;
    }

    public UserTapsSmsEvent setReplyType(String replyType) {
        params.setReplyType(replyType);

        return this;
    }

    public UserTapsSmsEvent setPostDate(String postDate) {
        params.setPostDate(postDate);

        return this;
    }

    public UserTapsSmsEvent setDistance(String distance) {
        params.setDistance(distance);

        return this;
    }

    public UserTapsSmsEvent setAdSource(String adSource) {
        params.setAdSource(adSource);

        return this;
    }

    public UserTapsSmsEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);

        return this;
    }

    /**
     * A primitive boolean, so a value is always supplied and there is no null case.
     */
    public UserTapsSmsEvent setProximityEnabled(boolean proximityEnabled) {
        params.setProximityEnabled(proximityEnabled);

        return this;
    }

    @Override
    public void track() {
        // super.track is not called here, so both the base class tracking and GATracker are left
        // out.
        MixpanelTracker.trackEvent(this);
    }
}
