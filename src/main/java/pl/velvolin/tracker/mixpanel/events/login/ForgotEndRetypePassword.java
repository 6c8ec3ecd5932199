/*
 * "Forgot - End Retype Password" event, tracked by the base class and then reported to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ForgotEndRetypePassword extends BaseMixPanelEvent {
    public ForgotEndRetypePassword() {
        super("Forgot - End Retype Password");
    }

    @Override
    public void track() {
        super.track();
        // This reads the eventName field inherited from the base class.
        GATracker.trackEvent(eventName);
    }
}
