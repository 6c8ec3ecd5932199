/*
 * Records a tap on continue during registration, with no parameters; track runs the base tracking
 * and then sends only the private name constant to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapContinueRegisterEvent extends BaseMixPanelEvent {
    private static final String eventName = "Tap Continue Register";

    public TapContinueRegisterEvent() {
        super(eventName);
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
