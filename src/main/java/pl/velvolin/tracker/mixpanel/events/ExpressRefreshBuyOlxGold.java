/*
 * Parameterless tap event sent first through the base track() and then to GATracker under the same
 * event name.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class ExpressRefreshBuyOlxGold extends BaseMixPanelEvent{
    public ExpressRefreshBuyOlxGold() {
        super("Tap Buy OLX Gold");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
