/*
 * Names the event for tapping ad details inside chat, with no properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatTapAdDetails extends BaseMixPanelEvent {

    public ChatTapAdDetails() {
        super("Chat - Tap on Ad Details");
    }
}
