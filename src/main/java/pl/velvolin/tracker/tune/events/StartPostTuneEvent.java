/*
 * Tune event for starting a post, built fluently: setItemId fills attribute 1 and setCategoryId
 * fills attribute 3, and each returns this for chaining.
 */
package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class StartPostTuneEvent extends BaseTuneEvent {

    public StartPostTuneEvent() {
        super(BaseTuneEvent.EVENT_START_POST);
    }

    public StartPostTuneEvent setCategoryId(String categoryId) {
        withAttribute3(categoryId);
        return this;
    }

    public StartPostTuneEvent setItemId(String itemId) {
        withAttribute1(itemId);
        return this;
    }
}
