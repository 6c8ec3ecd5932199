/*
 * Records a continue-viewing action for a listing. Chained setters copy listing details into
 * params and return this, and track reports through the base class and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class ShowDetailsInP24Event extends BaseMixPanelEvent {

    private static final String eventName = "Continue Viewing in Property 24";

    public ShowDetailsInP24Event() {
        super(eventName);
    }

    public ShowDetailsInP24Event setItemId(String itemId) {
        params.setItemId(itemId);

        return this;
    }

    public ShowDetailsInP24Event setCategoryL1(String categoryL1) {
        params.setCategoryL1(categoryL1);

        return this;
    }

    public ShowDetailsInP24Event setPostDate(String postDate) {
        params.setPostDate(postDate);

        return this;
    }

    public ShowDetailsInP24Event setAdSource(String adSource) {
        params.setAdSource(adSource);

        return this;
    }

    @Override
    public void track() {
        // The base track runs first; GATracker then gets just the event name, so the ad source set
        // here is not passed to it.
        super.track();
        GATracker.trackEvent(eventName);
    }
}
