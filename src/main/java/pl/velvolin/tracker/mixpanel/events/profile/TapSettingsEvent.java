/*
 * Event "Tap Settings" with no parameters; track() runs base tracking first, then sends that
 * eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapSettingsEvent extends BaseMixPanelEvent {
    public TapSettingsEvent() {
        super("Tap Settings");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
