/*
 * Drop-off event for register that carries a tap source, kept in params for the base tracking and
 * in referrer for GATracker.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class DropOffRegisterEvent extends BaseMixPanelEvent
{
    private static final String eventName = "DropOff Register";

    protected String referrer;

    public DropOffRegisterEvent()
    {
        super("DropOff Register");
    }

    /**
     * Returns this so the setter chains before track().
     */
    public DropOffRegisterEvent setTapSource (String referrer)
    {
        params.setTapSource( referrer);
        this.referrer = referrer;

        return this;
    }

    @Override
    public void track()
    {
        super.track();
        // The literal equals the eventName constant, so both trackers get "DropOff Register";
        // referrer is null if setTapSource was skipped.
        GATracker.trackEvent("DropOff Register", referrer);
    }
}
