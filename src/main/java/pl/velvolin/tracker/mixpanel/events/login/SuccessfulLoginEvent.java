/*
 * Records a successful login. The chained setTapSource writes the source to the shared params and
 * to referrer. track runs the base tracking and then sends this class's name constant and referrer
 * to GATracker, which gets null if no source was set.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SuccessfulLoginEvent extends BaseMixPanelEvent {
    private static final String eventName = "Successful_Login";
    protected String referrer;

    public SuccessfulLoginEvent() {
        super(eventName);
    }


    public SuccessfulLoginEvent setTapSource(String referrer) {
        params.setTapSource(referrer);
        this.referrer = referrer;
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName, referrer);
    }
}
