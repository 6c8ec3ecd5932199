/*
 * A page that only passes Trackers.VIEW_RATE_APP to TrackablePage and inherits all its tracking.
 */
package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.TrackablePage;

/**
 * View of the rate-the-app screen.
 */
public class RateAppTrackPage extends TrackablePage {

	public RateAppTrackPage() {
		super(Trackers.VIEW_RATE_APP);
	}

}
