/*
 * Event "Tap My Profile" with an optional tap source stored in the inherited params. track() runs
 * base tracking, then sends that eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapMyProfileEvent extends BaseMixPanelEvent {
    public TapMyProfileEvent() {
        super("Tap My Profile");
    }

    public TapMyProfileEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
