/*
 * "Forgot - Start Password" event, tracked by the base class and then reported to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ForgotStartPassword extends BaseMixPanelEvent {
    public ForgotStartPassword() {
        super("Forgot - Start Password");
    }

    @Override
    public void track() {
        super.track();
        // The name is the eventName field inherited from BaseMixPanelEvent.
        GATracker.trackEvent(eventName);
    }
}
