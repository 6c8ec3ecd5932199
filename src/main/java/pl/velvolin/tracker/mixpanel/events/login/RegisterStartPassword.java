/*
 * Records the fixed event "Register - Start Password", which has no parameters; track runs the
 * base tracking first, then sends the inherited eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class RegisterStartPassword extends BaseMixPanelEvent {
    public RegisterStartPassword() {
        super("Register - Start Password");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
