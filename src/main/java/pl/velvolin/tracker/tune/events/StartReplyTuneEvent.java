/*
 * Tune event for starting a reply, built fluently: setItemId fills attribute 1 and setCategoryId
 * fills attribute 3, and each returns this for chaining.
 */
package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class StartReplyTuneEvent extends BaseTuneEvent {

    public StartReplyTuneEvent() {
        super(BaseTuneEvent.EVENT_START_REPLY);
    }

    public StartReplyTuneEvent setCategoryId(String categoryId) {
        withAttribute3(categoryId);
        return this;
    }

    public StartReplyTuneEvent setItemId(String itemId) {
        withAttribute1(itemId);
        return this;
    }
}
