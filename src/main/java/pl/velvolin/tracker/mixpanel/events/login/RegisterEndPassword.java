/*
 * "Register - End Password" event, reported through the base track() and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class RegisterEndPassword extends BaseMixPanelEvent
{
    public RegisterEndPassword() {
        super("Register - End Password");
    }

    @Override
    public void track()
    {
        super.track();
        // This class declares no eventName, so the field read here is inherited from
        // BaseMixPanelEvent.
        GATracker.trackEvent(eventName);
    }
}
