/*
 * Chatbot tap event for "view ad"; only a fixed name is handed to the base class, with no
 * parameters.
 */
package pl.velvolin.tracker.mixpanel.events.chatbot;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatbotTapViewAdEvent extends BaseMixPanelEvent {
    public ChatbotTapViewAdEvent() {
        super("Chat_Bot_Tap_ViewAd");
    }
}
