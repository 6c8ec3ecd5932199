/*
 * Parameterless event sent through the base track() and then to GATracker with the same name, in
 * that order.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class ExpressRefreshStartInAppBilling extends BaseMixPanelEvent{
    public ExpressRefreshStartInAppBilling() {
        super("Express Refresh - Tap In App");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
