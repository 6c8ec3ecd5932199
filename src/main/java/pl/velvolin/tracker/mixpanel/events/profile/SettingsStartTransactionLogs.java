/*
 * Event whose name passed to the base class is "Settings - Start Fb Connect"; track() runs base
 * tracking, then forwards that eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsStartTransactionLogs extends BaseMixPanelEvent {
    public SettingsStartTransactionLogs() {
        super("Settings - Start Fb Connect");
    }
    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
