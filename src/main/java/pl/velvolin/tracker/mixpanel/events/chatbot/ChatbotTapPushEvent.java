/*
 * Chatbot tap event for push; it carries just the fixed name given to the base constructor.
 */
package pl.velvolin.tracker.mixpanel.events.chatbot;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatbotTapPushEvent extends BaseMixPanelEvent {
    public ChatbotTapPushEvent() {
        super("Chat_Bot_Tap_Push");
    }
}
