/*
 * Builds the chat screen load event. setTapSource sends the source as a property and also keeps it
 * in referrer.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatScreenLoadEvent extends BaseMixPanelEvent {

    public ChatScreenLoadEvent() {
        super("Chat - Screen Load");
    }

    /**
     * Stays null until setTapSource is called.
     */
    String referrer;

    public ChatScreenLoadEvent setTapSource(String value) {
        params.setTapSource(value);
        referrer = value;
        return this;
    }

}
