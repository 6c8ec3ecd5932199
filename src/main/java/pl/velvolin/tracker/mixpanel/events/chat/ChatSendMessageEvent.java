/*
 * Builds the chat send-message event, tagged with a message kind through a chained setType.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatSendMessageEvent extends BaseMixPanelEvent {

    /**
     * Type labels meant for setType; setType itself accepts any String.
     */
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_LOCATION = "location";
    public static final String TYPE_OFFER = "offer";

    public ChatSendMessageEvent() {
        super("Chat - Send Message");
    }

    public ChatSendMessageEvent setType(String value) {
        params.setType(value);
        return this;
    }
}
