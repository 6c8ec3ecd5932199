/*
 * Event "Settings - Start Deactivate" with no parameters; track() runs base tracking, then sends
 * the same eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsStartDeactivate extends BaseMixPanelEvent {
    public SettingsStartDeactivate() {
        super("Settings - Start Deactivate");
    }
    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
