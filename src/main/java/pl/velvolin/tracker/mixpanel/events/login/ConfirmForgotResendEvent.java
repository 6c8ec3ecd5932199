/*
 * Resend-code tap event in the forgot flow, tracked by the base class and then by GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ConfirmForgotResendEvent extends BaseMixPanelEvent {
    public ConfirmForgotResendEvent() {
        super("Tap Forgot Resend Code");
    }

    @Override
    public void track() {
        super.track();
        // eventName is not declared in this class, so this reads the inherited field from
        // BaseMixPanelEvent.
        GATracker.trackEvent(eventName);
    }
}
