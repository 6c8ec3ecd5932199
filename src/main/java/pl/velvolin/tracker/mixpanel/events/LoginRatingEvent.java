/*
 * Parameterless event sent through the base track() and then to GATracker under the same name.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class LoginRatingEvent extends BaseMixPanelEvent {
    private static final String eventName = "Log in Rating";

    public LoginRatingEvent() {
        super(eventName);
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
