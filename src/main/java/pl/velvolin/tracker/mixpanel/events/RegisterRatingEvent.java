/*
 * Parameterless event sent through the base track() first and then to GATracker under the same
 * name.
 */
package pl.velvolin.tracker.mixpanel.events;

import pl.velvolin.tracker.GATracker;

public class RegisterRatingEvent extends BaseMixPanelEvent {
    private static final String eventName = "Register Rating";

    public RegisterRatingEvent() {
        super(eventName);
    }

    @Override
    public void track() {
        super.track();
        GATracker.trackEvent(eventName);
    }
}
