/*
 * Onboarding event that carries the category given at construction; track writes that category
 * into the shared params just before the base tracking runs.
 */
package pl.velvolin.tracker.mixpanel.events.onboarding;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnSaveInterestEvent extends BaseMixPanelEvent {
    String category;

    public OnSaveInterestEvent(String category) {
        super("Onboarding - Interest");
        this.category = category;
    }

    @Override
    public void track() {
        params.setCategory(category);
        super.track();
    }
}
