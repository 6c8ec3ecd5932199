/*
 * Names the event for sending a location in chat, with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatSendLocationEvent extends BaseMixPanelEvent {

    public ChatSendLocationEvent() {
        super("Chat - Send Location");
    }
}
