/*
 * Records a successful registration. setTapSource returns this for chaining and puts the source in
 * both the shared params and referrer. track runs the base tracking first, then gives GATracker
 * the private name constant together with referrer.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SuccessfulRegistrationEvent extends BaseMixPanelEvent {
    private static final String eventName = "Successful_Registration";
    protected String referrer;

    public SuccessfulRegistrationEvent() {
        super(eventName);
    }


    public SuccessfulRegistrationEvent setTapSource(String referrer) {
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
