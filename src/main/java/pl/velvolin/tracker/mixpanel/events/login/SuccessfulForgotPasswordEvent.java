/*
 * Records a completed forgot-password flow. setTapSource copies the source into the shared params
 * and into referrer. track runs the base tracking and then passes the private constant name and
 * referrer to GATracker, so the source must be set first to reach both.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SuccessfulForgotPasswordEvent extends BaseMixPanelEvent {
    private static final String eventName = "Successful_Forgot Password";
    protected String referrer;

    public SuccessfulForgotPasswordEvent() {
        super(eventName);
    }


    public SuccessfulForgotPasswordEvent setTapSource(String referrer) {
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
