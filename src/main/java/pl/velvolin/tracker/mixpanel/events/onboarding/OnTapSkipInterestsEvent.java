/*
 * Onboarding event with a fixed name and no parameters; all tracking behaviour is inherited.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnTapSkipInterestsEvent extends BaseMixPanelEvent {
    public OnTapSkipInterestsEvent() {
        super("Onboarding - Tap_Skip_Interest");
    }
}
