/*
 * "Login - Start Mobile" event, tracked by the base class and then reported to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class LoginStartMobile extends BaseMixPanelEvent
{
    public LoginStartMobile() {
        super("Login - Start Mobile");
    }

    @Override
    public void track()
    {
        super.track();
        // eventName here is the field inherited from BaseMixPanelEvent.
        GATracker.trackEvent(eventName);
    }
}
