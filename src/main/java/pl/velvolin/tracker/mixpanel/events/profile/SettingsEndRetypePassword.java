/*
 * Event "Settings - End Retype Password" with no parameters; track() runs base tracking, then
 * sends that eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsEndRetypePassword extends BaseMixPanelEvent {
    public SettingsEndRetypePassword() {
        super("Settings - End Retype Password");
    }
    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
