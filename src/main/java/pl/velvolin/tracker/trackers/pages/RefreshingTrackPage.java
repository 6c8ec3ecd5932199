package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.TrackablePageWithAction;

/**
 * Tracked with fixed names only, after an ad was refreshed.
 */
public class RefreshingTrackPage extends TrackablePageWithAction {

	public RefreshingTrackPage() {
		super(Trackers.VIEW_REFRESHING, Trackers.VIEW_REFRESHING_ACTION_TYPE);
	}

}
