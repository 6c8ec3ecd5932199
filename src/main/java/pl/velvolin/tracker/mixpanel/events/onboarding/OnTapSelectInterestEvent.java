/*
 * Onboarding event that holds the category passed to its constructor; track copies that category
 * into the shared params first, so it is already set when the base tracking runs.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnTapSelectInterestEvent extends BaseMixPanelEvent {
    String category;

    public OnTapSelectInterestEvent(String category) {
        super("Onboarding - Tap_Select_Interest");
        this.category = category;
    }

    @Override
    public void track() {
        params.setCategory(category);
        super.track();
    }
}
