/*
 * Names the event "Tap Close Notification", with no extra properties.
 */
package pl.velvolin.tracker.mixpanel.events.chat;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapCloseNotificationEvent extends BaseMixPanelEvent {

    public TapCloseNotificationEvent() {
        super("Tap Close Notification");
    }
}
