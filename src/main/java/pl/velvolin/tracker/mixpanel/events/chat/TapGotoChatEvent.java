/*
 * Names the event "Tap Go to Chat", with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapGotoChatEvent extends BaseMixPanelEvent {

    public TapGotoChatEvent() {
        super("Tap Go to Chat");
    }
}
