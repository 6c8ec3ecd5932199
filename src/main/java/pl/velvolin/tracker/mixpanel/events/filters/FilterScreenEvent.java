/*
 * Parameterless "Filter Screen" event. track() runs the base tracking first, then sends the same
 * constant name to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.filters;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class FilterScreenEvent extends BaseMixPanelEvent {
    private static final String eventName = "Filter Screen";

    public FilterScreenEvent() { super(eventName); }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
