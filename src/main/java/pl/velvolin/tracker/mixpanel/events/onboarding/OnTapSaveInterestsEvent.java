/*
 * Onboarding event with a fixed name and no parameters; track is inherited unchanged from the base
 * class.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnTapSaveInterestsEvent extends BaseMixPanelEvent {
    public OnTapSaveInterestsEvent() {
        super("Onboarding - Tap_Save_Interest");
    }
}
