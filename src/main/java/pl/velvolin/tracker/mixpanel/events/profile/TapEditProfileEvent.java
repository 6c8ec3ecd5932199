/*
 * Event "Tap Edit Profile" with an optional tap source stored in the inherited params. track()
 * runs base tracking, then sends the same eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapEditProfileEvent extends BaseMixPanelEvent {
    public TapEditProfileEvent() {
        super("Tap Edit Profile");
    }

    public TapEditProfileEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
