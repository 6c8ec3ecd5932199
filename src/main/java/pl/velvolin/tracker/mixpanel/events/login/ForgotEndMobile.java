/*
 * "Forgot - End Mobile" event, tracked by the base class and then reported to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ForgotEndMobile extends BaseMixPanelEvent {
    public ForgotEndMobile() {
        super("Forgot - End Mobile");
    }

    @Override
    public void track() {
        super.track();
        // eventName is the field inherited from the base class, since none is declared here.
        GATracker.trackEvent(eventName);
    }
}
