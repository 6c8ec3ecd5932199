/*
 * Tracks a tap on the ad map, with fixed labels only.
 */
package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

public class AdMapTrackPage extends TrackablePageWithAction {

	public AdMapTrackPage() {
		super("ad map", "tap_ad_map");
	}

}
