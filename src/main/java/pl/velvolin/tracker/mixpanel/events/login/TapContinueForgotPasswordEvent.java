/*
 * Records a tap on continue in the forgot-password flow. setTapSource puts the source into the
 * shared params and into referrer, and track, after the base tracking, passes the private name
 * constant and referrer to GATracker, so set the source before tracking.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapContinueForgotPasswordEvent extends BaseMixPanelEvent {
    private static final String eventName = "Tap Continue Forgot Password";
    protected String referrer;

    public TapContinueForgotPasswordEvent() {
        super(eventName);
    }


    public TapContinueForgotPasswordEvent setTapSource(String referrer) {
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
