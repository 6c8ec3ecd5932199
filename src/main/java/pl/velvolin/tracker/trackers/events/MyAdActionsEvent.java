/*
 * Sends a "My Ads Actions" GATracker event whose label joins status, action and screen. For
 * example, "active", "edit" and "list" give "active: edit (via list)".
 */
package pl.velvolin.tracker.trackers.events;

import android.content.Context;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.trackers.TrackableEvent;

public class MyAdActionsEvent extends TrackableEvent {

    private String action;
    private String adStatus;
    private String screen;

    public MyAdActionsEvent(String action, String adStatus, String screen) {
        super("My Ads Actions");
        this.action = action;
        this.adStatus = adStatus;
        this.screen = screen;
    }

    @Override
    public void track(Context context) {
        GATracker.trackEvent(eventName, adStatus + ": " + action + " (via " + screen + ")");
    }
}
