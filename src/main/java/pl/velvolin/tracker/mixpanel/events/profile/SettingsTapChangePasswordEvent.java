/*
 * Event "Settings - Tap Change Password" with no parameters; track() runs base tracking first,
 * then sends that eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsTapChangePasswordEvent extends BaseMixPanelEvent {
    public SettingsTapChangePasswordEvent() {
        super("Settings - Tap Change Password");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
