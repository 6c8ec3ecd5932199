/*
 * Event "Settings - Change Push Notif" with no parameters; track() runs base tracking first, then
 * sends the same eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsChangePushNotifEvent extends BaseMixPanelEvent {
    public SettingsChangePushNotifEvent() {
        super("Settings - Change Push Notif");
    }
    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
