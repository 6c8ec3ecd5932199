/*
 * Parameterless "Show Results" event. One private constant names it for both the base constructor
 * and the GATracker call in track().
 */
package pl.velvolin.tracker.mixpanel.events.filters;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ShowResultsEvent extends BaseMixPanelEvent {
    private static final String eventName = "Show Results";

    public ShowResultsEvent() { super(eventName); }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
