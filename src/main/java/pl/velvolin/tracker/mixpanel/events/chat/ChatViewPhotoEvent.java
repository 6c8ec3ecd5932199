/*
 * Names the event "Chat - View Photo", with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatViewPhotoEvent extends BaseMixPanelEvent {

    public ChatViewPhotoEvent() {
        super("Chat - View Photo");
    }
}
