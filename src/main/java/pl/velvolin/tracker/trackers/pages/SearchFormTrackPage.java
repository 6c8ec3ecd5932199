package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.trackers.TrackablePageWithAction;

/**
 * Tracks a tap on the search filter, with fixed labels and no parameters.
 */
public class SearchFormTrackPage extends TrackablePageWithAction {

	public SearchFormTrackPage() {
		super("search form", "tap_search_filter");
	}

}
