/*
 * Names the event for confirming a user block in chat, with no properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatConfirmBlockUser extends BaseMixPanelEvent {

    public ChatConfirmBlockUser() {
        super("Chat - Confirm Block User");
    }
}
