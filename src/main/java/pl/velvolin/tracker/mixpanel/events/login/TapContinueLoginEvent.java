/*
 * Records a tap on continue during login. The chained setTapSource stores the source in the shared
 * params and in referrer. track runs the base tracking, then sends this class's name constant and
 * referrer to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapContinueLoginEvent extends BaseMixPanelEvent {
    private static final String eventName = "Tap Continue Login";
    protected String referrer;

    public TapContinueLoginEvent() {
        super(eventName);
    }


    public TapContinueLoginEvent setTapSource(String referrer) {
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
