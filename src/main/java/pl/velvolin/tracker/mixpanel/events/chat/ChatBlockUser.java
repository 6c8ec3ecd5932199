/*
 * Names the event "Chat - Block User", with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatBlockUser extends BaseMixPanelEvent {

    public ChatBlockUser() {
        super("Chat - Block User");
    }
}
