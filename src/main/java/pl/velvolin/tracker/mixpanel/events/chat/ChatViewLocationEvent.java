/*
 * Names the event for viewing a location in chat, with no properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatViewLocationEvent extends BaseMixPanelEvent {

    public ChatViewLocationEvent() {
        super("Chat - View Location");
    }
}
