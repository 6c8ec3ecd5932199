/*
 * Records the fixed event "Tap Continue Confirm Register", which has no parameters; track runs the
 * base tracking and then reports only the inherited eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapContinueConfirmRegisterEvent extends BaseMixPanelEvent {
    public TapContinueConfirmRegisterEvent() {
        super("Tap Continue Confirm Register");
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
