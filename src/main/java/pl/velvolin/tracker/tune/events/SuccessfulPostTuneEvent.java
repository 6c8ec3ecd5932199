/*
 * Tune event for a completed post, built fluently: setItemId fills attribute 1 and setCategoryId
 * fills attribute 3, and each returns this for chaining.
 */
package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class SuccessfulPostTuneEvent extends BaseTuneEvent {

    public SuccessfulPostTuneEvent() {
        super(BaseTuneEvent.EVENT_SUCCESSFUL_POST);
    }

    public SuccessfulPostTuneEvent setCategoryId(String categoryId) {
        withAttribute3(categoryId);
        return this;
    }

    public SuccessfulPostTuneEvent setItemId(String itemId) {
        withAttribute1(itemId);
        return this;
    }
}
