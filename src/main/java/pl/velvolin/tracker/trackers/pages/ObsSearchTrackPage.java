/*
 * Tracks a tap on an observed search, using fixed labels and no parameters.
 */
package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class ObsSearchTrackPage extends TrackablePageWithAction {

	public ObsSearchTrackPage() {
		super("observed searches", "tap_favorite_search");
	}

}
