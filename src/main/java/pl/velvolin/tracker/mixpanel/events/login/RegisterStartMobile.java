/*
 * "Register - Start Mobile" event, reported through the base track() and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class RegisterStartMobile extends BaseMixPanelEvent
{
    public RegisterStartMobile() {
        super("Register - Start Mobile");
    }

    @Override
    public void track()
    {
        super.track();
        // With no local declaration, this reads the inherited eventName field.
        GATracker.trackEvent(eventName);
    }
}
