/*
 * Event "Settings - End Password" with no parameters; track() runs base tracking, then sends the
 * same eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsEndPassword extends BaseMixPanelEvent {
    public SettingsEndPassword() {
        super("Settings - End Password");
    }
    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
