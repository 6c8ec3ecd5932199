/*
 * "Forgot - Start Retype Password" event, reported through the base track() and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ForgotStartRetypePassword extends BaseMixPanelEvent {
    public ForgotStartRetypePassword() {
        super("Forgot - Start Retype Password");
    }

    @Override
    public void track() {
        super.track();
        // There is no local eventName, so this reads the inherited base-class field.
        GATracker.trackEvent(eventName);
    }
}
