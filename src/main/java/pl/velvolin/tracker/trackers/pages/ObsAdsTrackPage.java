/*
 * Tracks a tap on an observed ad, with fixed labels only.
 */
package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class ObsAdsTrackPage extends TrackablePageWithAction {

	public ObsAdsTrackPage() {
		super("observed ads", "tap_favorite_ad");
	}

}
