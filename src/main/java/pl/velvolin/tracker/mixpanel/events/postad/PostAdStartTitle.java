/*
 * Marks the start of title entry. Track sends the base event first, then the GATracker "Sell Form
 * Fields" event labelled "Start Title".
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartTitle extends BaseMixPanelEvent {


    public PostAdStartTitle() {
        super("Post Ad - Start_Title");
    }

    @Override
    public void track() {
        super.track();

        GATracker.trackEvent("Sell Form Fields", "Start Title");
    }
}
