/*
 * Names the event "Chat - Tap Other Option", with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatTapOtherOption extends BaseMixPanelEvent {

    public ChatTapOtherOption() {
        super("Chat - Tap Other Option");
    }
}
