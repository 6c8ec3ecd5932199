/*
 * "Confirm Register - End Verify" event, tracked by the base class and then reported to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ConfirmRegisterEndVerify extends BaseMixPanelEvent
{
    public ConfirmRegisterEndVerify() {
        super("Confirm Register - End Verify");
    }

    @Override
    public void track()
    {
        super.track();
        // With no local declaration, eventName here is the field inherited from BaseMixPanelEvent.
        GATracker.trackEvent(eventName);
    }
}
