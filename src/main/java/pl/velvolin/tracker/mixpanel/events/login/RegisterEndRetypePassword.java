/*
 * "Register - End Retype Password" event, tracked by the base class and then reported to
 * GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class RegisterEndRetypePassword extends BaseMixPanelEvent
{
    public RegisterEndRetypePassword() {
        super("Register - End Retype Password");
    }

    @Override
    public void track()
    {
        super.track();
        // eventName comes from the base class, because this class does not declare its own.
        GATracker.trackEvent(eventName);
    }
}
