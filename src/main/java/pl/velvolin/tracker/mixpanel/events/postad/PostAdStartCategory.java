/*
 * Marks the start of category entry. Track sends the base event first, then the GATracker "Sell
 * Form Fields" event labelled "Start Category".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartCategory extends BaseMixPanelEvent {
    public PostAdStartCategory() {
        super("Post Ad - Start_Category");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent("Sell Form Fields", "Start Category");
    }
}
