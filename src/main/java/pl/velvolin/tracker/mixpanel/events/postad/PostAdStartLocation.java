/*
 * Marks the start of location entry. Track sends the base event, then a GATracker "Sell Form
 * Fields" label of "Start Geolocation" or "Start Location", chosen by the geolocation flag passed
 * to the constructor.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class PostAdStartLocation extends BaseMixPanelEvent {

    boolean isGeolocation;

    public PostAdStartLocation(boolean isGeolocation) {
        super("Post Ad - Start_Location");
        this.isGeolocation = isGeolocation;
    }


    @Override
    public void track() {
        super.track();
        if (isGeolocation)
            GATracker.trackEvent("Sell Form Fields", "Start Geolocation");
        else
            GATracker.trackEvent("Sell Form Fields", "Start Location");
    }
}
