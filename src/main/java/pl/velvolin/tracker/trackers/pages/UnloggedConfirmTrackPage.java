package pl.velvolin.tracker.trackers.pages;

import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.TrackablePageWithAction;

/**
 * Tracked with fixed names only, on the confirmation shown after a guest posted an ad.
 */
public class UnloggedConfirmTrackPage extends TrackablePageWithAction {

	public UnloggedConfirmTrackPage() {
		super(Trackers.VIEW_UNLOGGED_CONFIRM_PAGE, Trackers.VIEW_UNLOGGED_CONFIRM_PAGE_ACTION_TYPE);
	}

}
