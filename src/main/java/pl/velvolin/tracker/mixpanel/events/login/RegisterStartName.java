/*
 * "Register - Start Name" event. One private constant feeds both the base constructor and the
 * GATracker call, so the two trackers receive identical names.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class RegisterStartName extends BaseMixPanelEvent
{
    private static final String eventName = "Register - Start Name";

    public RegisterStartName()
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
