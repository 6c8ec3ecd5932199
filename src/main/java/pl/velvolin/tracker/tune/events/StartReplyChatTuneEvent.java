/*
 * Tune event for starting a chat reply, built fluently: setItemId fills attribute 1 and
 * setCategoryId fills attribute 3, and each returns this for chaining.
 */
package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class StartReplyChatTuneEvent extends BaseTuneEvent {

    public StartReplyChatTuneEvent() {
        super(BaseTuneEvent.EVENT_START_REPLY_CHAT);
    }

    public StartReplyChatTuneEvent setCategoryId(String categoryId) {
        withAttribute3(categoryId);
        return this;
    }

    public StartReplyChatTuneEvent setItemId(String itemId) {
        withAttribute1(itemId);
        return this;
    }
}
