/*
 * Records the start of a login with an optional tap source. setTapSource writes the source into
 * the shared params and keeps it in referrer, and track sends the event name and referrer to
 * GATracker after the base tracking.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class StartLoginEvent extends BaseMixPanelEvent {
    private static final String eventName = "Start_Login";
    protected String referrer;

    public StartLoginEvent() {
        super(eventName);
    }


    public StartLoginEvent setTapSource(String referrer) {
        params.setTapSource(referrer);
        this.referrer = referrer;
        return this;
    }

    @Override
    public void track() {
        super.track();
        // Call setTapSource before track, or referrer is still null and null is passed here.
        GATracker.trackEvent(eventName, referrer);
    }
}
