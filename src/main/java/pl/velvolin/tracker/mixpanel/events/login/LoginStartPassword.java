/*
 * "Login - Start Password" event, reported through the base track() and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class LoginStartPassword extends BaseMixPanelEvent
{
    public LoginStartPassword() {
        super("Login - Start Password");
    }

    @Override
    public void track()
    {
        super.track();
        // With no local declaration, the inherited eventName field supplies the name.
        GATracker.trackEvent(eventName);
    }
}
