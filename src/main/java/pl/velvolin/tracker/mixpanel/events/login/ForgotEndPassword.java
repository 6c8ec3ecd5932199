/*
 * "Forgot - End Password" event, reported through the base track() and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ForgotEndPassword extends BaseMixPanelEvent {
    public ForgotEndPassword() {
        super("Forgot - End Password");
    }

    @Override
    public void track() {
        super.track();
        // With no local declaration, eventName here is inherited from BaseMixPanelEvent.
        GATracker.trackEvent(eventName);
    }
}
