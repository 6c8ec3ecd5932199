/*
 * Onboarding login event that carries a tap source. setTapSource stores it in params and in
 * referrer, and track() sends referrer to GATracker alongside the name.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class OnboardingLoginEvent extends BaseMixPanelEvent
{
    private static final String eventName = "Onboarding Login";

    protected String referrer;

    public OnboardingLoginEvent()
    {
        super("Onboarding Login");
    }

    /**
     * Returns this, so it chains as new OnboardingLoginEvent().setTapSource(s).track().
     */
    public OnboardingLoginEvent setTapSource (String referrer)
    {
        params.setTapSource (referrer);
        this.referrer = referrer;

        return this;
    }

    @Override
    public void track()
    {
        super.track();
        // referrer is null here if setTapSource was never called.
        GATracker.trackEvent(eventName, referrer);
    }
}
