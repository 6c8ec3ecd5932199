/*
 * "Forgot - Start Mobile" event, reported through the base track() and then GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ForgotStartMobile extends BaseMixPanelEvent {
    public ForgotStartMobile() {
        super("Forgot - Start Mobile");
    }

    @Override
    public void track() {
        super.track();
        // eventName is inherited from the base class, since this class declares none.
        GATracker.trackEvent(eventName);
    }
}
