/*
 * Parameterless "Filter" event sent through the base track() and then GATracker. It shares its
 * name with CountFiltersEvent, which also carries a count and a filter map.
 */
package pl.velvolin.tracker.mixpanel.events.filters;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class FilterEvent extends BaseMixPanelEvent {
    private static final String eventName = "Filter";

    public FilterEvent() { super(eventName); }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
