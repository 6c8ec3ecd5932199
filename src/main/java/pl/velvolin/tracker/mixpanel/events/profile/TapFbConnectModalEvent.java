/*
 * Event "Tap Fb Connect" with a tap source and a status. track() runs base tracking, then reports
 * the same eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapFbConnectModalEvent extends BaseMixPanelEvent {
    /**
     * These two constants are the status texts offered to callers; setStatus accepts any String,
     * so nothing limits it to these values.
     */
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_UNSUCCESSFUL = "unsuccessful";

    public TapFbConnectModalEvent() {
        super("Tap Fb Connect");
    }

    public TapFbConnectModalEvent setTapSource(String tapSource) {
        params.setTapSource(tapSource);
        return this;
    }

    public TapFbConnectModalEvent setStatus(String status) {
        params.setStatus(status);
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
