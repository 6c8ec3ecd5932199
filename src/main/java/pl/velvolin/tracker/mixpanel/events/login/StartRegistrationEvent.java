/*
 * Records the start of a registration. The chained setTapSource stores the source both in the
 * shared params and in referrer. track then runs the base tracking and reports this class's
 * constant name with referrer to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class StartRegistrationEvent extends BaseMixPanelEvent {
    private static final String eventName = "Start_Registration";
    protected String referrer;

    public StartRegistrationEvent() {
        super(eventName);
    }


    public StartRegistrationEvent setTapSource(String referrer) {
        params.setTapSource(referrer);
        this.referrer = referrer;
        return this;
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName, referrer);
    }
}
