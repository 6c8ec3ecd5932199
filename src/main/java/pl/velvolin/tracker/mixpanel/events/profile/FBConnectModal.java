/*
 * Event "FB Connect Modal" carrying an optional tap source. Tracking runs the base class first,
 * then reports the same eventName to GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class FBConnectModal  extends BaseMixPanelEvent {
    public FBConnectModal() {
        super("FB Connect Modal");
    }
    /**
     * Returns this so the tap source can be set inline before track().
     */
    public FBConnectModal setTapSource(String source) {
        params.setTapSource(source);
        return this;
    }
    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
