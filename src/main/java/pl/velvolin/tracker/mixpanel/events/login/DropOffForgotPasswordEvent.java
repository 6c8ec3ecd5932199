/*
 * Drop-off event for forgot-password that carries a tap source. The source goes into params for
 * the base tracking and into referrer for the GATracker call.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class DropOffForgotPasswordEvent extends BaseMixPanelEvent
{
    private static final String eventName = "DropOff Forgot Password";

    protected String referrer;

    public DropOffForgotPasswordEvent() {
        super("DropOff Forgot Password");
    }

    /**
     * Returns this, so the tap source can be set and tracked in one chained expression.
     */
    public DropOffForgotPasswordEvent setTapSource(String referrer) {
        params.setTapSource( referrer);
        this.referrer = referrer;

        return this;
    }

    @Override
    public void track() {
        super.track();
        // referrer stays null unless setTapSource ran before this call.
        GATracker.trackEvent(eventName, referrer);
    }
}
