/*
 * Success event whose tap source goes both into the builder and into a referrer field, which is
 * then passed to GATracker with the event name.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class ExpressRefreshSuccessInAppBilling extends BaseMixPanelEvent{

    protected String referrer;
    public ExpressRefreshSuccessInAppBilling() {
        super("Express Refesh - Successful In App");
    }

    public ExpressRefreshSuccessInAppBilling setTapSource(String source){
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
