/*
 * Onboarding event with a fixed name and no parameters; all of its tracking is inherited.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnDropOffLocationEvent extends BaseMixPanelEvent {
    public OnDropOffLocationEvent() {
        super("Onboarding - Dropoff_Location");
    }
}
