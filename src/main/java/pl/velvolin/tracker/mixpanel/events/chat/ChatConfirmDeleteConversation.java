/*
 * Names the event for confirming deletion of a chat conversation, with no properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatConfirmDeleteConversation extends BaseMixPanelEvent {

    public ChatConfirmDeleteConversation() {
        super("Chat - Confirm Delete Conversation");
    }
}
