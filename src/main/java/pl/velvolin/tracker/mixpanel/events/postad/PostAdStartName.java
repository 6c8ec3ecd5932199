/*
 * Marks the start of name entry. Track sends the base event first, then the GATracker "Sell Form
 * Fields" event labelled "Start Name".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartName extends BaseMixPanelEvent {
    public PostAdStartName() {
        super("Post Ad - Start_Name");
    }

    @Override
    public void track() {
        super.track();

        GATracker.trackEvent("Sell Form Fields", "Start Name");
    }
}
