/*
 * Marks the start of description entry. Track sends the base event first, then the GATracker "Sell
 * Form Fields" event labelled "Start Description".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartDescription extends BaseMixPanelEvent {
    public PostAdStartDescription() {
        super("Post Ad - Start_Description");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent("Sell Form Fields", "Start Description");
    }
}
