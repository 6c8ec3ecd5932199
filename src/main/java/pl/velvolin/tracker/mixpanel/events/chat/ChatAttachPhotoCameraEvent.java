/*
 * Names the event for attaching a chat photo from the camera, with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatAttachPhotoCameraEvent extends BaseMixPanelEvent {

    public ChatAttachPhotoCameraEvent() {
        super("Chat - Attach Photo via Camera");
    }
}
