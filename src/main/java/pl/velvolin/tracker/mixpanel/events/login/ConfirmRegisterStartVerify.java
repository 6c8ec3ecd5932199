/*
 * "Confirm Register - Start Verify" event, tracked by the base class and then reported to
 * GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ConfirmRegisterStartVerify extends BaseMixPanelEvent
{
    public ConfirmRegisterStartVerify() {
        super("Confirm Register - Start Verify");
    }

    @Override
    public void track()
    {
        super.track();
        // eventName is the inherited base-class field, since this class does not declare its own.
        GATracker.trackEvent(eventName);
    }
}
