/*
 * Chatbot tap event for "edit ad"; it only hands a fixed name to the base class and adds no
 * parameters.
 */
package pl.velvolin.tracker.mixpanel.events.chatbot;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatbotTapEditAdEvent extends BaseMixPanelEvent {
    public ChatbotTapEditAdEvent() {
        super("Chat_Bot_Tap_EditAd");
    }
}
