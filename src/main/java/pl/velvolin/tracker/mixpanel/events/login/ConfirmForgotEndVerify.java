/*
 * "Confirm Forgot - End Verify" event, reported through the base track() and then through
 * GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ConfirmForgotEndVerify extends BaseMixPanelEvent
{
    public ConfirmForgotEndVerify() {
        super("Confirm Forgot - End Verify");
    }

    @Override
    public void track()
    {
        super.track();

        // This class declares no eventName, so the field used here is the one inherited from the
        // base class.
        GATracker.trackEvent(eventName);
    }
}
