/*
 * Names the event "Click Send Message Button", with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatSendMessageAdDetailsEvent extends BaseMixPanelEvent {

    public ChatSendMessageAdDetailsEvent() {
        super("Click Send Message Button");
    }
}
