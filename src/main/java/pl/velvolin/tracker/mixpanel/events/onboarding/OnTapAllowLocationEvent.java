/*
 * Onboarding event with a fixed name and no parameters; its tracking comes entirely from the base
 * class.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnTapAllowLocationEvent extends BaseMixPanelEvent {
    public OnTapAllowLocationEvent() {
        super("Onboarding - Tap_Allow_Location");
    }
}
