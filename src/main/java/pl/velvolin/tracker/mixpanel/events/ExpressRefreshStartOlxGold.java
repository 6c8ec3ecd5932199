/*
 * Same pattern as the in-app start event: the base track() runs first, then GATracker receives the
 * event name.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class ExpressRefreshStartOlxGold extends BaseMixPanelEvent{
    public ExpressRefreshStartOlxGold() {
        super("Express Refresh - Tap OLX Gold");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
