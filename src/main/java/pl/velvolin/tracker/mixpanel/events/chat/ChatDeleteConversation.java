/*
 * Names the event for starting to delete a chat conversation, with no properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatDeleteConversation extends BaseMixPanelEvent {

    public ChatDeleteConversation() {
        super("Chat - Delete Conversation");
    }
}
