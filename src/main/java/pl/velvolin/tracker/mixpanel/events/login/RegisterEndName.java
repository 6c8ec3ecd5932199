/*
 * "Register - End Name" event. A single private constant is passed to the base constructor and to
 * GATracker, so both trackers get the same string.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class RegisterEndName extends BaseMixPanelEvent
{
    private static final String eventName = "Register - End Name";

    public RegisterEndName()
    {
        super(eventName);
    }

    @Override
    public void track()
    {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
