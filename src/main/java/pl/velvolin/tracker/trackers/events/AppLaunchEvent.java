/*
 * Records the app-open action on the "main" page, optionally carrying a visitor id through the
 * inherited parameter builder.
 */
package pl.velvolin.tracker.trackers.events;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class AppLaunchEvent extends TrackablePageWithAction {

    public AppLaunchEvent() {
        super("main", "open_app");
    }

    public AppLaunchEvent setVisitorId(String visitorId) {
        paramBuilder.setVisitorId(visitorId);
        return this;
    }
}
