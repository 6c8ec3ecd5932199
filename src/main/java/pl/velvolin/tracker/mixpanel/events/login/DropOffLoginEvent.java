/*
 * Drop-off event for login that carries a tap source. The source is stored both in params and in
 * referrer, and track() passes referrer to GATracker with the name.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class DropOffLoginEvent extends BaseMixPanelEvent
{
    private static final String eventName = "DropOff Login";

    protected String referrer;

    public DropOffLoginEvent()
    {
        super("DropOff Login");
    }

    /**
     * Returns this to allow chaining with track().
     */
    public DropOffLoginEvent setTapSource (String referrer)
    {
        params.setTapSource (referrer);
        this.referrer = referrer;

        return this;
    }

    @Override
    public void track()
    {
        super.track();
        // A null referrer is passed on as is when setTapSource was not called.
        GATracker.trackEvent(eventName, referrer);
    }
}
