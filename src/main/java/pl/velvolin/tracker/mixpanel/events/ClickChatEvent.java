/*
 * Chat-button click event whose chaining setters record item, category, listing and location
 * details in the shared builder before track() sends it.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.mixpanel.MixpanelTracker;

public class ClickChatEvent extends BaseMixPanelEvent{

    private final static String eventName = "Click Chat Button";


    public ClickChatEvent() {
        super(eventName);
    }

    public ClickChatEvent setItemId(String itemId) {
        this.params.setItemId(itemId);
        return this;
    }

    public ClickChatEvent setCategoryL1(String categoryL1) {
        this.params.setCategoryL1(categoryL1);
        return this;
    }

    public ClickChatEvent setAdSource(String adSource) {
        this.params.setAdSource(adSource);
        return this;
    }

    public ClickChatEvent setPostDate(String postDate) {
        this.params.setPostDate(postDate);
        return this;
    }

    /**
     * Distance and post date are kept as strings, so formatting is left to the caller.
     */
    public ClickChatEvent setDistance(String distance) {
        this.params.setDistance(distance);
        return this;
    }

    public ClickChatEvent setTapSource(String tapSource) {
        this.params.setTapSource(tapSource);
        return this;
    }
    public ClickChatEvent setProximityEnabled(boolean isProximityEnabled) {
        this.params.setProximityEnabled(isProximityEnabled);
        return this;
    }

    /**
     * Hands the event to MixpanelTracker itself, the same call the base track() makes, so no extra
     * tracker is reached.
     */
    @Override
    public void track() {
        MixpanelTracker.trackEvent(this);
    }
}
