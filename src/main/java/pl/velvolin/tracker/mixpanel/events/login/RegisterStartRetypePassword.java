/*
 * Records the fixed event "Register - Start Retype Password", which has no parameters; track runs
 * the base tracking, then passes the inherited eventName on to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class RegisterStartRetypePassword extends BaseMixPanelEvent {
    public RegisterStartRetypePassword() {
        super("Register - Start Retype Password");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
