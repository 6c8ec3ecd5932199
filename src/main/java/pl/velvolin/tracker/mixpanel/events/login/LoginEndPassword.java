/*
 * "Login - End Password" event, reported through the base track() and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class LoginEndPassword extends BaseMixPanelEvent
{
    public LoginEndPassword() {
        super("Login - End Password");
    }

    @Override
    public void track()
    {
        super.track();
        // This class declares no eventName, so this uses the inherited field.
        GATracker.trackEvent(eventName);
    }
}
