/*
 * Onboarding event with a fixed name, no parameters and fully inherited tracking behaviour.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnDropOffSelectInterestEvent extends BaseMixPanelEvent {
    public OnDropOffSelectInterestEvent() {
        super("Onboarding - Dropoff_Interest");
    }
}
