/*
 * Drop-off event for confirm-register that carries a tap source. setTapSource writes it to params
 * and also keeps it in referrer, so track() can hand it to GATracker with the name.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class DropOffConfirmRegisterEvent extends BaseMixPanelEvent
{
    private static final String eventName = "DropOff Confirm Register";

    protected String referrer;

    public DropOffConfirmRegisterEvent()
    {
        super("DropOff Confirm Register");
    }

    /**
     * Returns this, so it chains as new DropOffConfirmRegisterEvent().setTapSource(s).track().
     */
    public DropOffConfirmRegisterEvent setTapSource(String referrer)
    {
        params.setTapSource( referrer);
        this.referrer = referrer;

        return this;
    }

    @Override
    public void track()
    {
        super.track();
        // If setTapSource was never called, referrer is still null when it is passed here.
        GATracker.trackEvent(eventName, referrer);
    }
}
