/*
 * Marks the end of the location step. Track sends the base "Post Ad - Complete_Location" event,
 * then exactly one of four GATracker labels, chosen by the two constructor flags.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdCompleteLocation extends BaseMixPanelEvent {

    boolean isGeolocation;
    boolean success;

    public PostAdCompleteLocation(boolean isGeolocation, boolean success) {
        super("Post Ad - Complete_Location");
        this.isGeolocation = isGeolocation;
        this.success = success;
    }

    @Override
    public void track() {
        super.track();
        // The geolocation flag picks the label family and success picks its suffix; for example,
        // (true, false) gives "End Geolocation - Failed".
        if (isGeolocation) {
            if (success)
                GATracker.trackEvent("Sell Form Fields", "End Geolocation - Success");
            else
                GATracker.trackEvent("Sell Form Fields", "End Geolocation - Failed");
        } else {
            if (success)
                GATracker.trackEvent("Sell Form Fields", "End Location - Success");
            else
                GATracker.trackEvent("Sell Form Fields", "End Location - Failed");
        }
    }
}
