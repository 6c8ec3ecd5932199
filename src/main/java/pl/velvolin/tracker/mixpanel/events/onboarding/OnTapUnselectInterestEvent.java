/*
 * Onboarding event that keeps the category given at construction; track first puts that category
 * into the shared params, and only then runs the base tracking, so it is in place beforehand.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnTapUnselectInterestEvent extends BaseMixPanelEvent {
    String category;

    public OnTapUnselectInterestEvent(String category) {
        super("Onboarding - Tap_Unselect_Interest");
        this.category = category;
    }

    @Override
    public void track() {
        params.setCategory(category);
        super.track();
    }
}
