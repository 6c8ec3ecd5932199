/*
 * Builds the messages-screen load event. setTapSource sends the source as a property and also
 * keeps it in referrer.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatMessagesScreenLoadEvent extends BaseMixPanelEvent {

    public ChatMessagesScreenLoadEvent() {
        super("Chat - Messages Screen Load");
    }

    /**
     * Holds the last value passed to setTapSource; it stays null until that call.
     */
    String referrer;

    public ChatMessagesScreenLoadEvent setTapSource(String value) {
        params.setTapSource(value);
        referrer = value;
        return this;
    }

}
