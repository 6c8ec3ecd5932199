/*
 * "Confirm Forgot - Start Verify" event, reported through the base track() and then through
 * GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ConfirmForgotStartVerify extends BaseMixPanelEvent
{
    public ConfirmForgotStartVerify() {
        super("Confirm Forgot - Start Verify");
    }

    @Override
    public void track()
    {
        super.track();

        // The name comes from the eventName field inherited from the base class, because none is
        // declared here.
        GATracker.trackEvent(eventName);
    }
}
