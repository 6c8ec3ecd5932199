/*
 * Onboarding event with a fixed name, carrying no parameters, and using the inherited track.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnTapSkipLocationEvent extends BaseMixPanelEvent {
    public OnTapSkipLocationEvent() {
        super("Onboarding - Tap_Skip_Location");
    }
}
