/*
 * Resend-code tap event in the register flow, reported through the base track() and then
 * GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ConfirmRegisterResendEvent extends BaseMixPanelEvent {
    public ConfirmRegisterResendEvent() {
        super("Tap Register Resend Code");
    }

    @Override
    public void track() {
        super.track();
        // This class declares no eventName, so the field read here is inherited from the base
        // class.
        GATracker.trackEvent(eventName);
    }
}
