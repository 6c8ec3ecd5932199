/*
 * Drop-off event for onboarding that carries a tap source. setTapSource fills params and referrer,
 * so the base tracking and GATracker both receive the source.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class DropOffOnBoardingEvent extends BaseMixPanelEvent
{
    private static final String eventName = "DropOff OnBoarding";

    protected String referrer;

    public DropOffOnBoardingEvent()
    {
        super("DropOff OnBoarding");
    }

    /**
     * Returns this, so calls chain as setTapSource(s).track().
     */
    public DropOffOnBoardingEvent setTapSource (String referrer)
    {
        params.setTapSource( referrer);
        this.referrer = referrer;

        return this;
    }

    @Override
    public void track()
    {
        super.track();
        // referrer is null here if no tap source was set.
        GATracker.trackEvent(eventName, referrer);
    }
}
