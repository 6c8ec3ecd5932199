/*
 * Chatbot tap event for messages; the constructor passes a fixed name to the base class and
 * nothing else.
 */
package pl.velvolin.tracker.mixpanel.events.chatbot;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatbotTapMessagesEvent extends BaseMixPanelEvent {
    public ChatbotTapMessagesEvent() {
        super("Chat_Bot_Tap_Messages");
    }
}
