/*
 * Names the event for attaching a chat photo from the gallery, with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatAttachPhotoGalleryEvent extends BaseMixPanelEvent {

    public ChatAttachPhotoGalleryEvent() {
        super("Chat - Attach Photo via Gallery");
    }
}
