/*
 * Event named by the constant "Change Filter". On track() it runs the base tracking first and then
 * reports the same constant name to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.filters;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ChangeFilterNoResultsEvent extends BaseMixPanelEvent {
    private static final String eventName = "Change Filter";

    public ChangeFilterNoResultsEvent() {
        super(eventName);
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
