/*
 * Event "Tap Close FB Connect Modal" with an optional tap source written into the inherited
 * params. Tracking runs the base class first, then reports the same eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapCloseFbConnectModalEvent extends BaseMixPanelEvent {

    public TapCloseFbConnectModalEvent() {
        super("Tap Close FB Connect Modal");
    }

    public TapCloseFbConnectModalEvent setTapSource(String tapSource){
        params.setTapSource(tapSource);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
