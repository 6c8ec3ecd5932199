package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class StartReplyChatTuneEvent extends BaseTuneEvent {

    public StartReplyChatTuneEvent() {
        super(BaseTuneEvent.EVENT_START_REPLY_CHAT);
    }

    /**
     * The category id goes in attribute3, as in the other ad events.
     */
    public StartReplyChatTuneEvent setCategoryId(String categorydId) {
        withAttribute3(categorydId);
        return this;
    }

    /**
     * The item id goes in attribute1, like the plain reply event.
     */
    public StartReplyChatTuneEvent setItemId(String itemdId) {
        withAttribute1(itemdId);
        return this;
    }
}
