/*
 * Names the event "Chat - Tap on Thread", with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChatTapOnThread extends BaseMixPanelEvent {

    public ChatTapOnThread() {
        super("Chat - Tap on Thread");
    }
}
