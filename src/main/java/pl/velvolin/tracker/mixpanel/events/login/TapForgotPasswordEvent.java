/*
 * Records a tap on forgot password. setTapSource writes the source into the shared params and
 * keeps it in referrer. track runs the base tracking, then reports the private name constant with
 * referrer to GATracker, which is null when no source was set.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapForgotPasswordEvent extends BaseMixPanelEvent {
    private static final String eventName = "Tap Forgot Password";
    protected String referrer;

    public TapForgotPasswordEvent() {
        super(eventName);
    }


    public TapForgotPasswordEvent setTapSource(String referrer) {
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
