/*
 * Mirrors the in-app success event: setTapSource stores the source in the builder and in referrer,
 * and track() forwards referrer to GATracker after the base call.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class ExpressRefreshSuccessOlxGold extends BaseMixPanelEvent{

    protected String referrer;
    public ExpressRefreshSuccessOlxGold() {
        super("Express Refresh - Successful OLX Gold");
    }

    public ExpressRefreshSuccessOlxGold setTapSource(String source){
        this.params.setTapSource(source);
        this.referrer = source;
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName, referrer);
    }
}
